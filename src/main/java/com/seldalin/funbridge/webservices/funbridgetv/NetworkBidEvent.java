/*
 * Serializable message carrying one bid object for a deal index, plus a comment.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkBidEvent implements Serializable
{
    public int dealIndex;
    public NetworkBidObject bid;
    public String comment;
}
