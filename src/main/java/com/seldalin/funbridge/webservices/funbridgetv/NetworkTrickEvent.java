/*
 * Serializable message pairing a deal index with a trick-winner string.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkTrickEvent implements Serializable
{
    public int dealIndex;
    public String tricksWinner;
}
