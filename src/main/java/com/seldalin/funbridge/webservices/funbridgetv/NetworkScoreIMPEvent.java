/*
 * Serializable message giving fractional IMP values for the NS and EW teams on one deal.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkScoreIMPEvent implements Serializable
{
    public int dealIndex;
    public float impTeamNS;
    public float impTeamEW;
}
