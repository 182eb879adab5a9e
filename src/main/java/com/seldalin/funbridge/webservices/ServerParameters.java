/*
 * A data holder for server switches: a list of allowed WebSocket calls as plain strings, and two
 * values for commented deals.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * Server settings sent in the context info: the calls allowed over the WebSocket
 * ("service:command", or "service:all"), and the commented deals offer.
 */
public class ServerParameters implements Serializable {
    public List<String> rpcServices;
    public boolean commentedUseDiamonds;
    public int numCommentedDealPerWeek;
}
