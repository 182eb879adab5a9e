/*
 * Player notification preferences, mostly on and off flags, with two string-valued settings for
 * message and duel pushes.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class Notifications implements Serializable {
	private static final long serialVersionUID = -7507187634859893739L;
	public boolean newsletter;
	public boolean endOfPeriodReport;
	public boolean pushFunBridgeNotifs;
	public boolean pushFriendRequests;
	public String pushMessages;
	public String pushDuelRequests;
	public boolean pushTeams;
	public boolean notifyResultsToFriends;
	public boolean receiveDuelsFromFriendsOnly;
	public boolean receiveChatFromFriendsOnly;
	public boolean commercialEmails;
	public boolean pushFavoritePrivateTournaments;
	public boolean pushTournament	;
	
	/**
	 * Default profile: every flag on and "all" for message and duel pushes, except the
	 * friends-only duel and chat limits and tournament pushes, which start off.
	 */
	public Notifications()
	{
		this.newsletter = true;
		this.endOfPeriodReport = true;
		this.pushFunBridgeNotifs = true;
		this.pushFriendRequests = true;
		this.pushMessages = "all";
		this.pushDuelRequests = "all";
		this.pushTeams = true;
		this.notifyResultsToFriends = true;
		this.receiveDuelsFromFriendsOnly = false;
		this.receiveChatFromFriendsOnly = false;
		this.commercialEmails = true;
		this.pushFavoritePrivateTournaments = true;
		this.pushTournament = false;
	}
	/**
	 * Assigns every field straight from its argument with no checks, so a null string for
	 * pushMessages or pushDuelRequests is stored as null.
	 */
	public Notifications(boolean newsletter, boolean endOfPeriodReport,
			boolean pushFunBridgeNotifs, boolean pushFriendRequests,
			String pushMessages, String pushDuelRequests,
			boolean pushTeams, boolean notifyResultsToFriends,
			boolean receiveDuelsFromFriendsOnly, boolean receiveChatFromFriendsOnly, boolean commercialEmails,
			boolean pushFavoritePrivateTournaments, boolean pushTournament)
	{
		this.newsletter = newsletter;
		this.endOfPeriodReport = endOfPeriodReport;
		this.pushFunBridgeNotifs = pushFunBridgeNotifs;
		this.pushFriendRequests = pushFriendRequests;
		this.pushMessages = pushMessages;
		this.pushDuelRequests = pushDuelRequests;
		this.pushTeams = pushTeams;
		this.notifyResultsToFriends = notifyResultsToFriends;
		this.receiveDuelsFromFriendsOnly = receiveDuelsFromFriendsOnly;
		this.receiveChatFromFriendsOnly = receiveChatFromFriendsOnly;
		this.commercialEmails = commercialEmails;
		this.pushFavoritePrivateTournaments = pushFavoritePrivateTournaments;
		this.pushTournament = pushTournament;
	}

}
