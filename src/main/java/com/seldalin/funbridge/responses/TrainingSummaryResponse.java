/*
 * Serializable training summary holding a played-deal count, a cumulative result and the last
 * tournaments; the count defaults to -1 until it is set.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Tournament;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainingSummaryResponse implements Serializable {
	private static final long serialVersionUID = -4765001424913982963L;
	public int 							nbPlayedDeal 		= -1;
	public double							cumulResult;
	public ArrayList<Tournament>		listLastTournament;
	public TrainingSummaryResponse()
	{
		;
	}
}
