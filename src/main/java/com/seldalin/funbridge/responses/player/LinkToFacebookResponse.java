/*
 * Serializable response that returns the player's PlayerInfo after the Facebook link.
 */
package com.seldalin.funbridge.responses.player;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class LinkToFacebookResponse implements Serializable {

    public PlayerInfo playerInfo;

}
