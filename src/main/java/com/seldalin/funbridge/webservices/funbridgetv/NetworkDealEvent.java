/*
 * Serializable message describing a deal: its index, dealer, distribution and vulnerability
 * strings, a Player record for each of the four seats, a Team record for each side and the total
 * number of deals.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkDealEvent implements Serializable
{
    public int dealIndex;
    public String dealer;
    public String distribution;
    public String vulnerability;
    public Player playerNorth;
    public Player playerEast;
    public Player playerSouth;
    public Player playerWest;

    public Team teamNS;
    public Team teamEW;

    public int nbDeals;

}
