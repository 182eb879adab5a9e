/*
 * A data holder for one part of the statistics: its own value and success rate, then its items in
 * Group lists.
 */
package com.seldalin.funbridge.webservices.stats;

import java.io.Serializable;
import java.util.List;

/**
 * One part of the statistics (attack, defense or pass): its share of the deals (value, 0..1), its
 * success rate, and its detail items grouped for display.
 */
public class PlayerStatsBlock implements Serializable {
    public String key;
    public String title;
    public double value;
    public double successRate;
    public List<Group> groups;

    /** Items shown together, between two separators. */
    public static class Group implements Serializable {
        public List<PlayerStatsItem> items;
    }
}
