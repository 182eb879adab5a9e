// Stand-in for the game's server (not rebuilt), for running the app on this machine. It answers the
// client's HTTP calls on 127.0.0.1 from an in-memory state built from
// the requests it receives; the deal and login data go through the app's own SimpleCrypto.
package com.seldalin.funbridge.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.ChatMsg;
import com.seldalin.funbridge.server.StubState.Chatroom;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Game;
import com.seldalin.funbridge.server.StubState.Mail;
import com.seldalin.funbridge.server.StubState.Tournament;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code FunBridgeServerStub s = FunBridgeServerStub.start();} then point the client's root at
 * {@link #hostRoot()} ("127.0.0.1:PORT/", the form of URL.URLroot.url) with URL.isHttps = false,
 * or use {@link #baseUrl()}; {@link #stop()} at the end.
 */
public final class FunBridgeServerStub {
    private static final String REST = "/funbridge-server-ws/rest/";

    private final HttpServer server;
    private final ExecutorService pool;
    private final StubState st = new StubState();
    private final StubTournaments tournaments = new StubTournaments(st, this);
    private final StubSocial social = new StubSocial(st, this);
    private final StubPlay table = new StubPlay(st);
    private final StubTraining training = new StubTraining(st, table);
    private final StubHome home = new StubHome(st);
    private final StubAccount account = new StubAccount(st);
    private final StubChat chat = new StubChat(st, tournaments);
    final StubTeams teams = new StubTeams(st, tournaments);
    private final StubMultiplayer multi = new StubMultiplayer(st, this, social);
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean maintenance;

    /** A business error sent in the envelope's exception (an FBException name). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String type) {
            super(type);
        }
    }

    private FunBridgeServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "funbridge-server-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static FunBridgeServerStub start() {
        try {
            FunBridgeServerStub s = new FunBridgeServerStub();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://" + hostRoot();
    }

    /** "127.0.0.1:PORT/", the host part the client's URL root holds. */
    public String hostRoot() {
        return "127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Makes the start-up check report maintenance. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Creates an account (terms accepted) as presence/createAccount3 would; returns its player id. */
    public long createAccount(String pseudo, String mail, String password) {
        synchronized (st) {
            Account a = st.newAccount(pseudo, mail, password);
            a.termsAccepted = true;
            return a.id;
        }
    }

    /** The same with the terms of use not yet accepted (e.g. an account made before new terms). */
    public long createAccountTermsNotAccepted(String pseudo, String mail, String password) {
        synchronized (st) {
            return st.newAccount(pseudo, mail, password).id;
        }
    }

    /**
     * For a test's setup: plays the player's next deal of the training (category 1), of the day's first
     * timezone tournament (category 6) of that result type or of the team championship's tour (category 12)
     * to its end, robots choosing every call and card
     * of the four seats (as events when the client shows that table); returns the deal's id.
     */
    public String finishDeal(String pseudo, int category, int resultType) {
        synchronized (st) {
            Account a = st.findLogin(pseudo);
            Game g = st.nextGame(a, category == StubState.TIMEZONE ? st.daily.get(resultType == 1 ? 0 : 4)
                    : category == StubTournaments.TEAM ? st.poolTournament(a, category, 2, "Team championship", 4)
                    : st.poolTournament(a, StubState.TRAINING, resultType, "Training", 1));
            while (!g.play.finished) {
                if (g.started) { // the client shows this table: it follows the moves through its events
                    if (g.play.biddingOver()) card(g, g.play.robotCard());
                    else bid(g, g.play.robotBid());
                } else if (g.play.biddingOver()) g.play.card(g.play.robotCard());
                else g.play.bid(g.play.robotBid());
            }
            g.started = true;
            g.date = System.currentTimeMillis();
            return g.deal.idStr;
        }
    }

    /** For a test's checks: "contract declarer tricks score" of the player's finished game on the deal, or null. */
    public String dealResult(String pseudo, String dealId) {
        synchronized (st) {
            Game g = st.game(st.findLogin(pseudo), st.deals.get(dealId));
            return g == null || !g.play.finished ? null
                    : g.play.contract + " " + g.play.declarer + " " + g.play.declarerTricks + " " + g.play.scoreNS;
        }
    }

    /** For a test's setup: a duel between the two players, played to its end by the robots on both sides. */
    public void playDuel(String pseudo, String other) {
        synchronized (st) {
            social.playedDuel(st.findLogin(pseudo), st.findLogin(other));
        }
    }

    /** For a test's setup: a message from the server in the player's mailbox, with its extra fields (name, value, name, value...). */
    public void sendServerMessage(String pseudo, String body, String... extraFields) {
        synchronized (st) {
            Mail m = new Mail();
            m.id = "m" + st.nextId();
            m.title = "FunBridge";
            m.body = body;
            m.senderId = -1;
            m.date = System.currentTimeMillis();
            for (int i = 0; i + 1 < extraFields.length; i += 2) m.extraFields.put(extraFields[i], extraFields[i + 1]);
            st.findLogin(pseudo).mails.add(m);
        }
    }

    /** "service/method" of every call received, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith(REST)) {
                String call = path.substring(REST.length());
                calls.add(call);
                send(ex, 200, st.json.writeValueAsBytes(dispatch(call, in, ex.getRequestHeaders().getFirst("sessionId"))));
            } else if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 404, new byte[0]);
            } else {
                // start-up check: any POST outside the services (first try and retry paths alike)
                calls.add("startup" + path);
                ObjectNode o = st.obj("currentProdVersion", "0.0.0", "min version", "0.0.0", "https", false,
                        "isMaintenance", maintenance);
                send(ex, 200, st.json.writeValueAsBytes(o));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if (body.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private ObjectNode dispatch(String call, byte[] in, String sessionId) {
        try {
            JsonNode body = in.length == 0 ? st.json.createObjectNode() : st.json.readTree(in);
            if (body == null || !body.isObject()) body = st.json.createObjectNode();
            synchronized (st) {
                Account me = null;
                if (sessionId != null && st.sessions.containsKey(sessionId)) me = st.accounts.get(st.sessions.get(sessionId));
                if (me == null && !call.startsWith("presence/")) throw new Fail("SESSION_INVALID_SESSION_ID");
                ObjectNode r = st.json.createObjectNode();
                r.set("data", service(call, body, me, sessionId));
                return r;
            }
        } catch (Fail f) {
            return st.obj("data", null, "exception", st.obj("type", f.getMessage(), "message", f.getMessage(),
                    "localizedMessage", null));
        } catch (IOException | RuntimeException e) {
            // unreadable JSON, data that does not decrypt, a missing parameter
            System.err.println("[FunBridgeServerStub] " + call + ": " + e);
            return st.obj("data", null, "exception", st.obj("type", "COMMON_PARAMETER_NOT_VALID", "message",
                    String.valueOf(e.getMessage()), "localizedMessage", null));
        }
    }

    static String s(JsonNode b, String k) {
        JsonNode n = b.get(k);
        return n == null || n.isNull() ? null : n.asText();
    }

    static long l(JsonNode b, String k, long def) {
        JsonNode n = b.get(k);
        return n == null || n.isNull() ? def : n.asLong(def);
    }

    private Account player(JsonNode b, String k) {
        Account a = st.accounts.get(l(b, k, 0));
        if (a == null) throw new Fail("PLAYER_NOT_EXISTING");
        return a;
    }

    private JsonNode ok() {
        return st.json.createObjectNode();
    }

    // ---------------- services ----------------

    private JsonNode service(String call, JsonNode b, Account me, String sessionId) throws IOException {
        switch (call) {
            // ----- presence -----
            case "presence/login": {
                JsonNode p = st.json.readTree(st.decrypt(s(b, "data")));
                Account a = st.findLogin(s(p, "login"));
                // unknown login: the player-not-found answer the login screens show under the identifier
                if (a == null) throw new Fail("PLAYER_NOT_EXISTING");
                if (a.password == null || !a.password.equals(s(p, "password"))) throw new Fail("PRESENCE_INVALID_PASSWORD");
                if (s(p, "lang") != null) a.lang = s(p, "lang");
                return loginResponse(a, st.openSession(a));
            }
            case "presence/loginFacebook":
            case "presence/loginTrial":
                throw new Fail("COMMON_FEATURE_UNAVAILABLE");
            case "presence/checkCredentials":
            case "player/checkCredentials": {
                boolean free = true;
                for (Account a : st.accounts.values())
                    if ((s(b, "mail") != null && s(b, "mail").equalsIgnoreCase(a.mail))
                            || (s(b, "pseudo") != null && s(b, "pseudo").equalsIgnoreCase(a.pseudo))) free = false;
                return st.obj("result", free);
            }
            case "presence/createAccount3": {
                JsonNode p = st.json.readTree(st.decrypt(s(b, "data")));
                String mail = s(p, "mail"), pseudo = s(p, "pseudo"), password = s(p, "password");
                if (mail == null || !mail.contains("@")) throw new Fail("PRESENCE_BAD_FORMAT_MAIL");
                if (pseudo == null || pseudo.trim().isEmpty()) throw new Fail("PRESENCE_BAD_FORMAT_PSEUDO");
                if (password == null || password.isEmpty()) throw new Fail("PRESENCE_BAD_FORMAT_PASSWORD");
                if (st.findLogin(mail) != null) throw new Fail("PRESENCE_ALREADY_USED_LOGIN");
                if (st.findLogin(pseudo) != null) throw new Fail("PRESENCE_ALREADY_USED_PSEUDO");
                Account a = st.newAccount(pseudo, mail, password);
                if (s(p, "country") != null) a.country = s(p, "country");
                if (s(p, "lang") != null) a.lang = s(p, "lang");
                return st.obj("nbDealBonus", 0, "nbDealBonusValid", 0);
            }
            case "presence/createAnonymousAccount": {
                Account a = guest();
                return st.obj("player", st.encrypt(st.obj("playerID", a.id, "pseudo", a.pseudo, "type", "ANONYMOUS",
                        "password", a.password).toString()));
            }
            case "presence/playDiscoveryDeal": {
                Account a = guest();
                Game g = st.nextGame(a, st.poolTournament(a, StubState.TRAINING, 2, "Training", 1));
                return st.obj("sessionId", st.openSession(a), "tableTournament", st.tableTournament(g));
            }
            case "presence/isSessionValid":
                return st.obj("result", me != null);
            case "presence/getHome":
                return home();
            case "presence/sendPassword": {
                // the screens send the mail or pseudo as "login"; an unknown one is the unknown-player error
                if (st.findLogin(s(b, "login") != null ? s(b, "login") : s(b, "mail")) == null) throw new Fail("PLAYER_NOT_EXISTING");
                return st.obj("result", true);
            }
            // ----- player -----
            case "player/acceptTermsOfUse":
                me.termsAccepted = true;
                return loginResponse(me, sessionId);
            case "player/getPlayerInfo":
            case "player/setPlayerAvatar":
                return st.obj("playerInfo", st.playerInfo(me));
            case "player/getContextInfo":
                return st.obj("contextInfo", st.contextInfo(me));
            case "player/setPlayerInfoSettings":
                if ("SETTINGS".equalsIgnoreCase(s(b, "key"))) me.settings = s(b, "value");
                return st.obj("playerInfo", st.playerInfo(me));
            case "player/setPlayerProfile":
                home.setProfile(me, b.get("profile"));
                return st.obj("playerInfo", st.playerInfo(me));
            case "player/getMetrics":
                return home.metrics(me, b);
            case "player/changePlayerPseudo": {
                String pseudo = s(b, "pseudo");
                if (pseudo == null || pseudo.trim().isEmpty()) throw new Fail("PRESENCE_BAD_FORMAT_PSEUDO");
                Account other = st.findLogin(pseudo);
                if (other != null && other != me) throw new Fail("PRESENCE_ALREADY_USED_PSEUDO");
                me.pseudo = pseudo;
                me.credentialsMask &= ~1;
                return st.obj("playerInfo", st.playerInfo(me));
            }
            case "player/getLinkedPlayersLight": {
                List<JsonNode> l = new ArrayList<>();
                for (Long id : me.links.keySet())
                    if (me.links.get(id) != 0 && st.accounts.containsKey(id)) l.add(st.playerLight(st.accounts.get(id), me));
                return st.obj("results", st.arr(l));
            }
            case "player/searchPlayer": {
                List<JsonNode> l = new ArrayList<>();
                for (Account a : search(s(b, "pattern"), me))
                    l.add(st.obj("playerID", a.id, "pseudo", a.pseudo, "relationMask", st.link(me, a),
                            "connected", st.connected(a), "country", a.country, "avatar", false, "firstName", "", "lastName", ""));
                return st.obj("results", st.arr(l));
            }
            case "player/search": {
                List<JsonNode> l = new ArrayList<>();
                for (Account a : search(s(b, "pattern"), me)) l.add(st.playerLight(a, me));
                return st.obj("listPlayer", st.arr(l), "partners", st.json.createArrayNode());
            }
            case "player/setLink":
                return social.setLink(me, player(b, "playerID"), (int) l(b, "mask", 0), s(b, "message"));
            case "player/getPlayer": {
                Account a = player(b, "playerID");
                ObjectNode card = playerCard(a, me);
                if (a.id != me.id) card.set("duelHistory", social.cardDuel(me, a));
                return st.obj("player", card);
            }
            case "player/getSuggestedPlayers": {
                List<JsonNode> l = new ArrayList<>();
                for (Account a : st.accounts.values())
                    if (a != me && !a.guest && st.link(me, a) == 0 && l.size() < 10) l.add(playerCard(a, me));
                return st.obj("listPlayer", st.arr(l));
            }
            case "player/getConnectedPlayers": {
                List<JsonNode> l = new ArrayList<>();
                for (Account a : st.accounts.values())
                    if (st.connected(a)) l.add(st.obj("playerID", a.id, "pseudo", a.pseudo, "avatar", false,
                            "countryCode", a.country, "serie", "NC"));
                return st.obj("players", st.arr(l), "totalSize", l.size(), "offset", 0);
            }
            case "player/getFriendsSerieStatus":
                return st.obj("mapSerieStatus", st.json.createObjectNode());
            case "player/askFreemiumReward":
            case "player/getAdReward":
                throw new Fail("FREEMIUM_REWARD_NOT_AVAILABLE");
            // ----- events and mail -----
            case "event/getEvents":
                return st.obj("listEvent", st.eventsAfter(me, l(b, "lastTS", 0)));
            case "event/getMessages": {
                List<JsonNode> l = new ArrayList<>();
                List<Mail> mails = new ArrayList<>(me.mails);
                Collections.reverse(mails);
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMax", 100);
                for (int i = offset; i < mails.size() && l.size() < max; i++) l.add(st.mail(mails.get(i)));
                return st.obj("listMessages", st.arr(l), "totalSize", mails.size(), "offset", offset);
            }
            case "event/setMessageRead": {
                List<String> ids = new ArrayList<>();
                if (b.get("listID") != null) for (JsonNode n : b.get("listID")) ids.add(n.asText());
                for (Mail m : me.mails) if (ids.contains(m.id)) m.read = true;
                return st.obj("result", true);
            }
            case "event/sendMessage": {
                Account to = player(b, "recipient");
                Mail m = new Mail();
                m.id = "m" + st.nextId();
                m.title = s(b, "subject");
                m.body = s(b, "body");
                m.senderId = me.id;
                m.senderPseudo = me.pseudo;
                m.date = System.currentTimeMillis();
                to.mails.add(m);
                st.event(to, "MESSAGE", st.mail(m).toString(), null, null, null);
                return st.obj("message", st.mail(m));
            }
            case "event/resetMessagePlayer": {
                long other = l(b, "playerID", 0);
                me.mails.removeIf(m -> m.senderId == other);
                return st.obj("playerID", other);
            }
            // ----- tournaments -----
            case "tournament/playTournamentTraining": {
                int rt = (int) l(b, "resultType", 2) == 1 ? 1 : 2;
                return play(me, st.poolTournament(me, StubState.TRAINING, rt, "Training", 1), b);
            }
            case "tournament/getTimezoneTournaments": {
                ArrayNode rows = st.json.createArrayNode();
                for (int r = 0; r < 2; r++) {
                    ArrayNode row = rows.addArray();
                    for (int tz = 0; tz < 4; tz++) row.add(st.tournament(st.daily.get(r * 4 + tz), me));
                }
                return st.obj("tournaments", rows);
            }
            case "tournament/playTournamentTimezone": {
                Tournament t = st.tournaments.get(s(b, "tournamentIDstr"));
                if (t == null || t.category != StubState.TIMEZONE) throw new Fail("TOURNAMENT_CLOSED");
                return play(me, t, b);
            }
            case "tournament/playTournamentSerie2":
                return play(me, st.poolTournament(me, StubState.SERIE, 1, "Series NC", 4), b);
            // ----- game -----
            case "game/startGame":
                startGame(game(b), b);
                return st.obj("result", true);
            case "game/playBid":
                playBid(game(b), s(b, "bid"), (int) l(b, "step", -1), me);
                return st.obj("status", true);
            case "game/playCard":
                playCard(game(b), s(b, "card"), (int) l(b, "step", -1), me);
                return st.obj("status", true);
            case "game/leaveGame":
                return st.obj("status", true);
            case "game/getPlayBidInformation":
            case "game/getBidInformation": {
                // the meaning of the last call of "bids" ("PAN-PAE-1C") in the robots' own plain system
                String[] m = StubBridge.meaning(s(b, "bids") == null ? "" : s(b, "bids"));
                ObjectNode r = st.obj("forcing", "", "alert", false, "numPointsText", m[0], "text", m[1], "information", m[1]);
                if (!m[2].isEmpty()) r.put(new String[] {"clubText", "diamondText", "heartText", "spadeText"}["CDHS".indexOf(m[2].charAt(0))], m[2].substring(1));
                return r;
            }
            case "game/updateLessonStatus":
                return st.json.valueToTree(true);
            case "game/viewGame":
                return gameView(game(b));
            case "game/viewGameForDealScoreAndContract": {
                Deal d = st.deals.get(s(b, "dealIDstr"));
                if (d == null) throw new Fail("RESULT_DEAL_NOT_PLAYED");
                Game found = st.game(me, d);
                for (Game g : st.finishedGames(d))
                    if (g.play.scoreNS == l(b, "score", 0) && g.play.contract.equals(s(b, "contract"))) found = g;
                if (found == null || !found.play.finished) throw new Fail("RESULT_DEAL_NOT_PLAYED");
                return gameView(found);
            }
            // ----- results -----
            case "result/getDealResultSummary":
            case "game/analyze":
                return dealResultSummary(me, s(b, "dealID"));
            case "result/getTrainingSummary2": {
                int[] n = new int[3];
                double[] cumul = new double[3];
                for (Game g : st.games.values())
                    if (g.player == me && g.play.finished && g.deal.tour.category == StubState.TRAINING
                            && g.date > me.trainingReset[g.deal.tour.resultType]) {
                        n[g.deal.tour.resultType]++;
                        cumul[g.deal.tour.resultType] += st.dealResult(g);
                    }
                return st.obj("nbPlayedDealMP", n[1], "cumulResultMP", cumul[1], "nbPlayedDealIMP", n[2],
                        "cumulResultIMP", cumul[2]);
            }
            case "result/resetLastResultForPlayer": {
                int rt = (int) l(b, "resultType", 0);
                for (int i = 1; i <= 2; i++) if (rt == 0 || rt == i) me.trainingReset[i] = System.currentTimeMillis();
                return st.obj("status", true);
            }
            case "result/getTournamentArchives": {
                long cat = l(b, "categoryID", StubState.TRAINING);
                List<Tournament> played = new ArrayList<>();
                for (Tournament t : st.tournaments.values()) if (t.category == cat && st.started(me, t)) played.add(t);
                played.sort((x, y) -> Long.compare(st.lastPlay(me, y), st.lastPlay(me, x)));
                int offset = (int) l(b, "offset", 0), count = (int) l(b, "count", 100);
                List<JsonNode> l = new ArrayList<>();
                for (int i = offset; i < played.size() && l.size() < count; i++) l.add(st.archive(played.get(i), me));
                return st.obj("archives", st.arr(l), "totalSize", played.size(), "offset", offset);
            }
            case "result/getResultDealForTournament": {
                Tournament t = tournament(s(b, "tournamentIDstr"));
                List<JsonNode> l = new ArrayList<>();
                for (Deal d : t.deals) {
                    Game g = st.game(me, d);
                    if (g != null && g.play.finished) l.add(st.resultDeal(g));
                }
                return st.obj("resultDealTournament", st.obj("tournament", st.tournament(t, me), "listResultDeal", st.arr(l),
                        "offset", 0, "totalSize", l.size()));
            }
            case "result/getResultForTournament": {
                Tournament t = tournament(s(b, "tournamentIDstr"));
                List<Account> ranking = st.tournamentRanking(t);
                if (b.path("followed").asBoolean(false)) ranking.removeIf(a -> a != me && st.link(me, a) == 0); // friends only
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMaxResult", 50);
                if (offset < 0) offset = Math.max(0, ranking.indexOf(me) - max / 2); // -1: the page around the player
                List<JsonNode> l = new ArrayList<>();
                for (int i = offset; i < ranking.size() && l.size() < max; i++) l.add(st.resultPlayer(ranking.get(i), t));
                return st.obj("resultTournament", st.obj("listResultPlayer", st.arr(l), "resultPlayer", st.resultPlayer(me, t),
                        "offset", offset, "totalSize", ranking.size(), "categoryID", t.category, "resultType", t.resultType));
            }
            case "result/getResultForDeal": {
                Deal d = st.deals.get(s(b, "dealIDstr"));
                if (d == null) throw new Fail("RESULT_DEAL_NOT_PLAYED");
                List<Game> games = st.finishedGames(d);
                games.sort((x, y) -> Integer.compare(y.play.scoreNS, x.play.scoreNS));
                // friends only (and the player), or one line per contract, declarer and tricks
                if (b.path("followed").asBoolean(false)) games.removeIf(g -> g.player != me && st.link(me, g.player) == 0);
                List<String> seen = new ArrayList<>();
                if (b.path("groupByContract").asBoolean(false))
                    games.removeIf(g -> seen.contains(g.play.contract + g.play.declarer + g.play.declarerTricks)
                            || !seen.add(g.play.contract + g.play.declarer + g.play.declarerTricks));
                Game mine = st.game(me, d);
                int index = -1;
                for (int i = 0; i < games.size(); i++)
                    if (games.get(i) == mine || (mine != null && games.get(i).play.contract.equals(mine.play.contract)
                            && games.get(i).play.declarer == mine.play.declarer && games.get(i).play.declarerTricks == mine.play.declarerTricks
                            && index < 0)) index = i;
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMaxResult", 50);
                if (offset < 0) offset = Math.max(0, index - max / 2); // -1: the page around the player
                List<JsonNode> l = new ArrayList<>();
                for (int i = offset; i < games.size() && l.size() < max; i++) l.add(st.resultDeal(games.get(i)));
                ArrayNode attributes = st.json.createArrayNode();
                attributes.add(st.obj("key", "IndexResultPlayer", "value", String.valueOf(index)));
                if (mine != null) attributes.add(st.obj("key", "PlayerContract", "value", mine.play.contract));
                return st.obj("resultDealTournament", st.obj("tournament", st.tournament(d.tour, me), "listResultDeal",
                        st.arr(l), "offset", offset, "totalSize", games.size(), "attributes", attributes));
            }
            case "result/getMainRanking":
                return mainRanking(me, s(b, "type"), (int) l(b, "offset", 0), (int) l(b, "nbMaxResult", 50));
            case "result/getSerieSummary2":
                return st.obj("serieSummary", serieSummary(me));
            case "result/getRankingSerie2": {
                List<JsonNode> l = serieRanking(me);
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMaxResult", 50);
                JsonNode mine = null;
                for (JsonNode n : l) if (n.get("playerID").asLong() == me.id) mine = n;
                if (mine == null) // not ranked yet: the player's own line, without rank
                    mine = st.obj("playerID", me.id, "playerPseudo", me.pseudo, "avatarPresent", false, "rank", -1, "trend", 0,
                            "result", 0.0, "countryCode", me.country, "nbTournamentPlayed", 0, "connected", true);
                return st.obj("rankingSerie", st.obj("totalSize", l.size(), "offset", offset, "rankingPlayer", mine,
                        "listRankingPlayer", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + max, l.size()))),
                        "nbPlayerSerie", l.size()));
            }
            // ----- chat -----
            case "message/getChatroomsForPlayer": {
                List<JsonNode> l = new ArrayList<>();
                String search = s(b, "search");
                for (Chatroom c : st.chatrooms.values()) {
                    if (!c.participants.contains(me.id)) continue;
                    ObjectNode n = st.chatroom(c, me, true);
                    if (search == null || search.isEmpty() || n.path("name").asText("").toLowerCase().contains(search.toLowerCase()))
                        l.add(n);
                }
                l.sort((x, y) -> Long.compare(y.get("updateDate").asLong(), x.get("updateDate").asLong()));
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "number", 50);
                return st.obj("chatrooms", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + max, l.size()))),
                        "totalSize", l.size());
            }
            case "message/getChatroom":
                return st.obj("chatroom", st.chatroom(room(me, s(b, "chatroomID")), me, true));
            case "message/getChatroomWithPlayer": {
                // the existing conversation with the player, or none yet (the first message creates it)
                Account other = player(b, "playerID");
                for (Chatroom c : st.chatrooms.values())
                    if ("SINGLE".equals(c.type) && c.participants.contains(me.id) && c.participants.contains(other.id))
                        return st.obj("chatroom", st.chatroom(c, me, true));
                return st.obj("chatroom", null);
            }
            case "message/getChatroomForPlayer": {
                Account other = player(b, "playerId");
                return st.obj("chatroom", st.chatroom(single(me, other), me, true), "messageOnlyFriend", false,
                        "relationMask", st.link(me, other), "relationMaskOther", st.link(other, me));
            }
            case "message/getMessagesForChatroom":
            case "message/getMessages": {
                Chatroom c = room(me, s(b, "chatroomID") != null ? s(b, "chatroomID") : s(b, "chatroomId"));
                int offset = Math.max(0, (int) l(b, "offset", 0)), max = (int) l(b, "nbMax", 50); // -1: the latest
                List<JsonNode> l = new ArrayList<>();
                int end = c.messages.size() - offset, start = Math.max(0, end - max);
                for (int i = start; i < end; i++) l.add(st.chatMessage(c.messages.get(i), me));
                return st.obj("messages", st.arr(l), "totalSize", c.messages.size(), "offset", offset);
            }
            case "message/sendMessageToChatroom": {
                Chatroom c = room(me, s(b, "chatroomID"));
                ChatMsg m = post(c, me, s(b, "body"), s(b, "mediaID"), s(b, "quotedMessageID"));
                return st.obj("message", st.chatMessage(m, me), "unreadMessages", st.json.createArrayNode());
            }
            case "message/sendMessageToPlayer": {
                Chatroom c = single(me, player(b, "playerID"));
                post(c, me, s(b, "body"), s(b, "mediaID"), null);
                return st.obj("chatroom", st.chatroom(c, me, true));
            }
            case "message/createGroupChatroom": {
                Chatroom c = newRoom("GROUP", s(b, "name"), me);
                if (b.get("players") != null)
                    for (JsonNode n : b.get("players"))
                        if (st.accounts.containsKey(n.asLong()) && !c.participants.contains(n.asLong())) c.participants.add(n.asLong());
                return st.obj("chatroom", st.chatroom(c, me, true));
            }
            case "message/setMessageRead": {
                String roomId = s(b, "chatroomID") != null ? s(b, "chatroomID") : s(b, "chatroomId");
                Chatroom c = room(me, roomId);
                for (ChatMsg m : c.messages) {
                    m.readBy.add(me.id);
                    if (m.id.equals(s(b, "messageID"))) break;
                }
                return st.obj("result", true, "success", true);
            }
            case "message/leaveChatroom": {
                Chatroom c = room(me, s(b, "chatroomID"));
                c.participants.remove(me.id);
                c.admins.remove(me.id);
                return st.obj("result", true, "success", true);
            }
            case "message/deleteMessage": {
                for (Chatroom c : st.chatrooms.values())
                    for (ChatMsg m : c.messages)
                        if (m.id.equals(s(b, "messageID")) && m.author == me.id) {
                            m.type = "DELETED";
                            m.body = "";
                        }
                return st.obj("result", true, "success", true);
            }
            case "message/resetChatroomHistory":
                room(me, s(b, "chatroomID")).messages.clear();
                return st.obj("result", true);
            case "message/getSuggestedParticipants": {
                List<JsonNode> l = new ArrayList<>();
                for (Long id : me.links.keySet()) if (st.accounts.containsKey(id)) l.add(st.playerLight(st.accounts.get(id), me));
                return st.obj("results", st.arr(l), "players", st.arr(l));
            }
            // ----- store, table, club, team -----
            case "store/getProducts":
                return home.products();
            case "store/checkReceipt":
            case "store/checkTransactionReceiptAmazon":
            case "store/checkTransactionReceiptAmazonForPlayer":
                throw new Fail("STORE_TRANSACTION_NOT_VALID");
            case "store/redeemCode":
                throw new Fail("STORE_CODE_UNKNOWN");
            case "table/inProgress":
                return st.obj("category", 0);
            default:
                JsonNode answer = multi.service(call, b, me);
                if (answer != null) return answer;
                answer = tournaments.service(call, b, me);
                if (answer != null) return answer;
                answer = training.service(call, b, me);
                if (answer != null) return answer;
                answer = social.service(call, b, me);
                if (answer != null) return answer;
                answer = account.service(call, b, me);
                if (answer != null) return answer;
                answer = chat.service(call, b, me);
                if (answer != null) return answer;
                answer = teams.service(call, b, me);
                if (answer != null) return answer;
                answer = table.service(call, b, me);
                if (answer != null) return answer;
                // calls no screen needs yet: an empty success
                System.err.println("[FunBridgeServerStub] empty answer to " + call);
                return ok();
        }
    }

    private JsonNode loginResponse(Account a, String sessionId) {
        return st.obj("sessionID", sessionId, "playerInfo", st.playerInfo(a), "contextInfo", st.contextInfo(a),
                "createPlayerOnLogin", false,
                // an ordinary player's rights (no admin, dev or server-change rights), sealed as the client reads them
                "privileges", st.encrypt(st.obj("serverChange", false, "stats", false, "log", 0).toString()));
    }

    private Account guest() {
        long n = st.nextId();
        Account a = st.newAccount("Guest" + n, "guest" + n + "@guest.invalid", Long.toHexString(st.random.nextLong()));
        a.guest = true;
        a.credentialsMask = 7;
        a.termsAccepted = true;
        return a;
    }

    private List<Account> search(String pattern, Account me) {
        List<Account> l = new ArrayList<>();
        String p = pattern == null ? "" : pattern.toLowerCase();
        for (Account a : st.accounts.values())
            if (a != me && !a.guest && a.pseudo.toLowerCase().contains(p)) l.add(a);
        return l;
    }

    private ObjectNode playerCard(Account a, Account viewer) {
        return st.obj("playerID", a.id, "pseudo", a.pseudo, "avatar", false, "relationMask", st.link(viewer, a),
                "relationMaskOther", st.link(a, viewer), "requestMessage", viewer.requests.get(a.id), "connected", st.connected(a), "nbDealPlayed", st.nbDealPlayed(a),
                "conventionProfil", st.conventionProfil(a), "profile", st.profile(a));
    }

    private ObjectNode home() {
        ArrayNode items = st.json.createArrayNode();
        String[][] tiles = {{"train", "Training", "5"}, {"daily", "Daily tournaments", "4"}, {"series", "Series", "3"},
                {"rank", "Rankings", "25"}, {"friends", "Friends", "2"}, {"mail", "Mailbox", "44"}, {"chat", "Chat", "45"},
                {"shop", "Shop", "8"}};
        for (String[] t : tiles)
            items.add(st.obj("id", t[0], "size", 1, "title", t[1], "desc", "", "availability", "FREE",
                    "action", st.obj("ACTION", "OPEN_CATEGORY", "CATEGORY_ID", t[2]),
                    // a drawable of the app, shown in the headers of the area's screens
                    "icon", t[0].equals("train") ? "level" : t[0].equals("daily") || t[0].equals("series") ? "cup" : "star"));
        ArrayNode groups = st.json.createArrayNode();
        groups.add(st.obj("id", "play", "title", "Play", "type", "default", "items", items));
        // the other tournament areas: a category page each, the knockout through its tournament
        ArrayNode tours = st.json.createArrayNode();
        String[][] areas = {{"private", "Private tournaments", "15", "cup"}, {"teams", "Teams", "11", "championship_team"},
                {"interclub", "Interclub", "49", "championship_team"}, {"iobc", "IOBC", "39", "cup"}, {"federation", "Federation", "10", "cup"}};
        for (String[] t : areas)
            tours.add(st.obj("id", t[0], "size", 1, "title", t[1], "desc", "", "availability", "FREE", "icon", t[3],
                    "action", st.obj("ACTION", "OPEN_CATEGORY", "CATEGORY_ID", t[2])));
        tours.add(st.obj("id", "knockout", "size", 1, "title", "Knockout", "desc", "", "availability", "FREE", "icon", "cup",
                "action", st.obj("ACTION", "OPEN_TOURNAMENT", "TOURNAMENT_CATEGORY_ID", String.valueOf(StubTournaments.KNOCKOUT),
                        "TOURNAMENT_ID", String.valueOf(tournaments.knockout(0)))));
        tours.add(st.obj("id", "knockout_sprint", "size", 1, "title", "Knockout Sprint", "desc", "", "availability", "FREE", "icon", "cup",
                "action", st.obj("ACTION", "OPEN_TOURNAMENT", "TOURNAMENT_CATEGORY_ID", String.valueOf(StubTournaments.KNOCKOUT),
                        "TOURNAMENT_ID", String.valueOf(tournaments.knockout(1)))));
        groups.add(st.obj("id", "tournaments", "title", "Tournaments", "type", "default", "items", tours));
        ArrayNode together = st.json.createArrayNode();
        String[][] social = {{"duels", "Duels", "7", "challenges"}, {"pairs", "Pair tournaments", "51", "pairTraining"},
                {"multiplayer", "Play with others", "41", "pairTraining"}, {"tables", "Private tables", "42", "friends"},
                {"community", "Community", "46", "friends"}};
        for (String[] t : social)
            together.add(st.obj("id", t[0], "size", 1, "title", t[1], "desc", "", "availability", "FREE", "icon", t[3],
                    "action", st.obj("ACTION", "OPEN_CATEGORY", "CATEGORY_ID", t[2])));
        groups.add(st.obj("id", "together", "title", "Play together", "type", "default", "items", together));
        // the learning areas beside the classic training
        ArrayNode learn = st.json.createArrayNode();
        for (String[] t : new String[][] {{"commented", "Commented deals", "53"}, {"lin", "Learn bridge", "23"}, {"minibridge", "Mini-bridge", "54"}})
            learn.add(st.obj("id", t[0], "size", 1, "title", t[1], "desc", "", "availability", "FREE",
                    "action", st.obj("ACTION", "OPEN_CATEGORY", "CATEGORY_ID", t[2])));
        // the elite challenges: their end of deal shows the tile's icon
        for (String[] t : new String[][] {{"elites", "Elite challenge", "16"}, {"elites_easy", "Easy challenge", "36"}})
            learn.add(st.obj("id", t[0], "size", 1, "title", t[1], "desc", "", "availability", "FREE", "icon", "cup",
                    "action", st.obj("ACTION", "OPEN_CATEGORY", "CATEGORY_ID", t[2])));
        groups.add(st.obj("id", "learn", "title", "Learn", "type", "default", "items", learn));
        return st.obj("groups", groups);
    }

    private Tournament tournament(String id) {
        Tournament t = st.tournaments.get(id);
        if (t == null) throw new Fail("TOURNAMENT_CLOSED");
        return t;
    }

    private Chatroom room(Account me, String id) {
        Chatroom c = id == null ? null : st.chatrooms.get(id);
        if (c == null) throw new Fail("MESSAGE_UNKNOWN_CHATROOM");
        if (!c.participants.contains(me.id)) throw new Fail("MESSAGE_PLAYER_NOT_IN_CHATROOM");
        return c;
    }

    private Chatroom newRoom(String type, String name, Account owner) {
        Chatroom c = new Chatroom();
        c.id = "c" + st.nextId();
        c.type = type;
        c.name = name;
        c.updated = System.currentTimeMillis();
        c.participants.add(owner.id);
        c.admins.add(owner.id);
        st.chatrooms.put(c.id, c);
        return c;
    }

    private Chatroom single(Account me, Account other) {
        for (Chatroom c : st.chatrooms.values())
            if ("SINGLE".equals(c.type) && c.participants.contains(me.id) && c.participants.contains(other.id)) return c;
        Chatroom c = newRoom("SINGLE", null, me);
        c.participants.add(other.id);
        return c;
    }

    private ChatMsg post(Chatroom c, Account me, String body, String media, String quotedId) {
        ChatMsg m = new ChatMsg();
        m.id = "cm" + st.nextId();
        m.body = body;
        m.mediaId = media;
        m.author = me.id;
        m.chatroomId = c.id;
        m.date = System.currentTimeMillis();
        for (ChatMsg q : c.messages) if (q.id.equals(quotedId)) m.quoted = q;
        c.messages.add(m);
        c.updated = m.date;
        for (long id : c.participants) {
            Account to = st.accounts.get(id);
            if (to != null && to != me) st.event(to, "CHAT_MESSAGE", st.chatMessage(m, to).toString(), null, null, null);
        }
        return m;
    }

    // ---------------- games ----------------

    JsonNode play(Account me, Tournament t, JsonNode b) {
        Game g = st.nextGame(me, t);
        if (g == null) throw new Fail("TOURNAMENT_FINISHED");
        conventions(g, b);
        return st.obj("tableTournament", st.tableTournament(g));
    }

    private void conventions(Game g, JsonNode b) {
        if (b.has("conventionProfil")) g.conventionProfil = (int) l(b, "conventionProfil", 4);
        if (b.has("conventionValue")) g.conventionValue = s(b, "conventionValue");
        if (b.has("cardsConventionProfil")) g.cardsConventionProfil = (int) l(b, "cardsConventionProfil", 1);
        if (b.has("cardsConventionValue")) g.cardsConventionValue = s(b, "cardsConventionValue");
    }

    private Game game(JsonNode b) {
        return table.game(s(b, "gameIDstr"));
    }

    private void startGame(Game g, JsonNode b) {
        conventions(g, b);
        st.dropStaleGameEvents(g);
        g.date = System.currentTimeMillis();
        if (g.play.finished) return;
        if (!g.started) {
            g.started = true;
            st.gameEvent(g, "BEGIN_GAME", String.valueOf(g.play.current));
        }
        if (g.play.humanSeat(g.play.current)) st.gameEvent(g, "CURRENT_PLAYER", String.valueOf(g.play.current));
        robots(g);
    }

    private void playBid(Game g, String bid, int step, Account me) {
        StubBridge.Play p = g.play;
        if (p.finished || (step >= 0 && step < p.step)) return; // a repeated request
        if (p.biddingOver() || !p.humanSeat(p.current) || !multi.moves(g, me)) throw new Fail("GAME_NOT_CURRENT_PLAYER");
        if (!p.legalBid(bid, p.current)) throw new Fail("GAME_BID_NOT_VALID");
        bid(g, bid.substring(0, 2).toUpperCase());
        robots(g);
    }

    private void playCard(Game g, String card, int step, Account me) {
        StubBridge.Play p = g.play;
        if (p.finished || (step >= 0 && step < p.step)) return; // a repeated request
        if (!p.biddingOver() || !p.humanSeat(p.current) || !multi.moves(g, me)) throw new Fail("GAME_NOT_CURRENT_PLAYER");
        int c = StubBridge.cardIndex(card);
        if (!p.legalCard(c, p.current)) throw new Fail("GAME_CARD_NOT_VALID");
        card(g, c);
        robots(g);
    }

    /** Robots move until it is a human seat's turn or the deal is over. */
    void robots(Game g) {
        StubBridge.Play p = g.play;
        while (!p.finished && !p.humanSeat(p.current)) {
            if (p.biddingOver()) card(g, p.robotCard());
            else bid(g, p.robotBid());
        }
    }

    private void bid(Game g, String bid) {
        StubBridge.Play p = g.play;
        char seat = p.current;
        p.bid(bid);
        st.gameEvent(g, "BID_PLAYED", bid + seat);
        if (p.biddingOver()) st.gameEvent(g, "END_BIDS", p.contract.equals("PA") ? "PA" : p.contract + "-" + p.declarer);
        if (p.finished) endGame(g);
        else st.gameEvent(g, "CURRENT_PLAYER", String.valueOf(p.current));
    }

    private void card(Game g, int c) {
        StubBridge.Play p = g.play;
        char seat = p.current;
        char winner = p.card(c);
        st.gameEvent(g, "CARD_PLAYED", StubBridge.cardCode(c) + seat);
        if (winner != ' ') st.gameEvent(g, "END_TRICK", String.valueOf(winner));
        if (p.finished) endGame(g);
        else st.gameEvent(g, "CURRENT_PLAYER", String.valueOf(p.current));
    }

    private void endGame(Game g) {
        g.date = System.currentTimeMillis();
        st.gameEvent(g, "END_GAME", multi.endGameData(g));
        multi.ended(g);
    }

    private JsonNode gameView(Game g) {
        return st.obj("gameView", st.obj("tournament", st.tournament(g.deal.tour, g.player), "game", st.gameDeal(g),
                "table", st.table(g), "matchId", 0, "canReplay", false));
    }

    private JsonNode dealResultSummary(Account me, String dealId) {
        Deal d = st.deals.get(dealId);
        Game g = d == null ? null : st.game(me, d);
        if (g == null || !g.play.finished) throw new Fail("RESULT_DEAL_NOT_PLAYED");
        List<JsonNode> mine = new ArrayList<>();
        for (Deal x : d.tour.deals) {
            Game gx = st.game(me, x);
            if (gx != null && gx.play.finished) mine.add(st.resultDeal(gx));
        }
        List<String> contracts = new ArrayList<>();
        for (Game o : st.finishedGames(d)) if (!contracts.contains(o.play.contract + o.play.declarer)) contracts.add(o.play.contract + o.play.declarer);
        ObjectNode availability = st.obj("review", true, "replay", true, "ranking", true, "dealRanking", true,
                "mostPlayedContracts", false, "par", false, "detailedAnalysis", false, "cardPlay", false, "bidsAnalysis", false);
        return st.obj("gameID", g.idStr, "deal", st.gameDeal(g), "resultsAvailability", availability,
                "result", st.obj("tournament", st.tournament(d.tour, me), "listResultDeal", st.arr(mine), "offset", 0,
                        "totalSize", mine.size()),
                "mostPlayedContracts", st.json.createArrayNode(), "nbPlayers", st.finishedGames(d).size(),
                "nbContracts", contracts.size(), "analysisOffered", false,
                // no analysis engine here: empty texts and lists
                "analysis", "", "errorEvals", st.json.createArrayNode(), "emptyEvals", "");
    }

    // ---------------- rankings ----------------

    private JsonNode mainRanking(Account me, String type, int offset, int max) {
        List<Account> ranked = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        for (Account a : st.accounts.values()) {
            if (a.guest) continue;
            double sum = 0;
            int n = 0;
            for (Game g : st.games.values()) {
                if (g.player != a || !g.play.finished) continue;
                int rt = g.deal.tour.resultType;
                if ("PERFORMANCE".equals(type) && rt != 1 || "PERFORMANCE_IMP".equals(type) && rt != 2) continue;
                sum += "PERFORMANCE".equals(type) || "PERFORMANCE_IMP".equals(type) ? st.dealResult(g) : 1;
                n++;
            }
            if (n == 0) continue;
            double v = "PERFORMANCE".equals(type) || "PERFORMANCE_IMP".equals(type) ? sum / n : n;
            int i = 0;
            while (i < values.size() && values.get(i) >= v) i++;
            ranked.add(i, a);
            values.add(i, v);
        }
        List<JsonNode> l = new ArrayList<>();
        JsonNode mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            Account a = ranked.get(i);
            int rank = 1;
            while (rank - 1 < i && values.get(rank - 1) > values.get(i)) rank++;
            ObjectNode n = st.obj("playerID", a.id, "playerPseudo", a.pseudo, "countryCode", a.country, "rank", rank,
                    "nbPlayers", ranked.size(), "value", values.get(i), "avatarPresent", false, "connected", st.connected(a),
                    "serie", "NC");
            if (a == me) mine = n;
            if (i >= offset && l.size() < max) l.add(n);
        }
        if (mine == null)
            mine = st.obj("playerID", me.id, "playerPseudo", me.pseudo, "countryCode", me.country, "rank", -1,
                    "nbPlayers", ranked.size(), "value", 0.0, "avatarPresent", false, "connected", true, "serie", "NC");
        return st.obj("ranking", st.arr(l), "offset", offset, "totalSize", ranked.size(), "nbRankedPlayers", ranked.size(),
                "rankingPlayer", mine);
    }

    /** Players of the NC series by the average of their finished series tournaments. */
    private List<JsonNode> serieRanking(Account viewer) {
        List<Account> players = new ArrayList<>();
        List<Double> results = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (Account a : st.accounts.values()) {
            double sum = 0;
            int n = 0;
            for (Tournament t : st.tournaments.values())
                if (t.category == StubState.SERIE && st.nbFinished(a, t) > 0) {
                    sum += st.tournamentResult(a, t);
                    n++;
                }
            if (n == 0) continue;
            int i = 0;
            while (i < results.size() && results.get(i) >= sum / n) i++;
            players.add(i, a);
            results.add(i, sum / n);
            counts.add(i, n);
        }
        List<JsonNode> l = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            Account a = players.get(i);
            // the first third of the NC series goes up to S11 at the period's end
            l.add(st.obj("playerID", a.id, "playerPseudo", a.pseudo, "avatarPresent", false, "rank", i + 1, "trend", i < (players.size() + 2) / 3 ? 1 : 0,
                    "result", results.get(i), "countryCode", a.country, "nbTournamentPlayed", counts.get(i),
                    "connected", st.connected(a)));
        }
        return l;
    }

    private ObjectNode serieSummary(Account me) {
        List<JsonNode> ranking = serieRanking(me);
        int rank = -1, offset = 0, trend = 0;
        double result = 0;
        int played = 0;
        for (int i = 0; i < ranking.size(); i++)
            if (ranking.get(i).get("playerID").asLong() == me.id) {
                rank = i + 1;
                offset = i;
                result = ranking.get(i).get("result").asDouble();
                played = ranking.get(i).get("nbTournamentPlayed").asInt();
                trend = ranking.get(i).get("trend").asInt();
            }
        Tournament current = st.poolTournament(me, StubState.SERIE, 1, "Series NC", 4);
        long now = System.currentTimeMillis();
        return st.obj("playerSerie", "NC", "previousPlayerSerie", "NC", "trendSerie", trend > 0 ? "S11" : "NC", "nbTournamentPlayed", played,
                "rank", rank, "nbPlayerSerie", ranking.size(), "trend", trend, "resultPlayer", result,
                "rankingExtract", st.arr(ranking.subList(0, Math.min(10, ranking.size()))), "playerOffset", offset,
                "currentTournament", st.tournament(current, me), "bonusText", "", "bonusDescriptionText", "",
                "trendText", "", "datePeriodStart", now - 7 * 86400_000L, "datePeriodEnd", now + 21 * 86400_000L);
    }
}
