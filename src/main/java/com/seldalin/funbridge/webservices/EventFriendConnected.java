/*
 * Serializable notice of a player's connection state, with a message.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class EventFriendConnected implements Serializable {
    private static final long serialVersionUID = -3397607715171686979L;
    public long playerID;
    public boolean connected;
    public String msg;
}
