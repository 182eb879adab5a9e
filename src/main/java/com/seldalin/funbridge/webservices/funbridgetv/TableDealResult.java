/*
 * Serializable result of one deal at one table, identified by table index and id, with contract,
 * declarer, lead card, tricks, a home-team seating flag and the NS score.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class TableDealResult implements Serializable
{
    public int tableIndex;
    public String tableID;
    public int contractType;
    public char declarer;
    public String contract;
    public String leadCard;
    public int nbTricks;
    public boolean teamHomeNS;
    public int scoreNS;
}
