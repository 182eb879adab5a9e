/*
 * A data holder for a federation tournament listing. Its only method is a getter for the button
 * colour field.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

/**
 * A federation tournament (scheduled or instant) as listed to the player: dates in milliseconds,
 * status (0 not registrable, 1 open, 2 in progress, 3 played, 4 cancelled, see FEDERATION), cost,
 * the player's registration and deals played, and its presentation (labels, links, colours as
 * RGBA strings).
 */
public class TournamentFederation implements Serializable {
    public String tourID;
    public String name;
    public String subName;
    public String type;
    public int tourType;
    public int resultType;
    /**
     * A plain int, so nothing here rejects values outside the listed codes.
     */
    public int status;
    public long dateStart;
    public long dateEnd;
    public int nbDeals;
    public int cost;
    public boolean free;
    public boolean endowed;
    public boolean special;
    public boolean pinned;
    /**
     * The only flag named with an "is" prefix; it is read as a public field like the others.
     */
    public boolean isPlayerRegistered;
    public List<String> listPlayedDeals;
    public int nbPlayersRegistered;
    public int nbFriendsRegistered;
    public List<PlayerLight> registeredFriends;
    public String infoURL;
    public String imageUrl;
    public String tournamentUrl;
    public String tournamentDescription;
    /**
     * An array of colour strings with no fixed length set here.
     */
    public String[] topColors;
    public String cTAColor;

    /** Colour of the call-to-action button, RGBA; null or empty for the default one. */
    public String getCTAColor() {
        return cTAColor;
    }
}
