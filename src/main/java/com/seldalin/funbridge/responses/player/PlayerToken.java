/*
 * Serializable credential token built from a login and a password; exp defaults to 30 and secured
 * defaults to false.
 */
package com.seldalin.funbridge.responses.player;

import java.io.Serializable;

public class PlayerToken implements Serializable {
	
	public String			login;
	public String			password;
	public int				exp = 30;
	public boolean			secured = false;
	
	public PlayerToken(String login, String password){
		this.login = login;
		this.password = password;		
	}
}
