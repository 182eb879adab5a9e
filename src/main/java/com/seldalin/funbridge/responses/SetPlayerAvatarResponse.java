/*
 * Wraps a single PlayerInfo reference, null until set, under a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class SetPlayerAvatarResponse implements Serializable {

	private static final long serialVersionUID = -8464902224491256345L;
	
	public PlayerInfo playerInfo;

}
