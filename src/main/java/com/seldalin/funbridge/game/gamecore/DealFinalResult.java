/*
 * Serializable holder for a finished deal's lead card, trick count and score.
 */
package com.seldalin.funbridge.game.gamecore;

import java.io.Serializable;

public class DealFinalResult implements Serializable
{
	public String leadCard;
	public int nbTricks;
	public int score;
}
