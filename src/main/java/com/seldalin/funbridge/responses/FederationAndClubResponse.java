/*
 * Serializable response carrying one Federation and one Club side by side, each null until
 * assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.Federation;

import java.io.Serializable;

public class FederationAndClubResponse implements Serializable {

    public Federation federation;
    public Club club;

}
