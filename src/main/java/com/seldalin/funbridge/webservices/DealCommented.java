/*
 * Serializable GameDeal paired with a trick count and separate comment text for cards and bids.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class DealCommented implements Serializable {

    private static final long serialVersionUID = -6097174699130625893L;
    public GameDeal deal;
    public int nbTricks;
    public String commentsCards;
    public String commentsBids;
}
