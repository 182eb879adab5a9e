/*
 * Holds one process-wide list of countries with their player counts and display names. addAll
 * fills it from web service data, sort reorders it on demand, and callers read it by position or
 * by country code. The list and the collator are static, so every caller of getInstance, and any
 * instance, shares the same contents.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;

import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.webservices.CountryPlayer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CacheCountryPlayer {
    /**
     * ALPHA orders entries by localized country name; PLAYERS orders them by player count, highest
     * first.
     */
    public enum TRI {
        ALPHA,
        PLAYERS
    }
    private static CacheCountryPlayer instance;

    private static final List<InternalCountryPlayer> list = new ArrayList<>();
    private static final Collator collator = Collator.getInstance();
    private CacheCountryPlayer() {

    }

    public static CacheCountryPlayer getInstance() {
        if (instance == null) {
            instance = new CacheCountryPlayer();
        }
        return instance;
    }

    public int getSize() {
        return list.size();
    }

    /**
     * Returns the index of the first entry whose code matches ignoring case, so "fr" finds "FR",
     * or -1 when none matches.
     */
    public int getPosition(String countryCode) {
        for (InternalCountryPlayer value : list) {
            if (value.countryCode.equalsIgnoreCase(countryCode))
                return list.indexOf(value);
        }
        return -1;
    }

    /**
     * Returns null rather than throwing for a position outside 0 to size minus one.
     */
    public InternalCountryPlayer getItem(int position) {
        InternalCountryPlayer c = null;
        if (position >= 0 && position < list.size()) {
            c = list.get(position);
        }
        return c;
    }

    public void sort(TRI type) {
        switch (type) {
            case PLAYERS:
                Collections.sort(list, new Comparator<InternalCountryPlayer>() {
                    @Override
                    public int compare(InternalCountryPlayer lhs, InternalCountryPlayer rhs) {
                        // Descending order: comparing 120 players with 30 gives 30 - 120 = -90, so
                        // the larger count comes first.
                        return (rhs.nbPlayers - lhs.nbPlayers);
                    }
                });
                break;
            case ALPHA:
            default:
                Collections.sort(list, new Comparator<InternalCountryPlayer>() {
                    @Override
                    public int compare(InternalCountryPlayer lhs, InternalCountryPlayer rhs) {
                        // The Collator compares by the default locale's rules rather than by raw
                        // character codes.
                        return Collator.getInstance().compare(lhs.longName, rhs.longName);
                    }
                });
                break;
        }
    }

    /**
     * Replaces the whole list. Entries whose code is null, is not exactly two characters, or is
     * "00" are dropped, so "FR" is kept while "USA" and "00" are not. The result always ends in
     * alphabetical order of display name, whatever sort was applied before.
     */
    public void addAll(List<CountryPlayer> listIn, Context context) {
        list.clear();
        for (CountryPlayer value : listIn) {
            if (value.countryCode != null && value.countryCode.length() == 2 && !value.countryCode.equalsIgnoreCase("00")) {
                list.add(new InternalCountryPlayer(value.nbPlayers, value.countryCode, CountriesUtils.getDisplayCountryName(context, value.countryCode)));
            }
        }
        Collections.sort(list, new Comparator<InternalCountryPlayer>() {
            @Override
            public int compare(InternalCountryPlayer lhs, InternalCountryPlayer rhs) {
                return collator.compare(lhs.longName, rhs.longName);
            }
        });
    }

    public static class InternalCountryPlayer {
        public String countryCode;
        public int nbPlayers;
        public String longName;

        public InternalCountryPlayer(int nbPlayers, String countryCode, String longName) {
            this.countryCode = countryCode;
            this.nbPlayers = nbPlayers;
            this.longName = longName;
        }
    }
}
