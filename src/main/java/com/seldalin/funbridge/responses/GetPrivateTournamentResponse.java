/*
 * Serializable view of one private tournament, together with its ChatRoomLight list and one
 * ResultTournamentPlayer entry.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ChatRoomLight;
import com.seldalin.funbridge.webservices.PrivateTournament;
import com.seldalin.funbridge.webservices.ResultTournamentPlayer;

import java.io.Serializable;
import java.util.List;

public class GetPrivateTournamentResponse implements Serializable {
    public PrivateTournament tournament;
    public List<ChatRoomLight> chatrooms;
    public ResultTournamentPlayer resultPlayer;
}
