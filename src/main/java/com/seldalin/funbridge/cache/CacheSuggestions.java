/*
 * Holds a process-wide set of suggested players, ordered and de-duplicated by player ID through
 * the TreeSet comparator. Every access to the set goes through the verrou lock. getList hands out
 * a copy, so callers can iterate it while adds and clears continue. hasBeenChecked is a plain
 * public flag outside that lock.
 */
package com.seldalin.funbridge.cache;

import com.seldalin.funbridge.webservices.Player;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class CacheSuggestions {
    private static final Object verrou = new Object();
    private static Set<Player> listSuggested = new TreeSet<>(new Comparator<Player>() {
        @Override
        public int compare(Player p1, Player p2) {
            return ((Long) (p1.playerID - p2.playerID)).intValue();
        }
    });
    public static boolean hasBeenChecked = false;

    public static void clear() {
        synchronized(verrou) {
            listSuggested.clear();
        }
    }

    public static Set<Player> getList() {
        Set<Player> listCopy = null;
        synchronized(verrou) {
            // The TreeSet copy constructor taking a SortedSet keeps the player-ID comparator, so
            // the copy has the same order.
            listCopy = new TreeSet<>((SortedSet<Player>) listSuggested);
        }
        return listCopy;
    }

    public static int getSize() {
        int size = 0;
        synchronized(verrou) {
            size = listSuggested.size();
        }
        return size;
    }

    public static void add(Player p) {
        synchronized(verrou) {
            listSuggested.add(p);
        }
    }
}
