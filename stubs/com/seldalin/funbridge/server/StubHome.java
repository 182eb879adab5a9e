// Stand-in for the game's server (not rebuilt), for running the app on this machine: the calls of the
// screens the home screen opens (profile, statistics, store catalogue), answered from StubState.
package com.seldalin.funbridge.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Game;

import java.util.ArrayList;
import java.util.List;

/** Callers hold the lock of StubState. */
final class StubHome {
    /** The profile fields a player edits (player/setPlayerProfile); the rest of the profile is the server's. */
    static final String[] PROFILE_FIELDS = {"firstName", "lastName", "town", "description", "birthdate", "sex"};
    private static final String[] KINDS = {"partial", "game", "slam"};
    private static final String[] KIND_TITLES = {"Part scores", "Games", "Slams"};

    private final StubState st;

    StubHome(StubState st) {
        this.st = st;
    }

    /** player/setPlayerProfile: keeps the fields the player edits, and the country. */
    void setProfile(Account me, JsonNode p) {
        if (p == null) return;
        for (String k : PROFILE_FIELDS)
            if (p.has(k)) me.profile.set(k, p.get(k));
        if (p.hasNonNull("countryCode")) me.country = p.get("countryCode").asText();
    }

    /**
     * player/getMetrics {statsType, playerId, serie}: the statistics of the finished deals of one player
     * (PLAYER, ALL_DEALS) or of every player (ALL_PLAYERS, SERIE_PLAYERS: all players are in the NC series).
     * The human sits South: attack when North-South declare, defense when East-West do.
     */
    JsonNode metrics(Account me, JsonNode b) {
        String type = b.path("statsType").asText("PLAYER");
        Account who = me;
        if (b.hasNonNull("playerId") && st.accounts.containsKey(b.get("playerId").asLong())) who = st.accounts.get(b.get("playerId").asLong());
        List<Game> games = new ArrayList<>();
        for (Game g : st.games.values())
            if (g.play.finished && (type.equals("PLAYER") || type.equals("ALL_DEALS") ? g.player == who : !g.player.guest)) games.add(g);
        int[][] n = new int[2][3], ok = new int[2][3];
        int passed = 0;
        for (Game g : games) {
            StubBridge.Play p = g.play;
            if (p.contract.equals("PA")) {
                passed++;
                continue;
            }
            int side = StubBridge.northSouth(p.declarer) ? 0 : 1;
            int kind = p.level >= 6 ? 2 : p.level >= 5 || p.level >= 4 && (p.strain == 'H' || p.strain == 'S') || p.level >= 3 && p.strain == 'N' ? 1 : 0;
            n[side][kind]++;
            boolean made = p.declarerTricks >= p.level + 6;
            if (made == (side == 0)) ok[side][kind]++;
        }
        int total = games.size();
        ObjectNode model = st.obj("player", st.playerLight(who, me), "lastUpdateDate", System.currentTimeMillis(),
                "attack", block("attack", "Attack", n[0], ok[0], total), "defense", block("defense", "Defense", n[1], ok[1], total),
                "pass", st.obj("key", "pass", "title", "Pass", "value", ratio(passed, total), "successRate", 0.0,
                        "groups", st.json.createArrayNode()));
        return st.obj("playerStatsModel", model);
    }

    private ObjectNode block(String key, String title, int[] n, int[] ok, int total) {
        int sum = n[0] + n[1] + n[2], good = ok[0] + ok[1] + ok[2];
        ArrayNode items = st.json.createArrayNode();
        for (int k = 0; k < 3; k++)
            items.add(st.obj("key", KINDS[k], "repartition", sum == 0 ? null : ratio(n[k], sum),
                    "successRate", n[k] == 0 ? null : ratio(ok[k], n[k]),
                    "titles", st.json.createArrayNode().add(st.obj("title", KIND_TITLES[k]))));
        ArrayNode groups = st.json.createArrayNode().add(st.obj("items", items));
        return st.obj("key", key, "title", title, "value", ratio(sum, total), "successRate", ratio(good, sum), "groups", groups);
    }

    private static double ratio(int a, int b) {
        return b == 0 ? 0.0 : (double) a / b;
    }

    /**
     * store/getProducts: the catalogue (deal packs, diamonds, a subscription). The client shows a
     * product only once Google Play returns its details, so without a store nothing can be bought.
     */
    JsonNode products() {
        ArrayNode groups = st.json.createArrayNode();
        groups.add(group(0, "Deals", product("deals_100", 100, 4.99, 0, null), product("deals_500", 500, 14.99, 0, null)));
        groups.add(group(18, "Diamonds", product("diamonds_50", 50, 4.99, 18, null)));
        groups.add(group(6, "Subscriptions", product("premium_tr1_monthly", 1, 9.99, 6, "MONTHLY")));
        return st.obj("groupList", groups);
    }

    private ObjectNode group(int type, String title, ObjectNode... products) {
        ArrayNode l = st.json.createArrayNode();
        for (ObjectNode p : products) l.add(p);
        return st.obj("type", type, "title", title, "products", l, "introductoryEligible", false);
    }

    private ObjectNode product(String id, int units, double price, int type, String duration) {
        ObjectNode p = st.obj("productID", id, "nbUnits", units, "price", price, "type", type, "promo", false);
        if (duration != null) {
            p.put("subscriptionDuration", duration);
            p.put("subscriptionPlan", "PREMIUM");
        }
        return p;
    }
}
