/*
 * Two ranking screen modes, each offering its own list of ranking types. parseModeFromInt turns a
 * stored integer back into a mode, and unknown values fall back to DEFAULT.
 */
package com.seldalin.funbridge.screens.rankings;

import com.seldalin.funbridge.constants.FEDERATION;

import java.util.ArrayList;
import java.util.List;

public enum RANKING_SCREEN_MODE {
    DEFAULT,
    FEDERATIONS;

    public List<RankingType> getAvailableTypesForMode() {
        switch (this) {

            case DEFAULT: return getAvailableTypesForDefaultMode();

            case FEDERATIONS: return getAvailableTypesForFederationsMode();

            default: return getAvailableTypesForDefaultMode();

        }
    }

    /**
     * Builds a new list on each call: seven types in this order, starting with the federation
     * ranking for PF.
     */
    private static List<RankingType> getAvailableTypesForDefaultMode() {

        List<RankingType> types = new ArrayList<>();

        types.add(new RankingType(RankingType.RANKING_TYPES.FEDERATIONS, FEDERATION.PF));
        types.add(new RankingType(RankingType.RANKING_TYPES.SERIE));
        types.add(new RankingType(RankingType.RANKING_TYPES.AVERAGE_PERF));
        types.add(new RankingType(RankingType.RANKING_TYPES.AVERAGE_PERF_IMP));
        types.add(new RankingType(RankingType.RANKING_TYPES.DUELS));
        types.add(new RankingType(RankingType.RANKING_TYPES.ARGINE_DUELS));
        types.add(new RankingType(RankingType.RANKING_TYPES.COUNTRIES));

        return types;
    }

    /**
     * One federation ranking for each FEDERATION constant, in declaration order.
     */
    private static List<RankingType> getAvailableTypesForFederationsMode() {

        List<RankingType> types = new ArrayList<>();

        for (FEDERATION federation : FEDERATION.values()) {
            types.add(new RankingType(RankingType.RANKING_TYPES.FEDERATIONS, federation));
        }

        return types;
    }

    /**
     * Maps by ordinal: 0 gives DEFAULT and 1 gives FEDERATIONS. Out-of-range values such as -1 or
     * 5 fall back to DEFAULT. Reordering the constants changes how stored integers are read.
     */
    public static RANKING_SCREEN_MODE parseModeFromInt(int value) {

        RANKING_SCREEN_MODE[] allTypes = RANKING_SCREEN_MODE.values();
        if (value < 0 || value >= allTypes.length) {
            return RANKING_SCREEN_MODE.DEFAULT;
        }

        return allTypes[value];
    }

}
