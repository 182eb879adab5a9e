/*
 * Wraps a List of TeamPlayer, which is null until a value is assigned.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TeamPlayer;

import java.io.Serializable;
import java.util.List;

public class SearchPlayerTeamResponse implements Serializable {
	public List<TeamPlayer> players;
}
