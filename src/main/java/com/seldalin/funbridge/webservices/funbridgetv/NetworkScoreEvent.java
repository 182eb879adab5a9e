/*
 * Serializable per-deal score message: contract string and type, declarer, lead card, number of
 * tricks and the resulting score.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkScoreEvent implements Serializable
{
    public int dealIndex;
    public String contract;
    public int contractType;
    public char declarer;
    public String leadCard;
    public int nbTricks;
    public int score;
}
