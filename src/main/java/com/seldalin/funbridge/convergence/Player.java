package com.seldalin.funbridge.convergence;

import java.io.Serializable;

/**
 * Serializable holder for login, password, fbID and fbToken; the empty constructor leaves every
 * field null.
 */
public class Player implements Serializable{
	private static final long serialVersionUID = 1735804091570945605L;

	public String login;
	public String password;
	public String fbID;
	public String fbToken;

	public Player() {}
}
