// Stand-in for the game's server (not rebuilt), for running the app on this machine: the tables with other
// people (pair tournaments, play with a partner), their seats, players and events, answered from its state.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Game;
import com.seldalin.funbridge.server.StubState.Tournament;

/**
 * Calls of the multiplayer tables; {@link #service} answers null for a call that is not one of them. A seat
 * whose player has not come to the table is played by the robots. Callers hold the state's lock.
 */
final class StubMultiplayer {
    /** Categories of a table with a partner (or at four) and of a private table. */
    static final long PARTNER = 33, PRIVATE = 35;
    private static final long DAY = 86400_000L;
    /** A seat's time to move, and the time the opponents have to answer a claim. */
    private static final long DELAY_TO_PLAY = 30_000L, CLAIM_DELAY = 20_000L;
    /** The rotations' ends of every pair tournament. */
    private static final java.util.Timer ROTATIONS = new java.util.Timer("pair-rotations", true);
    /** Each pair's rotations (by tournament and the pair's first partner): when the first began, and how many have ended. */
    private final java.util.Map<String, Rotations> rotations = new java.util.HashMap<>();
    private final StubState st;
    private final FunBridgeServerStub server;
    private final StubSocial social;
    /** The claim waiting for the answers of the opponents who sit at the table: its seat, tricks and who accepted. */
    private final java.util.Map<Game, Claim> claims = new java.util.HashMap<>();

    private static final class Rotations {
        long start;
        int ended;
    }

    private static final class Claim {
        char seat;
        int tricks;
        final java.util.Set<Account> accepted = new java.util.HashSet<>();
    }

    StubMultiplayer(StubState st, FunBridgeServerStub server, StubSocial social) {
        this.st = st;
        this.server = server;
        this.social = social;
        // the client reads a pair tournament's id (Rotation.tournamentId against tourIDstr) and its deals' ids as numbers
        for (StubSocial.PairTour p : social.pairs.values()) {
            st.tournaments.remove(p.tour.idStr);
            p.tour.idStr = String.valueOf(p.tour.id);
            st.tournaments.put(p.tour.idStr, p.tour);
            for (Deal d : p.tour.deals) {
                st.deals.remove(d.idStr);
                d.idStr = String.valueOf(st.nextId());
                st.deals.put(d.idStr, d);
            }
            // the tournament's chat (PairTournament.chatroomId, a number), joined by the pairs that register
            StubState.Chatroom c = new StubState.Chatroom();
            c.id = p.chatroomId = String.valueOf(st.nextId());
            c.name = p.tour.name;
            c.type = "GROUP";
            c.updated = System.currentTimeMillis();
            st.chatrooms.put(c.id, c);
        }
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            case "table/play": {
                long category = l(b, "category", 0);
                if (category == StubSocial.PAIR) return pairTable(me, l(b, "tournamentId", 0));
                if (category != PARTNER && category != PRIVATE) return null;
                return st.obj("tableTournament", partnerTable(me, category, social.tables.get(l(b, "invitationId", 0))));
            }
            case "player/matchmaking/waiting": {
                // the players at a table of the category that is not over
                java.util.Set<Account> waiting = new java.util.HashSet<>();
                for (Game g : st.games.values())
                    if (g.deal.tour.category == l(b, "category", PARTNER) && !g.play.finished) waiting.addAll(st.humans(g));
                return st.obj("nbrOfPlayers", waiting.size());
            }
            case "result/pairTournamentDealRanking":
                return dealRanking(me, st.deals.get(String.valueOf(l(b, "dealId", 0))), (int) l(b, "offset", 0), (int) l(b, "nbMax", 50));
            case "result/getMultiplayerHistory":
                return history(me, l(b, "categoryID", PARTNER), (int) l(b, "offset", 0), (int) l(b, "nbMaxResult", 20));
            case "table/agoraToken/request": {
                // the video call of a table the player sits at ("table-<tableID>", KTGameActivity.callAgoraToken)
                String channel = FunBridgeServerStub.s(b, "channel");
                for (Game g : st.games.values())
                    if (("table-" + g.id).equals(channel) && g.seats.containsValue(me))
                        return st.obj("agoraConfig", st.obj("appId", "stand-in", "channel", channel, "token", channel + "/" + me.id));
                throw new Fail("GAME_PLAYER_NOT_FOUND");
            }
            case "table/exclude":
            case "table/takePlace": {
                // the leader (South) frees a seat for the robots, or the player sits at a free seat
                Game g = null;
                for (Game x : st.games.values()) if (x.id == l(b, "tableId", 0) && !x.seats.isEmpty()) g = x;
                String position = FunBridgeServerStub.s(b, "position");
                if (g == null || position == null || position.isEmpty()) throw new Fail("GAME_PLAYER_NOT_FOUND");
                char seat = position.charAt(0);
                boolean exclude = call.endsWith("exclude");
                if (exclude ? g.seats.get('S') != me || seat == 'S' : g.seats.containsKey(seat)) throw new Fail("GAME_PLAYER_NOT_FOUND");
                if (exclude) {
                    Account out = g.seats.remove(seat);
                    if (out != null) {
                        g.play.humans = g.play.humans.replace(String.valueOf(seat), "");
                        st.event(out, "MULTI", null, "KICKED_FROM_TABLE", st.obj("position", String.valueOf(seat), "playerId", out.id,
                                "reason", "EXCLUDED").toString(), g.idStr);
                    }
                } else g.seats.put(seat, me);
                join(g, me);
                if (exclude) server.robots(g);
                return st.obj("result", true, "success", true);
            }
            case "table/leave":
                // the player's seats at the tables he leaves are played by the robots
                for (Game g : st.games.values()) {
                    if (g.play.finished || !g.seats.containsValue(me) || g.deal.tour.category != l(b, "category", 0)) continue;
                    for (java.util.Map.Entry<Character, Account> e : g.seats.entrySet())
                        if (e.getValue() == me) g.play.humans = g.play.humans.replace(String.valueOf(e.getKey()), "");
                    for (Account a : st.humans(g)) st.event(a, "MULTI", null, "TABLE", st.table(g).toString(), g.idStr);
                    server.robots(g);
                }
                return st.obj("status", true);
            case "table/ready":
                return st.obj("status", true);
            case "table/timer/start":
            case "table/timer/wait": {
                // the clock of a seat at the player's table starts, or the seat to play is given more time
                Game g = table(me);
                String position = FunBridgeServerStub.s(b, "position");
                if (g == null || position == null || position.isEmpty() || "NESW".indexOf(position.charAt(0)) < 0) throw new Fail("GAME_PLAYER_NOT_FOUND");
                char seat = position.charAt(0);
                boolean start = call.endsWith("start");
                if (!start && seat != g.play.current) throw new Fail("GAME_NOT_CURRENT_PLAYER");
                Account a = g.seats.get(seat);
                long now = System.currentTimeMillis();
                String timer = st.obj("playerId", a == null || g.play.humans.indexOf(seat) < 0 ? -2 : a.id, "position", position.substring(0, 1),
                        "startDate", now, "endDate", now + DELAY_TO_PLAY).toString();
                for (Account h : st.humans(g)) st.event(h, "MULTI", null, start ? "TIMER_DELAY_TO_PLAY" : "TIMER_DELAY_ADDED_TO_PLAY", timer, g.idStr);
                return st.obj("status", true);
            }
            case "game/claimRequest": {
                // declarer's side claims tricks: the opponents who sit at the table answer, the robots at once
                Game g = table(me);
                if (g == null || !g.play.biddingOver() || claims.containsKey(g)) return st.obj("result", false);
                Claim c = new Claim();
                for (java.util.Map.Entry<Character, Account> e : g.seats.entrySet()) if (e.getValue() == me) c.seat = e.getKey();
                c.tricks = (int) l(b, "numTricks", -1);
                if ("NS".indexOf(c.seat) < 0 || c.tricks < 0 || c.tricks > 13 - g.play.tricksWinner.length()) return st.obj("result", false);
                claims.put(g, c);
                claimEvent(g, c, "REQUEST");
                if (opponents(g).isEmpty()) answer(g, c, g.play.sureWinners(true) >= c.tricks);
                return st.obj("result", true);
            }
            case "game/claimResponse": {
                Game g = table(me);
                Claim c = g == null ? null : claims.get(g);
                if (c == null || !opponents(g).contains(me)) return st.obj("result", false);
                c.accepted.add(me);
                if (!b.path("response").asBoolean(false)) answer(g, c, false);
                else if (c.accepted.containsAll(opponents(g))) answer(g, c, true);
                return st.obj("result", true);
            }
            default:
                return null;
        }
    }

    /** The player's table with other people whose deal is under way. */
    private Game table(Account me) {
        for (Game g : st.games.values()) if (g.started && !g.play.finished && g.seats.containsValue(me)) return g;
        return null;
    }

    /** The claimer's opponents who sit at the table (the robots answer for the others). */
    private java.util.List<Account> opponents(Game g) {
        java.util.List<Account> l = new java.util.ArrayList<>();
        for (char seat : "EW".toCharArray()) if (g.play.humans.indexOf(seat) >= 0) l.add(g.seats.get(seat));
        return l;
    }

    private void claimEvent(Game g, Claim c, String type) {
        String data = st.obj("type", type, "position", String.valueOf(c.seat), "numTricks", c.tricks,
                "endDate", System.currentTimeMillis() + CLAIM_DELAY).toString();
        for (Account a : st.humans(g)) st.event(a, "MULTI", null, "GAME_CLAIM_MULTI", data, g.idStr);
    }

    /** The claim answered: accepted, the deal ends with the tricks claimed; refused, the play goes on. */
    private void answer(Game g, Claim c, boolean accepted) {
        claims.remove(g);
        claimEvent(g, c, accepted ? "ACCEPTED" : "REJECTED");
        if (!accepted || !g.play.claim(c.tricks, true)) return;
        g.date = System.currentTimeMillis();
        st.gameEvent(g, "END_GAME", endGameData(g));
        ended(g);
    }

    /** A deal ended: a pair that played the tournament's last deal ends its last rotation. */
    void ended(Game g) {
        StubSocial.PairTour p = g.deal.tour.category == StubSocial.PAIR ? social.pairs.get(g.deal.tour.id) : null;
        if (p != null && !g.seats.isEmpty() && st.nbFinished(g.player, p.tour) == p.tour.deals.size())
            for (Account a : g.seats.values()) st.event(a, "TOURNAMENT", null, "END_LAST_ROTATION", rotation(p, a).toString(), null);
    }

    /** The pair's rotations, begun when one of the pair first comes to the table; each rotation's end on the timer. */
    private Rotations rotations(StubSocial.PairTour p, Account me) {
        Account first = st.accounts.get(Math.min(me.id, p.partners.get(me.id)));
        return rotations.computeIfAbsent(p.id + "/" + first.id, k -> {
            Rotations r = new Rotations();
            r.start = System.currentTimeMillis();
            for (int i = 1; i <= p.nbTours; i++)
                ROTATIONS.schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {
                        synchronized (st) {
                            endRotation(p, first, r);
                        }
                    }
                }, new java.util.Date(r.start + i * p.tourDuration));
            return r;
        });
    }

    /**
     * The pair's rotation is over: the robots play the rotation's deals the pair left unplayed (a pair at
     * such a table is told so), then the next rotation begins; the last deal's end ends the last rotation.
     */
    private void endRotation(StubSocial.PairTour p, Account first, Rotations r) {
        Long partner = p.partners.get(first.id);
        if (partner == null) return; // the pair left the tournament
        java.util.List<Account> pair = java.util.List.of(first, st.accounts.get(partner));
        int perRotation = p.dealsPerTour();
        r.ended++;
        for (Deal d : p.tour.deals.subList((r.ended - 1) * perRotation, r.ended * perRotation)) {
            Game g = st.game(first, d);
            if (g != null && g.play.finished) continue;
            if (g != null && g.started)
                for (Account a : pair) st.event(a, "TOURNAMENT", null, "END_TIMER_ROTATION", rotation(p, a).toString(), null);
            if (g == null) {
                g = st.nextGame(first, p.tour);
                g.seats.put('S', first);
                g.seats.put('N', pair.get(1));
            }
            g.play.humans = "";
            start(g);
        }
        if (r.ended < p.nbTours)
            for (Account a : pair) st.event(a, "TOURNAMENT", null, "START_NEXT_ROTATION", rotation(p, a).toString(), null);
    }

    /** Whether the player moves for the seat to play: his own seat, or the dummy when he declares (any player alone at his table). */
    boolean moves(Game g, Account me) {
        return g.seats.isEmpty() || g.seats.get(g.play.controller(g.play.current)) == me;
    }

    /** The END_GAME data: the score, or at a table with a partner (not a pair tournament's) the deal's result. */
    String endGameData(Game g) {
        if (g.seats.isEmpty() || g.deal.tour.category == StubSocial.PAIR) return String.valueOf(g.play.scoreNS);
        return st.obj("playerResult", st.resultDeal(g), "mostPlayedContracts", st.json.createArrayNode(),
                "startDate", g.deal.tour.begin, "endDate", g.deal.tour.end, "success", g.play.scoreNS >= 0).toString();
    }

    /** The pair's table on its next deal of the tournament: the first of the pair to come sits South, the partner North. */
    private JsonNode pairTable(Account me, long tournamentId) {
        StubSocial.PairTour p = social.pairs.get(tournamentId);
        if (p == null) throw new Fail("TOURNAMENT_CLOSED");
        Long partner = p.partners.get(me.id);
        if (partner == null) throw new Fail("TOURNAMENT_PLAYER_NOT_REGISTERED");
        Tournament t = p.tour;
        Rotations r = rotations(p, me);
        int perRotation = p.dealsPerTour(), next = 0;
        while (next < t.deals.size() && st.finished(me, t.deals.get(next))) next++;
        if (next == t.deals.size()) { // all deals played: the last table, and the end of the last rotation
            st.event(me, "TOURNAMENT", null, "END_LAST_ROTATION", rotation(p, me).toString(), null);
            return st.obj("tableTournament", tableTournament(st.game(me, t.deals.get(next - 1)), p, r, "END_TOURNAMENT_ROTATION"));
        }
        if (next >= (r.ended + 1) * perRotation) { // the rotation's deals played: the pair waits for the rotation's end
            st.event(me, "TOURNAMENT", null, "WAIT_NEXT_ROTATION", rotation(p, me).toString(), null);
            return st.obj("tableTournament", tableTournament(st.game(me, t.deals.get(next - 1)), p, r, "WAITING_ROTATION"));
        }
        Game g = st.nextGame(me, t);
        if (g.seats.isEmpty()) {
            g.seats.put('S', me);
            g.seats.put('N', st.accounts.get(partner));
            g.play.humans = "";
        }
        boolean fresh = !g.started;
        join(g, me);
        // the table as it is now; the moves from here on come as events
        ObjectNode table = tableTournament(g, p, r, !fresh ? "IN_PROGRESS" : next % perRotation == 0 ? "STARTED_ROTATION" : "NEXT_DEAL");
        if (fresh && g.deal.index == 1) st.event(me, "TOURNAMENT", null, "START_FIRST_ROTATION", rotation(p, me).toString(), null);
        start(g);
        return st.obj("tableTournament", table);
    }

    /** The pair's table; its timer ends with the pair's rotation under way. */
    private ObjectNode tableTournament(Game g, StubSocial.PairTour p, Rotations r, String status) {
        ObjectNode t = st.tableTournament(g).put("status", status).put("endTimer", r.start + (r.ended + 1) * p.tourDuration)
                .put("videoChatEnabled", true);
        ((ObjectNode) t.get("table")).put("chatroomId", p.chatroomId);
        return t;
    }

    /**
     * The table of an accepted invitation (the inviter South, the invited North), or the player's table at
     * four (South, the robots at the seats no one took): its deal not over, else its next deal.
     */
    private ObjectNode partnerTable(Account me, long category, StubSocial.Invitation invitation) {
        if (invitation != null && invitation.sender != me.id && invitation.receiver != me.id) throw new Fail("INVITATION_NOT_FOUND");
        Account south = invitation == null ? me : st.accounts.get(invitation.sender);
        Account north = invitation == null ? null : st.accounts.get(invitation.receiver);
        Game g = null;
        for (Game x : st.games.values())
            if (x.deal.tour.category == category && x.seats.get('S') == south && x.seats.get('N') == north) g = x;
        if (g == null || g.play.finished) {
            Tournament t = g != null ? g.deal.tour : st.newTournament((int) category, 1, "Table", 0, System.currentTimeMillis());
            Deal d = new Deal();
            d.idStr = "d" + st.nextId();
            d.tour = t;
            d.index = t.deals.size() + 1;
            d.board = new StubBridge.Board(st.random, (d.index - 1) % 16 + 1);
            t.deals.add(d);
            st.deals.put(d.idStr, d);
            g = st.nextGame(south, t);
            g.seats.put('S', south);
            if (north != null) g.seats.put('N', north);
            g.play.humans = "";
        }
        join(g, me);
        ObjectNode table = st.tableTournament(g).put("status", "IN_PROGRESS").put("videoChatEnabled", true);
        start(g);
        return table;
    }

    /** The pairs' results on a deal of a pair tournament, best score first. */
    private JsonNode dealRanking(Account me, Deal d, int offset, int max) {
        if (d == null || d.tour.category != StubSocial.PAIR) throw new Fail("RESULT_DEAL_NOT_PLAYED");
        java.util.List<Game> games = st.finishedGames(d);
        games.sort((x, y) -> Integer.compare(y.play.scoreNS, x.play.scoreNS));
        offset = Math.max(0, offset);
        java.util.List<JsonNode> l = new java.util.ArrayList<>();
        for (int i = offset; i < games.size() && l.size() < max; i++) {
            Game g = games.get(i);
            StubBridge.Play p = g.play;
            l.add(st.obj("pair", st.obj("player", st.playerLight(g.seats.get('S'), me), "partner", st.playerLight(g.seats.get('N'), me)),
                    "result", st.dealResult(g), "resultType", d.tour.resultType, "score", p.scoreNS, "nbTricks", p.declarerTricks,
                    "contract", p.contract, "declarer", String.valueOf(p.declarer).trim(), "lead", p.cards.isEmpty() ? "" : p.cards.get(0),
                    "gameId", g.id, "rank", st.dealRank(g), "nbPlayers", games.size()));
        }
        return st.obj("totalSize", games.size(), "offset", offset, "board", d.index, "totalBoard", d.tour.deals.size(), "items", st.arr(l));
    }

    /** The player's finished deals at tables of the category, by day (latest first) and by table. */
    private JsonNode history(Account me, long category, int offset, int max) {
        java.util.TreeMap<Long, java.util.Map<Tournament, java.util.List<Game>>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Game g : st.games.values())
            if (g.play.finished && g.deal.tour.category == category && g.seats.containsValue(me))
                days.computeIfAbsent(g.date - g.date % DAY, k -> new java.util.LinkedHashMap<>())
                        .computeIfAbsent(g.deal.tour, k -> new java.util.ArrayList<>()).add(g);
        java.util.List<JsonNode> l = new java.util.ArrayList<>();
        for (java.util.Map.Entry<Long, java.util.Map<Tournament, java.util.List<Game>>> day : days.entrySet()) {
            if (l.size() - offset >= max) break;
            java.util.List<JsonNode> tables = new java.util.ArrayList<>();
            for (java.util.List<Game> games : day.getValue().values()) {
                java.util.List<JsonNode> players = new java.util.ArrayList<>(), deals = new java.util.ArrayList<>();
                double sum = 0;
                char seat = ' ';
                for (java.util.Map.Entry<Character, Account> e : games.get(0).seats.entrySet()) if (e.getValue() == me) seat = e.getKey();
                // the others at the table, the partner first (the screen shows the first as "my partner")
                for (int k = 2; k < 5; k++) {
                    Account a = games.get(0).seats.get("NESW".charAt(("NESW".indexOf(seat) + k) % 4));
                    if (a != null) players.add(st.playerLight(a, me));
                }
                for (Game g : games) {
                    deals.add(st.resultDeal(g));
                    sum += st.dealResult(g);
                }
                tables.add(st.obj("players", st.arr(players), "games", st.arr(deals), "average", sum / games.size(), "position", String.valueOf(seat)));
            }
            l.add(st.obj("date", day.getKey(), "tables", st.arr(tables)));
        }
        return st.obj("days", st.arr(l.subList(Math.min(offset, l.size()), l.size())), "totalSize", days.size(), "offset", offset);
    }

    private ObjectNode rotation(StubSocial.PairTour p, Account me) {
        return st.obj("tournamentId", p.tour.id, "categoryId", StubSocial.PAIR, "name", p.tour.name,
                "partner", st.playerLight(st.accounts.get(p.partners.get(me.id)), me), "cost", 0, "accessType", "DEAL");
    }

    /** The player comes to his seat: the others at the table see him. */
    private void join(Game g, Account me) {
        for (java.util.Map.Entry<Character, Account> e : g.seats.entrySet())
            if (e.getValue() == me && g.play.humans.indexOf(e.getKey()) < 0) g.play.humans += e.getKey();
        for (Account a : st.humans(g))
            if (a != me) st.event(a, "MULTI", null, "TABLE", st.table(g).toString(), g.idStr);
    }

    /** The deal begins (once); the robots move for the seats whose players are away. */
    private void start(Game g) {
        g.date = System.currentTimeMillis();
        if (g.play.finished) return;
        if (!g.started) {
            g.started = true;
            st.gameEvent(g, "BEGIN_GAME", String.valueOf(g.play.current));
        }
        if (g.play.humanSeat(g.play.current)) st.gameEvent(g, "CURRENT_PLAYER", String.valueOf(g.play.current));
        server.robots(g);
    }
}
