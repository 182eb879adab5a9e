/*
 * Holds the global state of the logged-in session as static fields: session ID, player info and
 * profile, context, serie summary, federation, club, privileges and many screen flags. Some
 * accessors are synchronized on the CurrentSession class, while others and the public fields are
 * read and written directly. Server time is kept as an offset from the device clock, and the last
 * timestamp only ever moves forward.
 */
package com.seldalin.funbridge.cache;

import android.util.Log;

import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.ContextInfo;
import com.seldalin.funbridge.webservices.Federation;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.PlayerProfile;
import com.seldalin.funbridge.webservices.SerieSummary;
import com.seldalin.funbridge.webservices.presence.Privileges;

import java.util.Calendar;

public class CurrentSession {

    private static String sessionID = "";
    private static PlayerInfo playerInfo = new PlayerInfo();
    private static ContextInfo contextInfo = new ContextInfo();
    private static PlayerProfile playerProfile = new PlayerProfile();
    private static long serverTimeOffset = 0;
    private static long _lastTS = 0;
    public static boolean isDailyIMP = false;
    public static Constants.TIMEZONE timezone = null;
    public static boolean hasShownAlertEmailNotValid = false;

    private static SerieSummary serieSummary = new SerieSummary();

    public static StringBuilder stringBuilder = new StringBuilder();

    public static boolean setMatchMakingEnabled = false;
    public static long dateExpirationMatchMaking = Long.MAX_VALUE;


    /**
     * Logs an error when the ID has been set to null, then returns it anyway.
     */
    public static String getSessionID() {
        if(sessionID==null){
            Log.d("ERROR SESID", "sessionID : null\n\n\n\n\n");
        }
        return sessionID;
    }

    public synchronized static void setSessionID(String s) {
        sessionID = s;
    }

    public synchronized static PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    /**
     * Also replaces the cached profile with the one carried by the new player info, so the two
     * match until setPlayerProfile is called separately.
     */
    public synchronized static void setPlayerInfo(PlayerInfo i) {
        playerInfo = i;
        playerProfile = i.profile;
    }

    /**
     * Writes the public federation and club fields together under the class lock.
     */
    public static synchronized void setPlayerFederationAndClub(Federation fed, Club club){
        federation = fed;
        CurrentSession.club = club;
    }

    public static synchronized void setPlayerFederation(Federation fed){
        federation = fed;
    }
    public static synchronized void setPlayerClub(Club c){
        club = c;
    }

    public static synchronized Federation getPlayerFederation(){
        return federation;
    }

    public static synchronized Club getPlayerClub(){
        return club;
    }

    public synchronized static ContextInfo getContextInfo() {
        return contextInfo;
    }

    public synchronized static void setContextInfo(ContextInfo i) {
        contextInfo = i;
    }

    public static PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    public static void setPlayerProfile(PlayerProfile playerProfile) {
        CurrentSession.playerProfile = playerProfile;
    }

    /**
     * Stores the server time minus the device time. For example, server 1,000,500 ms and device
     * 1,000,000 ms give an offset of 500.
     */
    public static void setServerTime(long timeInMillis) {
        serverTimeOffset = timeInMillis - Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Adds the stored offset to the current device time, so it tracks the server clock without
     * another request. Before setServerTime is called the offset is 0, so this returns plain
     * device time.
     */
    public static long getServerTime() {
        return Calendar.getInstance().getTimeInMillis() + serverTimeOffset;
    }

    /**
     * Keeps the largest timestamp seen and ignores smaller or equal values, so passing 50 after 80
     * leaves 80.
     */
    public static void setLastTS(long lastTS) {
        if(lastTS > _lastTS) {
            _lastTS = lastTS;
        }
    }

    public static long getLastTS() {
        return _lastTS;
    }

    public static SerieSummary getSerieSummary() {
        return serieSummary;
    }

    public static void setSerieSummary(SerieSummary serieSummary) {
        CurrentSession.serieSummary = serieSummary;
    }

    /**
     * Changes the flag on the shared PlayerInfo object in place, so every holder of that object
     * sees the new value.
     */
    public static void updateIsReplayEnabled(boolean isReplayEnabled) {
        PlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo != null) {
            playerInfo.replayEnabled = isReplayEnabled;
        }
    }

    public static void updateFreemiumState(boolean freemiumState) {
        PlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo != null) {
            playerInfo.freemium = freemiumState;
        }
    }


    /**
     * False when no player info is held.
     */
    public static boolean isReplayEnable() {
        PlayerInfo playerInfo = getPlayerInfo();
        return playerInfo != null && playerInfo.replayEnabled;

    }

    public static boolean hasShownAlertDonnesCommentees = false;

    public static boolean homeDirty = false;
    public static boolean isPlaying = false;
    public static Privileges privileges;
    public static String authorID;
    public static String commentedDealId = null;
    public static boolean commentedTournaments = false;
    public static boolean gotoDashboard = false;
    public static boolean isFriendsDuels = false;
    public static Federation federation;
    public static HomeTilesConfiguration home;
    public static Club club;
    public static int log;
    public static boolean stats;
    public static String resultScreenTournamentIDstr;
    public static boolean serverChange;
    public static long playerIDFakeMessage = -1;

    /**
     * True only when privileges are set and grant rpc.
     */
    public static boolean hasRcpPrivilege() {
        return privileges != null && privileges.rpc;
    }
}
