/*
 * A pair tournament as seen by the player: schedule, registration counts, access type and cost,
 * federation data, the player's result, rank and partner, and invitations. Next to the empty
 * constructor, a copy constructor builds a second object that shares its nested objects with the
 * first.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class PairTournament implements Serializable, Cloneable {
    private static final long serialVersionUID = 3369494418846400299L;
    public enum AccessType {DEAL, DIAMOND}

    /**
     * Boxed, so it stays null until set, like result, excluded and federationPoints.
     */
    public Long tournamentId;
    public long chatroomId;
    public String name;
    public long startDate;
    public long endDate;
    public int nbPlayersRegistered;
    public int nbFriendsRegistered;
    public int resultType;
    public AccessType accessType;
    public int cost;
    public int federation;
    public Double federationPoints;
    public Double result;
    public Boolean excluded;
    public PairTournamentStatus playStatus;
    public int nbDeals;
    public int rank;
    public int totalParticipants;
    public PlayerLight partner;
    public List<InvitationResponse> invitations;
    public int nbTours;
    public long tourDuration;

    public PairTournament() { }

    // shallow copy
    public PairTournament(PairTournament pairTournament) {
        // Copies every instance field one by one; invitations and partner end up as the same
        // objects in both, so a change made to the list through one is seen through the other. The
        // argument must not be null.
        tournamentId = pairTournament.tournamentId;
        startDate = pairTournament.startDate;
        endDate = pairTournament.endDate;
        nbPlayersRegistered = pairTournament.nbPlayersRegistered;
        nbFriendsRegistered = pairTournament.nbFriendsRegistered;
        resultType = pairTournament.resultType;
        name = pairTournament.name;
        nbDeals = pairTournament.nbDeals;
        invitations = pairTournament.invitations;
        chatroomId = pairTournament.chatroomId;
        partner = pairTournament.partner;
        rank = pairTournament.rank;
        totalParticipants = pairTournament.totalParticipants;
        nbTours = pairTournament.nbTours;
        tourDuration = pairTournament.tourDuration;
        result = pairTournament.result;
        excluded = pairTournament.excluded;
        playStatus = pairTournament.playStatus;
        accessType = pairTournament.accessType;
        cost = pairTournament.cost;
        federation = pairTournament.federation;
        federationPoints = pairTournament.federationPoints;
    }
}
