/*
 * Serializable table in a match: id, NS and EW teams, four seated players, live and video state,
 * spectators, room and chatrooms.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;
import java.util.List;

public class Table implements Serializable {
    public String tableID;
    public Team teamNS;
    public Team teamEW;
    public int index;
    public String liveStatus;
    public String videoID;
    public int nbSpectators;
    public String room;
    public Player playerSouth;
    public Player playerWest;
    public Player playerNorth;
    public Player playerEast;
    public List<WSChatroomIDLang> chatrooms;

    /**
     * Leaves every field at its default, null or zero.
     */
    public Table() {

    }
}
