/*
 * A data holder for one ranking page. offset is the index of its first line in the whole ranking
 * and totalSize the ranking's length, so further lines exist while offset plus the list's size
 * stays below totalSize.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the ranking of a tournament, the player's own line and the target players to beat.
 */
public class ResultTournament implements Serializable {
    public List<ResultTournamentPlayer> listResultPlayer;
    public ResultTournamentPlayer resultPlayer;
    public List<ResultTournamentPlayer> targets;
    public int offset;
    public int totalSize;
}
