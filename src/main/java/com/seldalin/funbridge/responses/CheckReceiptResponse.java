/*
 * Serializable response pairing a PlayerInfo with an isRenew flag.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class CheckReceiptResponse implements Serializable {

	public PlayerInfo playerInfo;
	public boolean isRenew;

}
