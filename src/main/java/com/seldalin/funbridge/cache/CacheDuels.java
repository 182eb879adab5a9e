/*
 * Holds client-side duel state in static fields: a general list and a friends list of duel history
 * entries, counters, offsets and first-item ids that callers store and read back, and two maps of
 * per-player deal and result lists keyed by player pseudo. The isFriendsList flag chooses which
 * list get, getAll, getSize, addAll and eraseAll act on. Lookup, update, counting and removal by
 * id work only on the general list. Nothing here is synchronized.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.DealDuel;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.TournamentDuelResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheDuels {
    private static List<DuelHistory> listDuelHistory = new ArrayList<DuelHistory>();
    private static List<DuelHistory> listFriendsDuelHistory = new ArrayList<DuelHistory>();
    /**
     * Totals are set by callers and are not derived from the list sizes.
     */
    private static int totalDuel = 0;
    private static int totalDuelFriend = 0;
    private static long firstConnectedFriend = 0;
    private static long firstNotConnectedFriend = 0;
    private static long firstInvitationForDuelId = 0;
    private static long firstInProgressDuelId = 0;
    private static long firstPlayedDuelId = 0;
    private static int offsetDuel = 0;
    private static int offsetDuelFriend = 0;
    /**
     * Public flags that eraseAll sets to true for the list it clears; no other method in this
     * class changes them.
     */
    public static boolean hasToRefreshGetDuels = true;
    public static boolean hasToRefreshGetFriendsDuels = true;

    /**
     * Keyed by player pseudo; put replaces any earlier list stored for the same pseudo.
     */
    private static HashMap<String, List<DealDuel>> duelMap = new HashMap<String, List<DealDuel>>();
    private static HashMap<String, List<TournamentDuelResult>> duelHistoryMap = new HashMap<String, List<TournamentDuelResult>>();

    /**
     * Returns the first entry in the general list whose second player has this id, or null.
     */
    public static DuelHistory getDHwithPlayerID(long id) {
        for(DuelHistory a:listDuelHistory) {
            if(a.player2!=null && a.player2.playerID==id) {
                return a;
            }
        }
        return null;
    }
    /**
     * Inserts or replaces by playerDuelIDstr, compared ignoring case and only in the general list.
     * Returns false when the entry was appended and true when it overwrote the matching entry at
     * the same position.
     */
    public static boolean addDuelHistory(DuelHistory vector) {
       if(!hasElement(vector.playerDuelIDstr)) {
            listDuelHistory.add(vector);
            return false;
        } else {
            int indexDuelHistory = getIndex(vector.playerDuelIDstr);
            listDuelHistory.set(indexDuelHistory,vector);
            return true;
        }
    }

    /**
     * Returns null for a position outside the chosen list.
     */
    public static DuelHistory get(int position, boolean isFriendsList) {
        DuelHistory finalDuelHistory = null;
        if(isFriendsList){
            if(position>=0 && position < listFriendsDuelHistory.size()) {
                finalDuelHistory = listFriendsDuelHistory.get(position);
            }
        }else {
            if (position >= 0 && position < listDuelHistory.size()) {
                finalDuelHistory = listDuelHistory.get(position);
            }
        }
        return finalDuelHistory;
    }

    public static void clearMap() {
        duelMap.clear();
        duelHistoryMap.clear();
    }

    /**
     * Clears only the chosen list but both maps, and raises that list's refresh flag.
     */
    public static void eraseAll(boolean isFriendsList) {
        if(isFriendsList) {
            listFriendsDuelHistory.clear();
            hasToRefreshGetFriendsDuels = true;
        } else {
            listDuelHistory.clear();
            hasToRefreshGetDuels = true;
        }
        clearMap();
    }

    /**
     * Appends without checking for duplicates, unlike addDuelHistory.
     */
    public static void addAll(List<DuelHistory> listVector, boolean isFriendsList) {
        if(isFriendsList) {
            listFriendsDuelHistory.addAll(listVector);
        }else {
            listDuelHistory.addAll(listVector);
        }
    }

    public static void addDeadDuelToMap(String playerPseudo, List<DealDuel> dealDuelList) {
        duelMap.put(playerPseudo, dealDuelList);
    }

    public static void addTournamentDuelResultToMap(String playerPseudo,
                                                    List<TournamentDuelResult> dealDuelList) {
        duelHistoryMap.put(playerPseudo, dealDuelList);
    }

    /**
     * Returns the map field itself, so changes made by the caller go straight into the cache;
     * getTournamentDuelResultMap and getAll also return their fields directly.
     */
    public static HashMap<String, List<DealDuel>> getDeadDuelMap() {
        return duelMap;
    }

    public static HashMap<String, List<TournamentDuelResult>> getTournamentDuelResultMap() {
        return duelHistoryMap;
    }

    public static void setFirstConnectedFriend(long first_connected_friend,
            long first_not_connected_friend) {
        firstConnectedFriend = first_connected_friend;
        firstNotConnectedFriend = first_not_connected_friend;
    }
    public static void setFirstDefisList(long first_invitation_for_duel_id,
            long first_in_progress_duel_id, long first_played_duel_id) {
        firstInvitationForDuelId = first_invitation_for_duel_id;
        firstInProgressDuelId = first_in_progress_duel_id;
        firstPlayedDuelId = first_played_duel_id;
    }

    public static void setTotalDuel(int nb) {
        totalDuel=nb;
    }
    public static void setTotalDuelFriend(int nb) {
        totalDuelFriend=nb;
    }
    public static int getTotalDuel() {
        return totalDuel;
    }
    public static int getTotalDuelFriend() {
        return totalDuelFriend;
    }

    public static void setOffsetDuel(int offset) {
        offsetDuel = offset;
    }

    public static void setOffsetDuelFriend(int offset) {
        offsetDuelFriend = offset;
    }

    public static int getOffsetDuel() {
        return offsetDuel;
    }

    public static int getOffsetDuelFriend() {
        return offsetDuelFriend;
    }

    public static long getFirstConnectedFriend() {
        return firstConnectedFriend;
    }

    public static long getFirstNotConnectedFriend() {
        return firstNotConnectedFriend;
    }

    public static long getFirstInvitationForDuelId() {
        return firstInvitationForDuelId;
    }

    public static long getFirstInProgressDuelId() {
        return firstInProgressDuelId;
    }

    public static long getFirstPlayedDuelId() {
        return firstPlayedDuelId;
    }

    /**
     * Entries with a null playerDuelIDstr never match; matching ignores case.
     */
    public static boolean hasElement(String playerDuelID) {
        for(DuelHistory a:listDuelHistory) {
            if(a.playerDuelIDstr!=null){
                if(a.playerDuelIDstr.equalsIgnoreCase(playerDuelID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the position of the first match under the same rule as hasElement, or -1.
     * addDuelHistory calls it only after hasElement has found a match, so -1 never reaches set
     * there.
     */
    private static int getIndex(String playerDuelID) {
        for (DuelHistory dh : listDuelHistory) {
            if (dh.playerDuelIDstr != null) {
                if (dh.playerDuelIDstr.equalsIgnoreCase(playerDuelID)) {
                    return listDuelHistory.indexOf(dh);
                }
            }
        }
        return -1;
    }

    public static List<DuelHistory> getAll(boolean isFriendsList){
        if(isFriendsList)
            return listFriendsDuelHistory;
        else
            return listDuelHistory;
    }

    public static int getSize(boolean isFriendsList) {
        if(isFriendsList){
            return listFriendsDuelHistory.size();

        } else {
            return listDuelHistory.size();
        }
    }

    /**
     * Counts the entries of the general list whose status is 1.
     */
    public static int getNbDuelPlaying() {
        int nb = 0;
        for(DuelHistory dh : listDuelHistory){
            if(dh.status==1){
                nb++;
            }
        }
        return nb;
    }

    /**
     * Counts the entries of the general list whose status is 3.
     */
    public static int getNbDuelRequests() {
        int nb = 0;
        for (DuelHistory dh : listDuelHistory) {
            if (dh.status == 3) { //youAreRequested
                nb++;
            }
        }
        return nb;
    }

    /**
     * Scans the whole general list and removes only the last entry whose second player has this
     * id. For example, with matches at positions 1 and 4, only position 4 is removed. Nothing
     * happens when no entry matches.
     */
    public static void removeDefi(long idPlayerDemandeur) {
        int indexToRemove = -1;
        for(int index=0; index<listDuelHistory.size(); index++){
            if(listDuelHistory.get(index).player2!=null && listDuelHistory.get(index).player2.playerID == idPlayerDemandeur){
                indexToRemove = index;
            }
        }
        if(indexToRemove >=0){
            listDuelHistory.remove(indexToRemove);
        }
    }
}
