/*
 * Holds one PlayerInfo that stays null until assigned; its serialVersionUID must not change for
 * stored data to load.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class SetPlayerInfoSettingsResponse implements Serializable {

	private static final long serialVersionUID = -4473603440115607282L;
	
	public PlayerInfo playerInfo;
}
