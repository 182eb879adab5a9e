/*
 * Serializable Facebook credential token built from an id and a token string; exp defaults to 30.
 */
package com.seldalin.funbridge.responses.player;

import java.io.Serializable;

public class PlayerTokenFacebook implements Serializable {
	
	public String			facebookId;
	public String			facebookToken;
	public int				exp = 30;
	
	public PlayerTokenFacebook(String facebookId, String facebookToken){
		this.facebookId = facebookId;
		this.facebookToken = facebookToken;		
	}
}
