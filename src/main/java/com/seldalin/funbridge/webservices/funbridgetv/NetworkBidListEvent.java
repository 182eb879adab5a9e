/*
 * Serializable message grouping a list of bid objects under a single deal index.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;
import java.util.List;

public class NetworkBidListEvent implements Serializable
{
    public int dealIndex;
    public List<NetworkBidObject> bidEvents;
}
