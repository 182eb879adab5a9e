// Stand-in for the game's server (not rebuilt), for running the app on this machine: the social areas
// (friend links, duels, pair tournaments and their invitations, the community lists), answered from
// in-memory state built from the requests.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Game;
import com.seldalin.funbridge.server.StubState.Tournament;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Calls of the social areas; {@link #service} answers null for a call that is not one of them. Callers hold the state's lock. */
final class StubSocial {
    /** Relation bits (ViewAccountFragment): followed, friend, request pending, blocked, request sent by me. */
    static final int FOLLOW = 1, FRIEND = 2, REQUEST = 4, BLOCK = 8, SENT = 16;
    static final int DUEL = 5, PAIR = 40, ARGINE = -2, DUEL_DEALS = 5;
    private static final long HOUR = 3600_000L;

    private final StubState st;
    private final FunBridgeServerStub server;

    /** The duels between two players (the robot Argine is player -2): one open challenge or duel at a time, and the past ones. */
    static final class Duel {
        long id;
        String idStr;
        long a, b, requester, expiration, date;
        boolean requested, inProgress;
        /** Who asked to reset the past results (0: nobody), and who took the duel off his list. */
        long resetBy;
        final java.util.Set<Long> hiddenBy = new java.util.HashSet<>();
        Tournament tour;
        /** The finished duels' IMP totals, from a's side. */
        final List<Double> results = new ArrayList<>();
    }

    static final class Invitation {
        long id, sender, receiver, category, tournamentId, start, end;
        Boolean accepted;
    }

    static final class PairTour {
        long id;
        Tournament tour;
        String chatroomId;
        /** Its rotations (one deal each, against the next opponents) and their length in ms: a pair's rotations begin at its first table. */
        int nbTours;
        long tourDuration;

        /** The deals of one rotation. */
        int dealsPerTour() {
            return tour.deals.size() / nbTours;
        }
        /** Registered player -> partner. */
        final Map<Long, Long> partners = new LinkedHashMap<>();
    }

    final Map<Long, Duel> duels = new LinkedHashMap<>();
    final Map<Long, Invitation> invitations = new LinkedHashMap<>();
    final Map<Long, PairTour> pairs = new LinkedHashMap<>();
    /** The accepted invitations to a table (StubMultiplayer seats them). */
    final Map<Long, Invitation> tables = new LinkedHashMap<>();

    StubSocial(StubState st, FunBridgeServerStub server) {
        this.st = st;
        this.server = server;
        long now = System.currentTimeMillis();
        for (int i = 0; i < 2; i++) {
            PairTour p = new PairTour();
            p.tour = st.newTournament(PAIR, 1, "Pair tournament " + (i + 1), 4, now);
            p.tour.begin = now - HOUR + i * 24 * HOUR;
            p.tour.end = p.tour.begin + 2 * HOUR;
            p.nbTours = p.tour.deals.size();
            p.tourDuration = 120_000L;
            p.id = p.tour.id;
            pairs.put(p.id, p);
        }
    }

    private Account player(long id) {
        Account a = st.accounts.get(id);
        if (a == null) throw new Fail("PLAYER_NOT_EXISTING");
        return a;
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            // ----- duels -----
            case "tournament/getDuels":
                return getDuels(me, b.path("friends").asBoolean(false), (int) l(b, "offset", 0), (int) l(b, "nbMax", 100), s(b, "search"));
            case "tournament/requestDuel":
                return st.obj("duelHistory", requestDuel(me, l(b, "playerID", 0)));
            case "tournament/answerDuelRequest":
                return st.obj("duelHistory", answerDuel(me, duel(s(b, "playerDuelIDstr")), b.path("answer").asBoolean(false)));
            case "tournament/getDuel": {
                Duel d = null;
                for (Duel x : duels.values()) if (x.tour != null && x.tour.idStr.equals(s(b, "tourIDstr"))) d = x;
                if (d == null) throw new Fail("TOURNAMENT_CLOSED");
                return st.obj("tournamentDuel", tournamentDuel(d, me));
            }
            case "tournament/playTournamentDuel": {
                Duel d = null;
                for (Duel x : duels.values()) if (x.inProgress && x.tour.idStr.equals(s(b, "tournamentIDstr")) && (x.a == me.id || x.b == me.id)) d = x;
                if (d == null) throw new Fail("TOURNAMENT_CLOSED");
                return server.play(me, d.tour, b);
            }
            case "tournament/getDuelHistory": {
                Duel d = duel(s(b, "playerDuelIDstr"));
                checkEnd(d);
                List<JsonNode> l = new ArrayList<>();
                for (double r : d.results) {
                    double mine = d.a == me.id ? r : -r;
                    l.add(st.obj("tourIDstr", d.tour.idStr, "resultPlayer1", Math.max(mine, 0), "resultPlayer2", Math.max(-mine, 0),
                            "dateFinish", d.date));
                }
                return st.obj("duelHistory", duelHistory(d, me), "listTournamentResultDuel", st.arr(l));
            }
            case "player/getPlayerDuels": {
                Account who = player(l(b, "playerID", me.id));
                List<JsonNode> l = new ArrayList<>();
                for (Duel d : duels.values()) {
                    if ((d.a != who.id && d.b != who.id) || d.results.isEmpty()) continue;
                    ObjectNode h = duelHistory(d, who);
                    JsonNode o = h.get("player2");
                    l.add(st.obj("playerID", o.get("playerID"), "pseudo", o.get("pseudo"), "countryCode", o.get("countryCode"),
                            "avatar", false, "connected", o.get("connected"), "nbDuelWin", h.get("nbWinPlayer1"),
                            "nbDuelDraw", h.get("nbDraw"), "nbDuelLost", h.get("nbWinPlayer2")));
                }
                return st.obj("playerDuels", st.arr(l), "totalSize", l.size(), "offset", 0);
            }
            case "tournament/removePlayerFromDuelList": {
                Duel d = between(me.id, l(b, "playerID", 0), false);
                if (d == null) throw new Fail("PLAYER_DUEL_NOT_EXISTING");
                if (d.inProgress) throw new Fail("PLAYER_DUEL_IN_PROGRESS");
                d.hiddenBy.add(me.id);
                return st.obj("result", true);
            }
            case "tournament/resetDuelHistory": {
                Duel d = duel(s(b, "playerDuelIDstr"));
                if (d.a != me.id && d.b != me.id) throw new Fail("PLAYER_DUEL_NOT_EXISTING");
                // the robot agrees at once; a player answers from his visit card
                if (d.a == ARGINE || d.b == ARGINE) d.results.clear();
                else d.resetBy = me.id;
                return st.obj("duelHistory", duelHistory(d, me));
            }
            case "tournament/answerDuelReset": {
                Duel d = duel(s(b, "playerDuelIDstr"));
                if (d.resetBy == 0 || d.resetBy == me.id || (d.a != me.id && d.b != me.id)) throw new Fail("PLAYER_DUEL_STATUS_NOT_VALID");
                if (b.path("answer").asBoolean(false)) d.results.clear();
                d.resetBy = 0;
                return st.obj("duelHistory", duelHistory(d, me));
            }
            case "tournament/setMatchMakingEnabled":
                return st.obj("result", true);
            // ----- pair tournaments -----
            case "tournament/getPairTournaments":
            case "tournament/getPairTournamentsHistory": {
                boolean history = call.endsWith("History");
                long now = System.currentTimeMillis();
                List<JsonNode> l = new ArrayList<>();
                for (PairTour p : pairs.values()) if ((p.tour.end < now) == history) l.add(pairTour(p, me));
                return st.obj("tournaments", st.arr(l));
            }
            case "tournament/getPairTournament":
                return st.obj("tournament", pairTour(pair(l(b, "tournamentId", 0)), me));
            case "tournament/searchPartner": {
                PairTour p = pair(l(b, "tournamentId", 0));
                String pattern = s(b, "pattern") == null ? "" : s(b, "pattern").toLowerCase();
                List<JsonNode> l = new ArrayList<>();
                for (Account a : st.accounts.values())
                    if (a != me && !a.guest && a.pseudo.toLowerCase().contains(pattern)) {
                        String status = p.partners.containsKey(a.id) ? "REGISTERED" : "NONE";
                        for (Invitation i : invitations.values())
                            if (i.tournamentId == p.id && i.sender == me.id && i.receiver == a.id) status = "INVITATION_SENT";
                            else if (i.tournamentId == p.id && i.sender == a.id && i.receiver == me.id) status = "INVITATION_RECEIVED";
                        l.add(st.playerLight(a, me).put("status", status));
                    }
                return st.obj("partners", st.arr(l), "listPlayer", st.json.createArrayNode());
            }
            case "tournament/listPairTournamentParticipants": {
                PairTour p = pair(l(b, "tournamentId", 0));
                List<JsonNode> l = new ArrayList<>();
                for (Map.Entry<Long, Long> e : p.partners.entrySet())
                    if (e.getKey() < e.getValue())
                        l.add(st.obj("player", st.playerLight(player(e.getKey()), me), "partner", st.playerLight(player(e.getValue()), me)));
                return st.obj("participants", st.arr(l), "totalParticipants", l.size(), "totalFriends", 0);
            }
            case "result/pairTournamentRanking": {
                // the pairs that played, best first
                PairTour p = pair(l(b, "tournamentId", 0));
                List<ObjectNode> l = new ArrayList<>();
                for (Map.Entry<Long, Long> e : p.partners.entrySet()) {
                    Account a = player(e.getKey());
                    if (e.getKey() > e.getValue() || st.nbFinished(a, p.tour) == 0) continue;
                    l.add(st.obj("pair", st.obj("player", st.playerLight(a, me), "partner", st.playerLight(player(e.getValue()), me)),
                            "result", st.tournamentResult(a, p.tour), "resultType", p.tour.resultType));
                }
                l.sort((x, y) -> Double.compare(y.get("result").asDouble(), x.get("result").asDouble()));
                for (int i = 0; i < l.size(); i++) l.get(i).put("rank", i + 1);
                return st.obj("items", st.arr(l), "totalSize", l.size(), "offset", 0);
            }
            case "tournament/unsubscribe": {
                PairTour p = pair(l(b, "tournamentId", 0));
                Long partner = p.partners.remove(me.id);
                if (partner != null) p.partners.remove(partner);
                return st.obj("result", true);
            }
            case "tournament/playPairTournament":
                throw new Fail("COMMON_FEATURE_UNAVAILABLE");
            // ----- invitations (pair tournaments and multiplayer tables) -----
            case "player/invitations/send": {
                Account to = player(l(b, "receiverId", 0));
                Invitation i = new Invitation();
                i.id = st.nextId();
                i.sender = me.id;
                i.receiver = to.id;
                i.category = l(b, "category", PAIR);
                i.tournamentId = l(b, "tournamentId", 0);
                i.start = System.currentTimeMillis();
                i.end = i.tournamentId != 0 ? pair(i.tournamentId).tour.end : i.start + HOUR;
                invitations.put(i.id, i);
                st.event(to, "GENERAL", null, "INVITATION", invitation(i).toString(), null);
                return invitation(i);
            }
            case "player/invitations/accept":
            case "player/invitations/decline":
            case "player/invitations/cancel": {
                Invitation i = invitations.get(l(b, "invitationId", 0));
                if (i == null || (i.receiver != me.id && i.sender != me.id)) throw new Fail("INVITATION_NOT_FOUND");
                invitations.remove(i.id);
                i.accepted = call.endsWith("accept");
                if (i.accepted && i.tournamentId == 0) tables.put(i.id, i);
                if (i.accepted && i.tournamentId != 0) {
                    PairTour p = pair(i.tournamentId);
                    p.partners.put(i.sender, i.receiver);
                    p.partners.put(i.receiver, i.sender);
                    st.chatrooms.get(p.chatroomId).participants.addAll(List.of(i.sender, i.receiver));
                    invitations.values().removeIf(o -> o.tournamentId == i.tournamentId
                            && (o.sender == i.sender || o.sender == i.receiver || o.receiver == i.sender || o.receiver == i.receiver));
                }
                Account other = player(me.id == i.sender ? i.receiver : i.sender);
                if (!call.endsWith("cancel")) st.event(other, "GENERAL", null, "INVITATION_RESPONSE", invitation(i).toString(), null);
                return invitation(i);
            }
            // ----- community -----
            case "player/getListCountryPlayer": {
                Map<String, Integer> count = new LinkedHashMap<>();
                for (Account a : st.accounts.values()) if (!a.guest && st.connected(a)) count.merge(a.country, 1, Integer::sum);
                List<JsonNode> l = new ArrayList<>();
                for (Map.Entry<String, Integer> e : count.entrySet()) l.add(st.obj("countryCode", e.getKey(), "nbPlayers", e.getValue()));
                return st.obj("listCountryPlayer", st.arr(l));
            }
            default:
                return null;
        }
    }

    // ---------------- friend links ----------------

    /**
     * A link change asked by me toward other. A request (bit 4) marks both sides pending (mine also
     * "sent by me") and keeps the message; the receiver's accept (bit 2 without 4) makes both friends;
     * a mask without 2 and 4 refuses, cancels or removes the friendship on both sides. Follow and
     * block bits are mine alone. The other player is told by a CHANGE_LINK event.
     */
    JsonNode setLink(Account me, Account other, int mask, String message) {
        int mine = st.link(me, other), theirs = st.link(other, me);
        boolean asked = (mine & REQUEST) != 0 && (mine & SENT) == 0;
        int pair = FRIEND | REQUEST | SENT;
        if ((mine & FRIEND) != 0 && (mask & FRIEND) != 0) {
            // still friends: only follow / block change
        } else if (asked && (mask & (FRIEND | REQUEST)) != 0) {
            mine = (mine & ~pair) | FRIEND;
            theirs = (theirs & ~pair) | FRIEND;
            me.requests.remove(other.id);
        } else if ((mask & REQUEST) != 0 && (mine & REQUEST) == 0 && (theirs & BLOCK) == 0) {
            mine = (mine & ~pair) | REQUEST | SENT;
            theirs = (theirs & ~pair) | REQUEST;
            other.requests.put(me.id, message == null ? "" : message);
        } else if ((mask & (FRIEND | REQUEST)) == 0) {
            mine &= ~pair;
            theirs &= ~pair;
            me.requests.remove(other.id);
            other.requests.remove(me.id);
        }
        mine = (mine & ~(FOLLOW | BLOCK)) | (mask & (FOLLOW | BLOCK));
        me.links.put(other.id, mine);
        other.links.put(me.id, theirs);
        st.event(other, "GENERAL", null, "CHANGE_LINK", st.obj("playerID", me.id, "linkMask", theirs).toString(), null);
        return st.obj("mask", mine);
    }

    // ---------------- duels ----------------

    /** For a test's setup: a duel between the two players, both sides' deals played by the robots to the end. */
    void playedDuel(Account x, Account y) {
        Duel d = between(x.id, y.id, true);
        start(d);
        for (Account a : new Account[] {x, y})
            for (Game g = st.nextGame(a, d.tour); g != null; g = st.nextGame(a, d.tour))
                while (!g.play.finished) {
                    if (g.play.biddingOver()) g.play.card(g.play.robotCard());
                    else g.play.bid(g.play.robotBid());
                }
        checkEnd(d);
    }

    /**
     * The duel between the viewer and another player, as the other's visit card shows it: with no duel id while
     * getDuels does not list it (the app adds a card's duel that has an id to its list of duels).
     */
    ObjectNode cardDuel(Account me, Account other) {
        Duel d = between(me.id, other.id, true);
        checkEnd(d);
        ObjectNode h = duelHistory(d, me);
        if (!listed(d)) h.putNull("playerDuelIDstr");
        return h;
    }

    /** A duel the lists show: asked for, in progress or with past results. */
    private static boolean listed(Duel d) {
        return d.requested || d.inProgress || !d.results.isEmpty();
    }

    private Duel duel(String idStr) {
        for (Duel d : duels.values()) if (d.idStr.equals(idStr)) return d;
        throw new Fail("PLAYER_DUEL_NOT_FOUND");
    }

    private Duel between(long x, long y, boolean create) {
        for (Duel d : duels.values()) if ((d.a == x && d.b == y) || (d.a == y && d.b == x)) return d;
        if (!create) return null;
        Duel d = new Duel();
        d.id = st.nextId();
        d.idStr = "pd" + d.id;
        d.a = x;
        d.b = y;
        duels.put(d.id, d);
        return d;
    }

    private ObjectNode gamePlayer(long id, Account viewer) {
        if (id == ARGINE) return st.gamePlayer(ARGINE, StubState.ROBOT, true, null);
        Account a = player(id);
        return st.gamePlayer(a.id, a.pseudo, st.connected(a), a.country);
    }

    /** 3: a challenge to answer, 2: my challenge waiting, 1: in progress, 4: my deals played (waiting for the other), 0: none. */
    private int status(Duel d, Account viewer) {
        if (d.requested) return d.requester == viewer.id ? 2 : 3;
        if (!d.inProgress) return 0;
        return played(viewer.id, d) == d.tour.deals.size() ? 4 : 1;
    }

    private int played(long playerId, Duel d) {
        Account a = st.accounts.get(playerId);
        return a == null ? d.tour.deals.size() : st.nbFinished(a, d.tour);
    }

    ObjectNode duelHistory(Duel d, Account viewer) {
        long other = d.a == viewer.id ? d.b : d.a;
        int win = 0, draw = 0, lose = 0;
        List<String> trend = new ArrayList<>();
        for (double r : d.results) {
            double mine = d.a == viewer.id ? r : -r;
            if (mine > 0) win++;
            else if (mine < 0) lose++;
            else draw++;
            trend.add(mine > 0 ? "VICTORY" : mine < 0 ? "DEFEAT" : "DRAW");
        }
        return st.obj("playerDuelIDstr", d.idStr, "playerDuelID", d.id, "player1", gamePlayer(viewer.id, viewer),
                "player2", gamePlayer(other, viewer), "status", status(d, viewer), "expirationDate", d.expiration,
                "dateLastDuel", d.date, "nbWinPlayer1", win, "nbDraw", draw, "nbWinPlayer2", lose,
                "resetRequest", d.resetBy == 0 ? 0 : d.resetBy == viewer.id ? 1 : 2,
                "trend", st.json.valueToTree(trend), "tourIDstr", d.tour == null ? null : d.tour.idStr);
    }

    private void duelEvent(Duel d, long to, int type) {
        Account a = st.accounts.get(to);
        if (a != null) st.event(a, "DUEL", st.obj("type", type, "message", "", "duelHistory", duelHistory(d, a)).toString(), null, null, null);
    }

    private JsonNode requestDuel(Account me, long otherId) {
        if (otherId == me.id) throw new Fail("PLAYER_DUEL_STATUS_NOT_VALID");
        if (otherId != ARGINE) player(otherId);
        Duel d = between(me.id, otherId, true);
        d.hiddenBy.clear();
        checkEnd(d);
        if (d.inProgress) throw new Fail("PLAYER_DUEL_STATUS_NOT_VALID");
        if (d.requested && d.requester != me.id) return answerDuel(me, d, true);
        d.date = System.currentTimeMillis();
        if (otherId == ARGINE) {
            start(d);
        } else {
            d.requested = true;
            d.requester = me.id;
            d.expiration = d.date + 24 * HOUR;
            duelEvent(d, otherId, 1);
        }
        return duelHistory(d, me);
    }

    private JsonNode answerDuel(Account me, Duel d, boolean answer) {
        if (!d.requested || d.requester == me.id || (d.a != me.id && d.b != me.id)) throw new Fail("PLAYER_DUEL_STATUS_NOT_VALID");
        d.requested = false;
        if (answer) start(d);
        duelEvent(d, d.requester, answer ? 2 : 3);
        return duelHistory(d, me);
    }

    private void start(Duel d) {
        long now = System.currentTimeMillis();
        d.inProgress = true;
        st.duelsInProgress++;
        d.date = now;
        d.expiration = now + 7 * 24 * HOUR;
        d.tour = st.newTournament(DUEL, 2, "Duel", DUEL_DEALS, now);
        d.tour.end = d.expiration;
    }

    /** A duel whose deals both players have played is over: its IMP total joins the past results. */
    private void checkEnd(Duel d) {
        if (!d.inProgress || played(d.a, d) < d.tour.deals.size() || played(d.b, d) < d.tour.deals.size()) return;
        double sum = 0;
        for (Deal deal : d.tour.deals) {
            Double r = dealResult(d, deal);
            if (r != null) sum += r;
        }
        d.results.add(sum);
        d.inProgress = false;
        st.duelsInProgress--;
    }

    private Game robotGame(Duel d, Deal deal) {
        Game g = new Game();
        g.deal = deal;
        g.play = new StubBridge.Play(deal.board);
        while (!g.play.finished) {
            if (g.play.biddingOver()) g.play.card(g.play.robotCard());
            else g.play.bid(g.play.robotBid());
        }
        return g;
    }

    private final Map<String, Game> robotGames = new LinkedHashMap<>();

    /** The game of a duel's side on a deal: the player's own, or the robot's played out when asked. */
    private Game sideGame(long playerId, Deal deal, Duel d) {
        if (playerId == ARGINE) return robotGames.computeIfAbsent(deal.idStr, k -> robotGame(d, deal));
        Account a = st.accounts.get(playerId);
        return a == null ? null : st.game(a, deal);
    }

    /** IMPs of a's score against b's on the deal, once both have played it. */
    private Double dealResult(Duel d, Deal deal) {
        Game ga = sideGame(d.a, deal, d), gb = sideGame(d.b, deal, d);
        if (ga == null || gb == null || !ga.play.finished || !gb.play.finished) return null;
        return (double) StubBridge.imps(ga.play.scoreNS - gb.play.scoreNS);
    }

    private ObjectNode tournamentDuel(Duel d, Account viewer) {
        checkEnd(d);
        boolean first = d.a == viewer.id;
        long other = first ? d.b : d.a;
        List<JsonNode> deals = new ArrayList<>();
        for (Deal deal : d.tour.deals) {
            Game g1 = st.game(viewer, deal);
            boolean played1 = g1 != null && g1.play.finished;
            Game g2 = other == ARGINE && !played1 ? null : sideGame(other, deal, d);
            boolean played2 = g2 != null && g2.play.finished;
            Double r = dealResult(d, deal);
            ObjectNode n = st.obj("dealIDstr", deal.idStr, "playedPlayer1", played1, "playedPlayer2", played2,
                    "result", r == null ? null : first ? r : -r);
            if (played1) side(n, "1", g1);
            if (played2 && played1) side(n, "2", g2);
            deals.add(n);
        }
        return st.obj("tourIDstr", d.tour.idStr, "player1", gamePlayer(viewer.id, viewer), "player2", gamePlayer(other, viewer),
                "nbDeal", d.tour.deals.size(), "listDeal", st.arr(deals));
    }

    private static void side(ObjectNode n, String k, Game g) {
        StubBridge.Play p = g.play;
        n.put("gameIDPlayer" + k + "str", g.idStr);
        n.put("scorePlayer" + k, p.scoreNS);
        n.put("nbTricksPlayer" + k, p.declarerTricks);
        n.put("contractPlayer" + k, p.contract);
        n.put("declarerPlayer" + k, p.declarer == ' ' ? "" : String.valueOf(p.declarer));
        n.put("leadPlayer" + k, p.cards.isEmpty() ? "" : p.cards.get(0));
    }

    /**
     * The challenges list (invitations, then duels in progress, then the others), or with friends the
     * player's friends each with the duel state against him (connected ones first).
     */
    private JsonNode getDuels(Account me, boolean friends, int offset, int max, String search) {
        List<ObjectNode> rows = new ArrayList<>();
        if (friends) {
            List<ObjectNode> off = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : me.links.entrySet()) {
                Account f = st.accounts.get(e.getKey());
                if (f == null || (e.getValue() & FRIEND) == 0) continue;
                if (search != null && !search.isEmpty() && !f.pseudo.toLowerCase().contains(search.toLowerCase())) continue;
                Duel d = between(me.id, f.id, false);
                if (d != null) checkEnd(d);
                ObjectNode n = d != null ? duelHistory(d, me) : st.obj("playerDuelIDstr", "-1", "playerDuelID", -1,
                        "player1", gamePlayer(me.id, me), "player2", gamePlayer(f.id, me), "status", 0, "nbWinPlayer1", 0,
                        "nbDraw", 0, "nbWinPlayer2", 0, "trend", st.json.createArrayNode());
                (st.connected(f) ? rows : off).add(n);
            }
            int firstOff = rows.size();
            rows.addAll(off);
            List<ObjectNode> page = rows.subList(Math.min(offset, rows.size()), Math.min(offset + max, rows.size()));
            return st.obj("results", st.arr(page), "offset", offset, "totalSize", rows.size(),
                    "firstConnectedFriend", firstOff > 0 ? rows.get(0).path("player2").path("playerID").asLong() : -1,
                    "firstNotConnectedFriend", firstOff < rows.size() ? rows.get(firstOff).path("player2").path("playerID").asLong() : -1);
        }
        for (Duel d : duels.values()) {
            if ((d.a != me.id && d.b != me.id) || d.hiddenBy.contains(me.id)) continue;
            checkEnd(d);
            if (listed(d)) rows.add(duelHistory(d, me));
        }
        // a player without duels is offered the robot Argine as his first opponent
        if (rows.isEmpty())
            rows.add(st.obj("playerDuelIDstr", "-1", "playerDuelID", -1, "player1", gamePlayer(me.id, me),
                    "player2", gamePlayer(ARGINE, me), "status", 0, "nbWinPlayer1", 0, "nbDraw", 0, "nbWinPlayer2", 0,
                    "trend", st.json.createArrayNode()));
        rows.sort((x, y) -> rank(x) - rank(y));
        long[] first = {0, 0, 0}; // 0: none (the robot's offered duel has the id -1)
        for (ObjectNode n : rows) {
            int r = rank(n);
            if (first[r] == 0) first[r] = n.get("playerDuelID").asLong();
        }
        List<ObjectNode> page = rows.subList(Math.min(offset, rows.size()), Math.min(offset + max, rows.size()));
        return st.obj("results", st.arr(page), "offset", offset, "totalSize", rows.size(),
                "firstInvitationForDuelId", first[0], "firstInProgressDuelId", first[1], "firstPlayedDuelId", first[2]);
    }

    private static int rank(JsonNode duelHistory) {
        int s = duelHistory.get("status").asInt();
        return s == 3 ? 0 : s == 1 || s == 4 ? 1 : 2;
    }

    // ---------------- pair tournaments ----------------

    private PairTour pair(long id) {
        PairTour p = pairs.get(id);
        if (p == null) throw new Fail("TOURNAMENT_CLOSED");
        return p;
    }

    private ObjectNode invitation(Invitation i) {
        Account s = player(i.sender), r = player(i.receiver);
        return st.obj("invitationId", i.id, "sender", st.obj("id", s.id, "pseudo", s.pseudo, "avatar", false),
                "receiver", st.obj("id", r.id, "pseudo", r.pseudo, "avatar", false), "startDate", i.start, "endDate", i.end,
                "invitationAccepted", i.accepted, "category", i.category, "resultType", 1);
    }

    private ObjectNode pairTour(PairTour p, Account me) {
        List<JsonNode> inv = new ArrayList<>();
        for (Invitation i : invitations.values())
            if (i.tournamentId == p.id && (i.sender == me.id || i.receiver == me.id)) inv.add(invitation(i));
        int friends = 0;
        for (long id : p.partners.keySet()) if ((st.link(me, player(id)) & FRIEND) != 0) friends++;
        Long partner = p.partners.get(me.id);
        int played = st.nbFinished(me, p.tour);
        return st.obj("tournamentId", p.id, "chatroomId", Long.parseLong(p.chatroomId), "name", p.tour.name, "startDate", p.tour.begin,
                "endDate", p.tour.end, "nbPlayersRegistered", p.partners.size(), "nbFriendsRegistered", friends,
                "resultType", p.tour.resultType, "accessType", "DEAL", "cost", 0, "federation", 0, "excluded", false,
                "playStatus", played == 0 ? "NONE" : played < p.tour.deals.size() ? "STARTED" : "PLAYED",
                "nbDeals", p.tour.deals.size(), "rank", -1, "totalParticipants", p.partners.size() / 2,
                "partner", partner == null ? null : st.playerLight(player(partner), me), "invitations", st.arr(inv),
                "nbTours", p.nbTours, "tourDuration", p.tourDuration / 1000);
    }
}
