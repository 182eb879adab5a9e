/*
 * Serializable pair of one DuelHistory and a list of per-tournament duel results.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.TournamentDuelResult;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDuelHistoryResponse implements Serializable {

    /**
     * Java serialization checks this value when reading an instance back, so changing it makes
     * older serialized instances unreadable.
     */
    private static final long serialVersionUID = -6337205331894321824L;
    public DuelHistory duelHistory;
    public ArrayList<TournamentDuelResult> listTournamentResultDuel;
}
