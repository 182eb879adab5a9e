/*
 * Serializable message for one card played: deal index, step, player character and card string.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkCardEvent implements Serializable
{
    public int dealIndex;
    public int step;
    public char player;
    public String card;
}
