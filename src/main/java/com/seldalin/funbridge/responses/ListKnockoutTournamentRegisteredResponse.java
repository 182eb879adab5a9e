/*
 * Holds a PlayerLight list beside totalSize and offset ints; no code here ties totalSize to the
 * list's length.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PlayerLight;

import java.io.Serializable;
import java.util.List;

public class ListKnockoutTournamentRegisteredResponse implements Serializable {
	public int totalSize;
	public int offset;
	public List<PlayerLight> players;
}
