/*
 * Serializable wrapper around one Player, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Player;

import java.io.Serializable;

public class GetPlayerResponse implements Serializable {

    private static final long serialVersionUID = 7996843777443960415L;
    public Player player;

}
