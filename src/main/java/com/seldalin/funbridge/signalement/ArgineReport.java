/*
 * Plain holder for a deal report: the caller fills its public fields, and it becomes JSON with
 * nested player and deal objects.
 */
package com.seldalin.funbridge.signalement;

/**
 * Report of a deal where the robot (Argine) played badly, posted as JSON to the report page: the
 * author, the player's conventions, the deal and its PBN text.
 */
public class ArgineReport {
    public long authorId;
    public int engineVersion;
    public String pbn;
    /**
     * The nested objects are created up front, so callers can set their fields without null
     * checks.
     */
    public Player player = new Player();
    public Deal deal = new Deal();

    public static class Player {
        public long playerId;
        public String playerConventions;
        public int playerProfile;
        public String playerCardsConventions;
        public int playerCardsProfile;
    }

    public static class Deal {
        public long tournamentCategory;
        public String tournamentIdstr;
        public int dealIndex;
        public String dealIdstr;
        public String nbTrick;
    }
}
