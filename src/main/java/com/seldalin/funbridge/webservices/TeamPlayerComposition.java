/*
 * One row of an editable composition list: either a player row or the substitutes' heading row.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * A line of the team composition being edited: a player, or (player null, isHeaderSubstitutes)
 * the heading of the substitutes. isFirstSubstitute marks the first substitute under it.
 */
public class TeamPlayerComposition implements Serializable {
    public TeamPlayer player;
    public boolean substitute;
    public boolean isHeaderSubstitutes;
    public boolean isFirstSubstitute;

    /** The player's id, -1 for the heading line. */
    public long getPlayerID() {
        // The heading row has no player, so it gets -1L instead of throwing; a row for player 42
        // gives 42.
        return player != null ? player.playerID : -1L;
    }
}
