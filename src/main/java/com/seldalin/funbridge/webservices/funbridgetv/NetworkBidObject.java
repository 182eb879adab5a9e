/*
 * Serializable bid entry: deal index, bid string and comment text.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkBidObject implements Serializable
{
    public int dealIndex;
    public String bid;
    public String comment;
}
