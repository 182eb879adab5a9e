/*
 * Serializable record of one deal from the web services: cards, dealer, vulnerability, bids and
 * plays are carried as strings, with score, trick count, result, convention settings and an engine
 * version alongside.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class GameDeal implements Serializable {
	private static final long serialVersionUID = 8772208529175192347L;
	public int index;
	public int score;
	public int nbTricks;
	public String dealIDstr;
	public String distribution = null;
	public String dealer = null;
	public String vulnerability = null; 
	public String bidList = null;
	public String playList = null;
	public String declarer = null;
	public String contract = null;
	public String tricksWinner = null;
	public String currentPlayer = null;
	public double result;
	public int step;
	public String chapterType;
	public String conventionValue;
	/**
	 * Starts at 1, while the other numeric fields start at 0 until set.
	 */
	public int conventionProfil = 1;
	public String cardsConventionValue;
	public int cardsConventionProfil;
	public boolean isMiniBridgeLesson;
	public int engineVersion;
 }
