/*
 * Serializable response returning a PlayerInfo object, with an explicit serialVersionUID for
 * stable serialization.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class ChangePlayerPseudoResponse implements Serializable {

	private static final long serialVersionUID = -2593130059691569544L;
	
	public PlayerInfo playerInfo;

}
