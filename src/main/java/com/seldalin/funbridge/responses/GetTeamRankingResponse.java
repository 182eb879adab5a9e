/*
 * Serializable page of team and player rankings, plus one TeamResult and one
 * ResultTournamentPlayer. Both lists share a single totalSize and offset pair.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ResultTournamentPlayer;
import com.seldalin.funbridge.webservices.TeamResult;

import java.io.Serializable;
import java.util.List;

public class GetTeamRankingResponse implements Serializable {
    public TeamResult resultTeam;
    public ResultTournamentPlayer resultPlayer;
    public List<TeamResult> teamRanking;
    public List<ResultTournamentPlayer> playerRanking;

    public int totalSize;
    public int offset;


}
