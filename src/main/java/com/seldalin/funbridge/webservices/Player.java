/*
 * Full player profile from the web services: relation masks, team and club, performance rankings,
 * series, subscription, privacy flags, duel statistics and social counts. getPlayerLight copies a
 * subset into a PlayerLight, the plan helpers treat a missing plan as freemium, and compareTo
 * orders players for lists.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class Player implements Serializable, Comparable<Player> {
	private static final long serialVersionUID = -7297050304948584979L;
	public long playerID;
	public String pseudo;
	public boolean avatar;
    public int relationMask;
	public int relationMaskOther;
	public String teamID;
	public String teamName;
	public int teamRank;
	public int teamNbTeams;
	public String teamDivision;
    public Federation federation;
    public int licences;
	public int averagePerformanceRank;
	public int averagePerformanceNbPlayers;
	public double averagePerformanceMP;
	public double averagePerformanceGlobal; // older form, read by the older visit card (screens/visitcard/ViewAccount)
	public int averagePerformanceIMPRank;
	public int averagePerformanceIMPNbPlayers;
	public double averagePerformanceIMP;
    public int funbridgePointsRank;
    public int funbridgePointsNbPlayers;
	public int funbridgePoints;
    public String serieBest;
	public long serieBestPeriodStart;
	public long serieBestPeriodEnd;
    public int serieBestRank;
    public SerieStatus serieStatus;
    public SubscriptionPlan subscriptionPlan;
    public Club club;
	public Profile profile;
	public boolean connected;
	public boolean duelsNotPublic;
	public boolean duelOnlyFriend;
	public boolean messageOnlyFriend;
	public int nbMessageNotRead;
	public int conventionProfil;
	public String conventionValue;
	public int cardsConventionProfil;
	public String cardsConventionValue;
	public int nbDuelPlayed;
	public int nbDuelLost;
	public int nbDuelWin;
	public int nbDuelDraw;
	public int nbDealPlayed;
	public DuelHistory duelHistory;
	public long dateLastMessage;
	public TrainingPartnerStatus trainingPartnerStatus;
	public int nbFriends;
	public int nbFollowers;
	public int nbFriendsAndFollowers;
	public String userStatus;
	public String requestMessage;

	/**
	 * Copies identity, presence, relation mask, training status and plan; countryCode comes from
	 * profile only when a profile is present, and is otherwise left as PlayerLight sets it.
	 */
	public PlayerLight getPlayerLight() {
		PlayerLight light = new PlayerLight();
		light.avatar = avatar;
		light.connected = connected;
		if(profile != null) light.countryCode = profile.countryCode;
		light.playerID = playerID;
		light.pseudo = pseudo;
		light.relationMask = relationMask;
		light.trainingPartnerStatus = trainingPartnerStatus;
		light.subscriptionPlan = subscriptionPlan;
		return light;
	}

    /**
     * Checks only for null, so a stored FREEMIUM value gives false here while getSubscriptionPlan
     * still reports FREEMIUM.
     */
    public boolean isFreemium(){
        return subscriptionPlan==null;
    }
    public boolean isPremium(){
        return(subscriptionPlan!=null && subscriptionPlan==SubscriptionPlan.PREMIUM);
    }
    public boolean isPremiumPlus(){
        return(subscriptionPlan!=null && subscriptionPlan==SubscriptionPlan.PREMIUM_PLUS);
    }
    /**
     * Null and any value other than the two premium plans come back as FREEMIUM, never null.
     */
    public SubscriptionPlan getSubscriptionPlan(){
        if(isPremium()) return SubscriptionPlan.PREMIUM;
        if(isPremiumPlus()) return SubscriptionPlan.PREMIUM_PLUS;
        return SubscriptionPlan.FREEMIUM;
    }

	// order: relation bit 4 first, then pending duel/training/message activity, then connected, then pseudo
	@Override
	public int compareTo(Player other) {
		// Only bit 4 of the mask counts; with this at 0 and other at 4 the result is 4, so the
		// player with the bit set sorts first.
		int relation = relationMask & 4;
		int otherRelation = other.relationMask & 4;
		if(relation != otherRelation) return otherRelation - relation;

		// One point for a duel history with status 3 or 1 or a reset request of 2, one for a
		// training challenge other than -1, plus each unread message; status 1 with 2 unread
		// messages gives 3.
		int activity = 0;
		if(duelHistory != null && (duelHistory.status == 3 || duelHistory.status == 1 || duelHistory.resetRequest == 2)) activity++;
		if(trainingPartnerStatus != null && trainingPartnerStatus.challengeID != -1L) activity++;
		activity += nbMessageNotRead;

		int otherActivity = 0;
		if(other.duelHistory != null && (other.duelHistory.status == 3 || other.duelHistory.status == 1 || other.duelHistory.resetRequest == 2)) otherActivity++;
		if(other.trainingPartnerStatus != null && other.trainingPartnerStatus.challengeID != -1L) otherActivity++;
		otherActivity += other.nbMessageNotRead;

		// The difference is taken other minus this, so higher activity sorts first.
		if(activity != otherActivity) return otherActivity - activity;

		// With equal presence, pseudos are compared ignoring case and must be non-null; otherwise
		// the connected player comes first.
		if(connected == other.connected) return pseudo.compareToIgnoreCase(other.pseudo);
		return connected ? -1 : 1;
	}
}
