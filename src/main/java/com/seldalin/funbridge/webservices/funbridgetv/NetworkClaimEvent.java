/*
 * Serializable claim message: deal index, step, claiming player character and number of tricks
 * claimed.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkClaimEvent implements Serializable
{
    public int dealIndex;
    public int step;
    public char player;
    public int nbTricksClaimed;

}
