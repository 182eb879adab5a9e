/*
 * Private tournament as returned by the web services, with its properties, owner, chat room, dates
 * and the deals the player has played. The time checks take the comparison date as an argument.
 * playerIsOwner compares the owner against the session's PlayerInfo, and toTournament converts
 * this object into the generic Tournament model.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.cache.CurrentSession;

import java.io.Serializable;
import java.util.List;

public class PrivateTournament implements Serializable {

    public String tournamentID;
    public String tournamentUrl;
    public PrivateTournamentProperties properties;
    public PlayerLight owner;
    public int nbPlayers;
    public int nbFriends;
    public boolean accessGranted;
    public List<String> listPlayedDeals;
    public Chatroom chatroom;
    public String imageUrl;
    public long startDate;
    public long endDate;
    public boolean chatAlwaysAvailable;
    public boolean favorite;
    public int nbUnreadMessages;
    public List<PlayerLight> registeredFriends;
    public boolean playerStarted;
    public boolean free;

    public boolean isStarted(long compareDate){
        return this.startDate <= compareDate;
    }

    public boolean isOver(long compareDate){
        return endDate < compareDate;
    }

    /**
     * A date equal to startDate counts as started, and one equal to endDate is not yet over. With
     * startDate 100 and endDate 200, both 100 and 200 are running and 201 is over.
     */
    public boolean isRunning(long compareDate){
        return isStarted(compareDate) && !isOver(compareDate);
    }

    /**
     * Needs listPlayedDeals and properties to be non-null; true when the number of played deals
     * equals nbDeals.
     */
    public boolean isFinishedByPlayer(){
        return this.listPlayedDeals.size() == this.properties.nbDeals;
    }

    /**
     * Compares owner.getPlayerId, which falls back to playerId when playerID is 0, with the
     * session player's id.
     */
    public boolean playerIsOwner(){
        return this.owner.getPlayerId() == CurrentSession.getPlayerInfo().playerID;
    }

    /**
     * Copies name, deal count and ranking type from properties, and the dates and player count
     * from this object; categoryID is fixed at 15.
     */
    public Tournament toTournament(){
        Tournament tournament = new Tournament();
        tournament.tourIDstr = this.tournamentID;
        tournament.name = this.properties.name;
        tournament.beginDate = this.startDate;
        tournament.endDate = this.endDate;
        tournament.categoryID = 15L;
        tournament.countDeal = this.properties.nbDeals;
        tournament.resultType = this.properties.rankingType;
        tournament.nbTotalPlayer = this.nbPlayers;
        return tournament;
    }
}
