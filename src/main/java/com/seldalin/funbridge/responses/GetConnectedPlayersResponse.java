/*
 * Serializable page of ConnectedPlayer entries with totalSize and offset counters, under an
 * explicit serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ConnectedPlayer;

import java.io.Serializable;
import java.util.List;

public class GetConnectedPlayersResponse implements Serializable {

	private static final long serialVersionUID = 8803361911523588952L;
	
	public List<ConnectedPlayer> players;
	public int totalSize;
	public int offset;

}
