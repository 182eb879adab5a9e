/*
 * Serializable message pairing a deal index with a player character for refereeing.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkRefereeingEvent implements Serializable
{
    public int dealIndex;
    public char player;
}
