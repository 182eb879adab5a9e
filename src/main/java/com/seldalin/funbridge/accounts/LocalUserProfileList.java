/*
 * Wraps a mutable list of LocalUserProfile so the whole list serializes as one object. The static
 * helpers search and edit that list in place, by playerID or by serverRoot. Saving is left to the
 * caller, through FunBridgeLoginUtils.saveLocalUserProfiles.
 */
package com.seldalin.funbridge.accounts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalUserProfileList implements Serializable{

    public ArrayList<LocalUserProfile> list;

    public LocalUserProfileList() {
        this.list = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so changes made through either reference are shared.
     */
    public LocalUserProfileList(ArrayList<LocalUserProfile> list) {
        this.list = list;
    }

    public static boolean containsPlayerId(LocalUserProfileList list, long playerId) {
        for(LocalUserProfile profile:list.list) {
            if(profile.playerID == playerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first profile with that id, or null if there is none. With duplicate ids, later
     * entries cannot be reached here.
     */
    public static LocalUserProfile getProfileForPlayerId(LocalUserProfileList list, long playerId) {
        for(LocalUserProfile profile:list.list) {
            if(profile.playerID == playerId) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Removes only the first profile with that id; a missing id does nothing.
     */
    public static void removeProfileForPlayerId(LocalUserProfileList list, long playerId) {
        LocalUserProfile profile = getProfileForPlayerId(list,playerId);
        if(profile != null) {
            list.list.remove(profile);
        }

    }

    /**
     * Collects the profiles first and calls removeAll afterwards, so the list is not changed while
     * it is being iterated. Null entries and profiles with a null serverRoot are kept. For
     * example, with "A", profiles at "a", "B" and null keep "a" and null.
     */
    public static void removeProfileForServerDifferentFrom(LocalUserProfileList list, String serverRoot) {
        List<LocalUserProfile> toRemove = new ArrayList<>();
        List<LocalUserProfile> profileList = list.list;
        for(LocalUserProfile profile : profileList) {
            if(profile != null
                    && profile.serverRoot!= null
                    && !profile.serverRoot.equalsIgnoreCase(serverRoot)) {
                toRemove.add(profile);
            }
        }
        list.list.removeAll(toRemove);
    }
}
