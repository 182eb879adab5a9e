// Stand-in for the game's server (not rebuilt), for running the app on this machine: the training areas
// beside the classic training (commented deals, the learning (LIN) practice deals, mini-bridge stages),
// answered from in-memory state built from the requests.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Game;
import com.seldalin.funbridge.server.StubState.Tournament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Calls of the training areas; {@link #service} answers null for a call that is not one of them. Callers hold the state's lock. */
final class StubTraining {
    static final int LEARNING = 22, COMMENTED = 41, MINIBRIDGE = 44, TOP_CHALLENGE = 10, EASY_CHALLENGE = 29, CHALLENGES_PER_WEEK = 5;
    /** Commented deals: title, theme key, level. */
    private static final String[][] COMMENTED_DEALS = {{"Count your winners", "DECLARER", "1"},
            {"Lead against no trump", "DEFENCE", "1"}, {"Draw the trumps", "DECLARER", "2"}, {"Signal to partner", "DEFENCE", "3"}};
    private static final String[][] THEMES = {{"DECLARER", "Declarer play"}, {"DEFENCE", "Defence"}};
    /** The four mini-bridge stages and the chapter types of each. */
    private static final String[][] STAGES = {{"ALONE", "PARTNER", "DEAD"}, {"HAND_EVAL", "BID", "CONTRACT"},
            {"TRUMP_DISCOVERY", "CHOOSE_CONTRACT"}, {"DEFENCE_LEADER", "DEFENCE_PARTNER"}};
    private static final String WITH_DEALS = "ALONE PARTNER DEAD CONTRACT CHOOSE_CONTRACT DEFENCE_PARTNER";

    private final StubState st;
    private final StubPlay table;
    private Tournament commented;
    /** Learning tournaments by chapter id ("SB1-2-P"). */
    private final Map<String, Tournament> learning = new HashMap<>();
    /** Per player: the table of each mini-bridge deal id played. */
    private final Map<Long, Map<Integer, Game>> miniBridge = new HashMap<>();
    /** Per player: "sb-chapter-deal" -> learning status ordinal sent by the client. */
    private final Map<Long, Map<String, Integer>> progression = new HashMap<>();

    StubTraining(StubState st, StubPlay table) {
        this.st = st;
        this.table = table;
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            // ----- commented deals -----
            case "table/playCommentedDeals":
                return st.obj("tableTournament", st.tableTournament(commentedGame(me, s(b, "dealId"), b.path("nextDeal").asBoolean(false))));
            case "game/getCommentedDealsSummary": {
                ArrayNode filters = st.json.createArrayNode();
                for (String[] t : THEMES) filters.add(st.obj("key", t[0], "title", t[1]));
                return st.obj("familyFilters", st.json.createArrayNode().add(st.obj("familyKey", "THEME", "familyTitle", "Themes",
                        "filters", filters)), "levels", 3, "commentedDeals", commentedDeals(me, b));
            }
            case "game/getCommentedDealsFiltered":
                return commentedDeals(me, b);
            case "game/getCommentedDealDetail": {
                Game g = table.game(String.valueOf(l(b, "gameId", 0))); // a replay's included
                if (g.player != me) throw new Fail("GAME_PLAYER_NOT_FOUND");
                return st.obj("deal", commentedDeal(g.deal, me), "gameDeclarer", String.valueOf(g.play.declarer).trim(),
                        "gameContract", g.play.contract, "gameTricks", g.play.declarerTricks, "levels", 3,
                        "originalTable", st.tableTournament(g));
            }
            // ----- learning (LIN) practice deals -----
            case "tournament/playLearningTournament": {
                String chapter = s(b, "chapterID");
                if (chapter == null) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                Tournament t = learning.computeIfAbsent(chapter, c -> st.newTournament(LEARNING, 2, "Learn bridge " + c, 1,
                        System.currentTimeMillis()));
                Game g = st.nextGame(me, t); // null once played: a new table on the same deal
                return st.obj("tableTournament", st.tableTournament(g == null ? replay(me, t.deals.get(0)) : g));
            }
            case "tournament/setLearningProgression":
                progression.computeIfAbsent(me.id, k -> new HashMap<>()).put(s(b, "sb_id") + "-" + s(b, "chapterID") + "-"
                        + l(b, "dealID", 0), (int) l(b, "status_ordinal", 1));
                return st.obj("result", true);
            case "tournament/getLearningDealCommented": {
                Deal d = st.deals.get(s(b, "dealID"));
                Game g = d == null ? null : st.game(me, d);
                if (g == null) throw new Fail("RESULT_DEAL_NOT_PLAYED");
                StubBridge.Play ref = reference(d);
                return st.obj("dealCommented", st.obj("deal", st.gameDeal(g), "nbTricks", ref.declarerTricks,
                        "commentsBids", "The robots bid " + ref.contract + " by " + ref.declarer + ".",
                        "commentsCards", "Declarer makes " + ref.declarerTricks + " tricks."),
                        "declarerPlayer", String.valueOf(g.play.declarer).trim(), "contractPlayer", g.play.contract,
                        "nbTricksPlayer", g.play.declarerTricks);
            }
            // ----- mini-bridge -----
            case "game/getMinibridgeStages": {
                ArrayNode stages = st.json.createArrayNode();
                for (int i = 0; i < STAGES.length; i++)
                    stages.add(st.obj("id", i + 1, "icon", "", "title", "Stage " + (i + 1), "position", i + 1, "enable", true));
                return st.obj("stageSummaryDtos", st.json.createArrayNode().add(st.obj("title", "Mini-bridge", "position", 1,
                        "stages", stages)));
            }
            case "game/getDealsTricksStages": {
                int stage = (int) l(b, "stageId", 1);
                if (stage < 1 || stage > STAGES.length) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                ArrayNode chapters = st.json.createArrayNode();
                for (int c = 0; c < STAGES[stage - 1].length; c++) {
                    String type = STAGES[stage - 1][c];
                    ArrayNode deals = st.json.createArrayNode();
                    int base = stage * 100 + (c + 1) * 10;
                    deals.add(stageDeal(me, base, "Lesson", true, 1, type));
                    if (WITH_DEALS.contains(type))
                        for (int n = 1; n <= 2; n++) deals.add(stageDeal(me, base + n, "Deal " + n, false, n + 1, type));
                    chapters.add(st.obj("description", type.charAt(0) + type.substring(1).toLowerCase().replace('_', ' '),
                            "order", c + 1, "chapterType", type, "deals", deals));
                }
                return st.obj("deals", chapters);
            }
            case "table/play": {
                if (l(b, "category", 0) != MINIBRIDGE) return null;
                int dealId = (int) l(b, "dealId", -1);
                Tournament t = st.newTournament(MINIBRIDGE, 1, "Mini-bridge", 1, System.currentTimeMillis());
                Game g = st.nextGame(me, t);
                if (dealId != -1) miniBridge.computeIfAbsent(me.id, k -> new HashMap<>()).put(dealId, g);
                ObjectNode table = st.tableTournament(g);
                if (dealId >= 100) // a stage's deal (stageDeal's ids): its chapter, and whether it is the chapter's lesson
                    ((ObjectNode) table.get("currentDeal")).put("chapterType", STAGES[dealId / 100 - 1][dealId / 10 % 10 - 1])
                            .put("isMiniBridgeLesson", dealId % 10 == 0);
                return st.obj("tableTournament", table);
            }
            // ----- elite challenges: a few tournaments a week, the elite one and the easy one -----
            case "result/getSerieTopChallengeSummary":
            case "result/getSerieEasyChallengeSummary": {
                int cat = call.contains("Easy") ? EASY_CHALLENGE : TOP_CHALLENGE;
                List<Tournament> mine = new ArrayList<>();
                for (Tournament t : st.tournaments.values()) if (t.category == cat && st.started(me, t)) mine.add(t);
                mine.sort((x, y) -> Long.compare(st.lastPlay(me, y), st.lastPlay(me, x)));
                List<JsonNode> archives = new ArrayList<>();
                for (int i = 0; i < mine.size() && i < l(b, "nbArchives", 5); i++) archives.add(st.archive(mine.get(i), me));
                return st.obj("nbTotalTournaments", CHALLENGES_PER_WEEK, "nbPlayedTournaments", challengesThisWeek(me, cat),
                        "nbTotalArchives", mine.size(), "archives", st.arr(archives));
            }
            case "tournament/playSerieTopChallengeTournament":
            case "tournament/playSerieEasyChallengeTournament": {
                int cat = call.contains("Easy") ? EASY_CHALLENGE : TOP_CHALLENGE;
                Tournament t = null;
                for (Tournament x : st.tournaments.values())
                    if (x.category == cat && st.started(me, x) && st.nbFinished(me, x) < x.deals.size()) t = x;
                if (t == null) {
                    if (challengesThisWeek(me, cat) >= CHALLENGES_PER_WEEK)
                        throw new Fail(cat == TOP_CHALLENGE ? "SERIE_TOP_CHALLENGE_ALL_PLAYED" : "SERIE_EASY_CHALLENGE_ALL_PLAYED");
                    t = st.poolTournament(me, cat, cat == TOP_CHALLENGE ? 1 : 2, cat == TOP_CHALLENGE ? "Elite challenge" : "Easy challenge", 4);
                }
                return st.obj("tableTournament", st.tableTournament(st.nextGame(me, t)));
            }
            default:
                return null;
        }
    }

    /** Challenges of the category the player began this week (weeks counted from the epoch). */
    private int challengesThisWeek(Account me, int cat) {
        long week = 7 * 86400_000L, start = System.currentTimeMillis() / week * week;
        int n = 0;
        for (Tournament t : st.tournaments.values()) if (t.category == cat && st.started(me, t) && st.lastPlay(me, t) >= start) n++;
        return n;
    }

    /** The deal as four robots bid and play it: the contract, declarer and tricks a commented deal expects. */
    static StubBridge.Play reference(Deal d) {
        StubBridge.Play p = new StubBridge.Play(d.board);
        while (!p.finished) {
            if (p.biddingOver()) p.card(p.robotCard());
            else p.bid(p.robotBid());
        }
        return p;
    }

    private Tournament commentedTournament() {
        if (commented == null) {
            commented = st.newTournament(COMMENTED, 2, "Commented deals", COMMENTED_DEALS.length, System.currentTimeMillis());
            // the client reads these ids as numbers
            for (Deal d : commented.deals) {
                st.deals.remove(d.idStr);
                d.idStr = String.valueOf(st.nextId());
                st.deals.put(d.idStr, d);
            }
        }
        return commented;
    }

    /** The player's table on the asked deal, or on the next commented deal after it (or not finished yet). */
    private Game commentedGame(Account me, String dealId, boolean next) {
        List<Deal> deals = commentedTournament().deals;
        Deal pick = null;
        int from = 0;
        for (int i = 0; i < deals.size(); i++) if (deals.get(i).idStr.equals(dealId)) from = next ? i + 1 : i;
        for (int i = 0; i < deals.size() && pick == null; i++) {
            Deal d = deals.get((from + i) % deals.size());
            if (!st.finished(me, d)) pick = d;
        }
        if (pick == null) pick = deals.get(from % deals.size());
        return replay(me, pick);
    }

    /** The player's unfinished table on the deal, or a new one (a finished one is played again). */
    private Game replay(Account me, Deal d) {
        Game g = st.game(me, d);
        if (g != null && !g.play.finished) return g;
        if (g != null) st.games.remove(g.idStr);
        g = new Game();
        g.id = st.nextId();
        g.idStr = gameIdStr(d, g.id);
        g.player = me;
        g.deal = d;
        g.play = new StubBridge.Play(d.board);
        g.date = System.currentTimeMillis();
        st.games.put(g.idStr, g);
        return g;
    }

    /** A game's id on the deal: the app reads a commented deal's game id as a number. */
    static String gameIdStr(Deal d, long id) {
        return d.tour.category == COMMENTED ? String.valueOf(id) : "g" + id;
    }

    private ObjectNode commentedDeal(Deal d, Account me) {
        String[] info = COMMENTED_DEALS[d.index - 1];
        StubBridge.Play ref = reference(d);
        Game g = st.game(me, d);
        Boolean success = g == null || !g.play.finished ? null : g.play.scoreNS >= ref.scoreNS;
        String title = null;
        for (String[] t : THEMES) if (t[0].equals(info[1])) title = t[1];
        return st.obj("dealId", Long.parseLong(d.idStr), "gameId", g == null ? 0 : g.id, "title", info[0], "success", success,
                "level", Integer.parseInt(info[2]), "comment", info[0] + ": the robots bid " + ref.contract + " and make "
                        + ref.declarerTricks + " tricks.", "lang", "en", "awaitedContract", ref.contract,
                "awaitedDeclarer", String.valueOf(ref.declarer), "awaitedTrick", ref.declarerTricks,
                "categories", st.json.createArrayNode().add(st.obj("key", info[1], "title", title)));
    }

    /** Commented deals matching the filters, levels and "not played" / "not succeeded" flags sent. */
    private ObjectNode commentedDeals(Account me, JsonNode b) {
        List<String> themes = new ArrayList<>();
        List<Integer> levels = new ArrayList<>();
        for (JsonNode n : b.path("filters")) themes.add(n.asText());
        for (JsonNode n : b.path("levels")) levels.add(n.asInt());
        List<JsonNode> l = new ArrayList<>();
        for (Deal d : commentedTournament().deals) {
            ObjectNode n = commentedDeal(d, me);
            if (!themes.isEmpty() && !themes.contains(COMMENTED_DEALS[d.index - 1][1])) continue;
            if (!levels.isEmpty() && !levels.contains(n.get("level").asInt())) continue;
            if (b.path("notPlayed").asBoolean(false) && !n.get("success").isNull()) continue;
            if (b.path("notSucceeded").asBoolean(false) && n.get("success").asBoolean(false)) continue;
            l.add(n);
        }
        int offset = (int) l(b, "offset", 0);
        return st.obj("deals", st.arr(l.subList(Math.min(offset, l.size()), l.size())), "totalDeals", l.size(), "offset", offset);
    }

    private ObjectNode stageDeal(Account me, int dealId, String title, boolean lesson, int order, String type) {
        Game g = miniBridge.getOrDefault(me.id, new HashMap<>()).get(dealId);
        String status = g == null ? "unprogress" : !g.play.finished ? "inprogress" : "success";
        return st.obj("title", title, "description", "", "order", order, "dealId", dealId, "board", dealId % 16 + 1,
                "isLesson", lesson, "status", status, "chapterType", type);
    }
}
