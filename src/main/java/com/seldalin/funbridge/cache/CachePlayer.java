/*
 * Caches players in one static list keyed by playerID, and adding a known ID replaces that entry
 * in place. Views are chosen from relationMask: bit 2 marks connected friends, the value 1 marks
 * plain friends, and bit 4 with bit 0x10 clear marks the open list, which getNbRequest counts.
 * getSize and getPlayerFromPosition test the same filters in the same order, so a count and an
 * index range agree for the same flags. The "me" filter compares against CurrentSession's player
 * ID. getAll returns the live list, not a copy.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CachePlayer {

    private static ArrayList<PlayerLight> list = new ArrayList<PlayerLight>();
    public static boolean isLoaded = false;

    /**
     * A known ID is replaced at its current index, so list order and size stay the same.
     */
    public static void addPlayer(PlayerLight playerLight) {
        if (!hasElement(playerLight.playerID)) {
            list.add(playerLight);
        } else {
            list.set(getIndex(playerLight.playerID), playerLight);
        }
    }

    public static void eraseAll() {
        list.clear();
    }

    public static boolean hasElement(long playerID) {
        for (PlayerLight playerLight : list) {
            if (playerLight.playerID == playerID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses PlayerLight's natural ordering, so PlayerLight must be Comparable.
     */
    public static void sort() {
        Collections.sort(list);
    }

    private static int getIndex(long playerID) {
        for (PlayerLight playerLight : list) {
            if (playerLight.playerID == playerID) {
                return list.indexOf(playerLight);
            }
        }
        return -1;
    }

    public static PlayerLight getPlayerWithID(long playerID) {
        for (PlayerLight playerLight : list) {
            if (playerLight.playerID == playerID) {
                return playerLight;
            }
        }
        return null;
    }

    /**
     * The branches are tried in order and a player is added at most once. With relationMask 6 and
     * both friendsConnected and openList true, only the first branch adds it. The filtered copy is
     * sorted on every call, so position indexes that sorted view and the cached list order is not
     * touched. A position outside the view throws IndexOutOfBoundsException.
     */
    public static PlayerLight getPlayerFromPosition(int position, boolean friendsConnected, boolean onlyFriends, boolean openList, boolean me, Comparator<PlayerLight> comparator) {
        List<PlayerLight> fullMesamisList = new ArrayList<>();
        for (PlayerLight player : list) {
            if (friendsConnected && (player.relationMask & 2) == 2) {
                fullMesamisList.add(player);
            } else if (onlyFriends && player.relationMask == 1) {
                fullMesamisList.add(player);
            } else if (openList && (player.relationMask & 4) == 4 && (player.relationMask & 0x10) != 16) {
                fullMesamisList.add(player);
            } else if (me && player.playerID == CurrentSession.getPlayerInfo().playerID) {//moi
                fullMesamisList.add(player);
            }
        }

        if (comparator != null) {
            Collections.sort(fullMesamisList, comparator);
        } else {
            Collections.sort(fullMesamisList);
        }
        return fullMesamisList.get(position);
    }

    public static PlayerLight getPlayerFromPosition(int position, boolean friendsConnected, boolean onlyFriends, boolean openList, Comparator<PlayerLight> comparator) {
        return getPlayerFromPosition(position, friendsConnected, onlyFriends, openList, false, comparator);
    }

    public static List<PlayerLight> getAll() {
        return list;
    }

    /**
     * Tests the filters in the same order as getPlayerFromPosition, so for the same flags
     * getSize(...) - 1 is the last valid position.
     */
    public static int getSize(boolean friendsConnected, boolean onlyFriends, boolean openList, boolean me) {
        int i = 0;
        for (PlayerLight player : list) {
            if (friendsConnected && (player.relationMask & 2) == 2) {
                i++;
            } else if (onlyFriends && player.relationMask == 1) {
                i++;
            } else if (openList && (player.relationMask & 4) == 4 && (player.relationMask & 0x10) != 16) {
                i++;
            } else if (me && player.playerID == CurrentSession.getPlayerInfo().playerID) {
                i++;
            }
        }
        return i;
    }

    public static int getSize(boolean friendsConnected, boolean onlyFriends, boolean openList) {
        return getSize(friendsConnected, onlyFriends, openList, false);
    }

    /**
     * Counts players that have a trainingPartnerStatus whose challengeID is not -1.
     */
    public static int getNbJeuADeux() {
        int nb = 0;
        for (PlayerLight playerLight : list) {
            if (playerLight.trainingPartnerStatus != null && playerLight.trainingPartnerStatus.challengeID != -1) {
                nb++;
            }
        }
        return nb;
    }

    /**
     * Also requires connected to be true, which the friendsConnected filter of getSize does not.
     */
    public static List<PlayerLight> getFriendsConnected() {
        List<PlayerLight> listConnected = new ArrayList<>();
        for (PlayerLight player : list) {
            if (player.connected && (player.relationMask & 2) == 2) {
                listConnected.add(player);
            }
        }
        return listConnected;
    }

    public static int getConnected() {
        int nb = 0;
        for (PlayerLight player : list) {
            if (player.connected && (player.relationMask & 2) == 2) {
                nb++;
            }
        }
        return nb;
    }

    public static int getNbRequest() {
        int nb = 0;
        for (PlayerLight player : list) {
            if ((player.relationMask & 4) == 4 && (player.relationMask & 0x10) != 16) {
                nb++;
            }
        }
        return nb;
    }

    public static void setLink(long playerID, int relationMask) {
        for (PlayerLight player : list) {
            if (player.playerID == playerID) {
                player.relationMask = relationMask;
            }
        }
    }

    /**
     * Does the same replace-or-append as addPlayer, but in a single pass over the list.
     */
    public static void addMe(PlayerLight me) {
        for (PlayerLight player : list) {
            if (player.playerID == me.playerID) {
                list.set(list.indexOf(player), me);
                return;
            }
        }
        list.add(me);
    }

    public static boolean isFriend(long playerID) {
        for (PlayerLight playerLight : list) {
            if (playerLight.playerID == playerID) {
                return (playerLight.relationMask & 2) == 2 || playerLight.relationMask == 1;
            }
        }
        return false;
    }

    /**
     * Accepts only the raw values 2 and 3. isFriend(long) accepts any mask with bit 2 set or
     * exactly 1, so a mask of 6 counts as a friend by ID but not here.
     */
    public static boolean isFriend(int relationMask) {
        return relationMask >= 2 && relationMask <= 3;
    }

    /**
     * Applies the same three filters as getPlayerFromPosition, without the me case and without
     * sorting. The name test is a case-sensitive substring match on pseudo.
     */
    public static List<PlayerLight> getFriendWithName(String name, boolean friendsConnected, boolean onlyFriends, boolean openList) {
        List<PlayerLight> fullMesamisList = new ArrayList<>();
        for (PlayerLight player : list) {
            if (friendsConnected && (player.relationMask & 2) == 2) {
                fullMesamisList.add(player);
            } else if (onlyFriends && player.relationMask == 1) {
                fullMesamisList.add(player);
            } else if (openList && (player.relationMask & 4) == 4 && (player.relationMask & 0x10) != 16) {
                fullMesamisList.add(player);
            }
        }

        List<PlayerLight> nameList = new ArrayList<>();
        for (PlayerLight player : fullMesamisList) {
            if (player.pseudo.contains(name)) {
                nameList.add(player);
            }
        }
        return nameList;
    }
}
