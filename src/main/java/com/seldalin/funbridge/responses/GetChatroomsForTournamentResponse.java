/*
 * Serializable response listing Chatroom objects alongside a single canModerate flag.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Chatroom;

import java.io.Serializable;
import java.util.List;

public class GetChatroomsForTournamentResponse implements Serializable {

	public boolean canModerate;
	public List<Chatroom> chatrooms;

}
