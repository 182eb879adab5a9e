/*
 * Records one trick as text for each seat plus its winner and leader; isComplete reports whether
 * all four seats hold a value, ignoring winner and firstToPlay.
 */
package com.seldalin.funbridge.models;

import java.io.Serializable;

public class Trick implements Serializable {

	public String winner;
	public String north;
	public String south;
	public String east;
	public String west;
	public String firstToPlay;
	
	public Trick(String winner, String north, String south, String east, String west, String firstToPlay) {
		this.winner = winner;
		this.north = north;
		this.south = south;
		this.east = east;
		this.west = west;
		this.firstToPlay = firstToPlay;
	}

	public boolean isComplete() {
		return (this.north!=null && this.south!=null && this.east!=null && this.west!=null);
	}

}
