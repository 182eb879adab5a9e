/*
 * Serializable wrapper around a list of TournamentLight entries.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;
import java.util.List;

public class GetKnockoutTournamentListResponse implements Serializable {
    public List<TournamentLight> tournaments;
}
