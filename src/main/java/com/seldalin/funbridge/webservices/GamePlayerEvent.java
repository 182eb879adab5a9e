/*
 * Pairs a player with the single-character seat position that an event refers to.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class GamePlayerEvent implements Serializable {
	public GamePlayer player;
	public char position;
}
