/*
 * A data holder for one table: a GamePlayer on each of the four seats, flags for what is shown,
 * the leader's id and the chatroom id.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * The table of a game: the player on each seat, the leader of a multiplayer table, its chatroom
 * and what the players may see (dummy, contract).
 */
public class TableGame implements Serializable {
    public long tableID;
    public GamePlayer playerSouth;
    public GamePlayer playerNorth;
    public GamePlayer playerEast;
    public GamePlayer playerWest;
    public long leaderID;
    public boolean showDead;
    public boolean showContract;
    public String chatroomId;
}
