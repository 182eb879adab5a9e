/*
 * Serializable response that returns the player's PlayerInfo after the credentials are set.
 */
package com.seldalin.funbridge.responses.player;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class SetCredentialsResponse implements Serializable {

    public PlayerInfo playerInfo;

}
