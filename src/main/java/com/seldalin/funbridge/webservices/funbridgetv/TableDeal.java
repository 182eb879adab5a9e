/*
 * Serializable per-deal table record combining contract details, lead card, trick count, an
 * integer score for each side and a fractional result for each side.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class TableDeal implements Serializable
{
    public int dealIndex;
    public int contractType;
    public char declarer;
    public String contract;
    public String leadCard;
    public int nbTricks;
    public int scoreNS;
    public int scoreEW;
    /**
     * Float rather than int like the scores, so results with fractions can be held.
     */
    public float resultNS;
    public float resultEW;

}
