/*
 * A team player's standing for one period: tours played, rank, result, points and a count.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class PeriodResult implements Serializable {
	public TeamPlayer player;
	public int nbPlayedTours;
	public int rank;
	public double result;
	public int points;
	public int count;
}
