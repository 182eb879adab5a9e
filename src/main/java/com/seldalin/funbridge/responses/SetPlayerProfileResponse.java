/*
 * Wraps one PlayerInfo reference, null until assigned, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class SetPlayerProfileResponse implements Serializable {

	private static final long serialVersionUID = 5996794274269229846L;
	
	public PlayerInfo playerInfo;
}
