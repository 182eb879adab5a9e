/*
 * A ranking kind made of a main type plus, for federation rankings, a federation. A value is
 * either parsed from the server's type string by the string constructor or built directly by the
 * screen modes. getServerType turns a value back into that string. The other methods map the type
 * to a title, a legend text, a selector icon and a screen mode, and SortComparator puts federation
 * rankings first.
 */
package com.seldalin.funbridge.screens.rankings;

import android.content.Context;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.FEDERATION;

import java.util.Comparator;

public class RankingType {

    public RANKING_TYPES mainType;
    public FEDERATION federation;

    /**
     * Any string that isn't a known non-federation label is taken as a federation ranking. For
     * example, "DUEL" gives DUELS with no federation, while "PTS_FB" gives FEDERATIONS with PF.
     */
    public RankingType(String servertype) {
        this.mainType = parseRTFromServerString(servertype);
        if (RANKING_TYPES.FEDERATIONS.equals(mainType)) {
            this.federation = parseFedeFromServerString(servertype);
        } else {
            this.federation = null;
        }
    }

    public RankingType(RANKING_TYPES mainType) {
        this(mainType, null);
    }

    public RankingType(RANKING_TYPES mainType, FEDERATION federation) {
        this.mainType = mainType;
        this.federation = federation;
    }

    /**
     * Returns -1 for non-federation types and for a federation type with no federation, so -1
     * stands for no icon.
     */
    public int getCorrespondingSelectorIconID() {
        if (mainType.equals(RANKING_TYPES.FEDERATIONS) && federation != null) {
            return federation.getCountryFlagIcon();
        } else {
            return -1;
        }
    }

    public String getLocalizedTitle(Context context) {
        switch(mainType) {
            // "Argine" is passed as the format argument of the DefisVersus string.
            case ARGINE_DUELS:   return context.getString(R.string.DefisVersus, "Argine");
            case AVERAGE_PERF:   return context.getString(R.string.averagePerformance);
            case AVERAGE_PERF_IMP:   return context.getString(R.string.averagePerformanceIMP);
            case DUELS:          return context.getString(R.string.Challenges);
            case COUNTRIES:      return context.getString(R.string.Country);
            case SERIE:          return context.getString(R.string.Series);
            case FEDERATIONS:
                int strId = federation != null ? federation.getGameModeTitle() : R.string.FBtiret;
                return context.getString(strId);
            default:             return context.getString(R.string.FBtiret);
        }
    }

    /**
     * Return the RankingType label (returned by the server)
     */
    public String getServerType() {
        // Reverses parseRTFromServerString for the six non-federation types: AVERAGE_PERF gives
        // "PERFORMANCE", which parses back to AVERAGE_PERF. Federation labels come from
        // FEDERATION.getFederationServerType.
        switch(mainType) {
            case ARGINE_DUELS:          return "DUEL_ARGINE";
            case AVERAGE_PERF:          return "PERFORMANCE";
            case AVERAGE_PERF_IMP:      return "PERFORMANCE_IMP";
            case COUNTRIES:             return "COUNTRY";
            case DUELS:                 return "DUEL";
            case SERIE:                 return "SERIE";
            case FEDERATIONS:           return FEDERATION.getFederationServerType(federation);
            default:                    return null;
        }
    }

    /**
     * A switch on a null String throws NullPointerException, so typeStr must not be null. Unknown
     * strings become FEDERATIONS instead of failing.
     */
    public static RANKING_TYPES parseRTFromServerString(String typeStr) {
        switch(typeStr) {
            case "DUEL":                return RANKING_TYPES.DUELS;
            case "DUEL_ARGINE":         return RANKING_TYPES.ARGINE_DUELS;
            case "COUNTRY":             return RANKING_TYPES.COUNTRIES;
            case "SERIE":               return RANKING_TYPES.SERIE;
            case "PERFORMANCE":         return RANKING_TYPES.AVERAGE_PERF;
            case "PERFORMANCE_IMP":     return RANKING_TYPES.AVERAGE_PERF_IMP;
            default:                    return RANKING_TYPES.FEDERATIONS;
        }
    }

    /**
     * "PTS_FB" is matched here before FEDERATION.parseFederation sees the string, and it maps to
     * PF.
     */
    public static FEDERATION parseFedeFromServerString(String typeStr) {
        switch(typeStr) {
            case "PTS_FB":              return FEDERATION.PF;
            default:
                return FEDERATION.parseFederation(typeStr);
        }
    }

    /**
     * Series and country rankings, and a federation ranking with no federation, get an empty
     * legend.
     */
    public String getRankingsLegendText(Context context) {
        switch(mainType) {
            case ARGINE_DUELS:  return context.getString(R.string.victoryNumber);
            case AVERAGE_PERF:  return context.getString(R.string.averagePerformance);
            case AVERAGE_PERF_IMP:  return context.getString(R.string.averagePerformanceIMP);
            case DUELS:         return context.getString(R.string.victoryNumber);
            case FEDERATIONS:   return federation != null ? context.getString(federation.getPointsNameStrId()) : "";
            default:            return "";
        }
    }

    /**
     * Only FEDERATIONS maps to the federations screen mode. The PF federation ranking still
     * appears in the default mode's list too.
     */
    public static RANKING_SCREEN_MODE getCorrespondingRankingScreenMode(RANKING_TYPES rankingType) {
        switch(rankingType) {
            case FEDERATIONS:                       return RANKING_SCREEN_MODE.FEDERATIONS;
            default:
                                                    return RANKING_SCREEN_MODE.DEFAULT;
        }
    }

    /*****************************************************************************************************************
     * SORT COMPARATOR
     *****************************************************************************************************************/


    public static class SortComparator implements Comparator<RankingType> {
        /**
         * The player's country code, handed to FEDERATION.compareCountries when both sides are
         * federation rankings.
         */
        private String playerCountryCode;

        public SortComparator(String playerCountryCode) {
            this.playerCountryCode = playerCountryCode;
        }

        /**
         * Federation types sort before all others, so [SERIE, FEDERATIONS PF, DUELS] becomes
         * [FEDERATIONS PF, SERIE, DUELS]. Two federation types are ordered by
         * FEDERATION.compareCountries against the player's country code. Two non-federation types
         * compare equal, so a stable sort such as List.sort keeps their original order.
         */
        @Override
        public int compare(RankingType leftType, RankingType rightType) {
            if (RANKING_TYPES.FEDERATIONS.equals(leftType.mainType) && RANKING_TYPES.FEDERATIONS.equals(rightType.mainType)) {
                return FEDERATION.compareCountries(leftType.federation, rightType.federation, playerCountryCode);
            } else if (RANKING_TYPES.FEDERATIONS.equals(leftType.mainType) && !RANKING_TYPES.FEDERATIONS.equals(rightType.mainType)) {
                return -1;
            } else if (!RANKING_TYPES.FEDERATIONS.equals(leftType.mainType) && RANKING_TYPES.FEDERATIONS.equals(rightType.mainType)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public enum RANKING_TYPES {
        SERIE,
        AVERAGE_PERF,
        AVERAGE_PERF_IMP,
        DUELS,
        ARGINE_DUELS,
        COUNTRIES,
        FEDERATIONS
    }

}
