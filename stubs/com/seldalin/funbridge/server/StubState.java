// Stand-in for the game's server (not rebuilt), for running the app on this machine: its in-memory
// state (accounts, sessions, events, tournaments, games, mail, chat) and the JSON the client reads.
package com.seldalin.funbridge.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Everything the stand-in knows, built only from the requests it received. Callers hold its lock. */
final class StubState {
    static final int TRAINING = 1, TIMEZONE = 6, SERIE = 8;
    static final String ROBOT = "Argine";
    /** The deals a new account may play (its credit); each finished deal spends one. Nothing can be bought here. */
    static final int WELCOME_DEALS = 100;

    final ObjectMapper json = new ObjectMapper();
    /** -Dfunbridge.seed=N makes the deals (and the robots' answers) the same on every run, for walking a deal by fixed steps. */
    final Random random = Long.getLong("funbridge.seed") == null ? new Random() : new Random(Long.getLong("funbridge.seed"));
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, Tournament> tournaments = new LinkedHashMap<>();
    final Map<String, Deal> deals = new HashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final Map<String, Chatroom> chatrooms = new LinkedHashMap<>();
    /** The day's timezone tournaments: 0..3 match points, 4..7 IMP. */
    final List<Tournament> daily = new ArrayList<>();
    private long ids = 1000, lastTs, boards;
    /** Duels being played (kept by StubSocial). */
    int duelsInProgress;

    static final class Account {
        long id;
        String pseudo, mail, password, country = "FR", lang = "en", settings;
        boolean termsAccepted, guest;
        int credentialsMask, pushMask = 7;
        /** When the training summary of each result type (1, 2) was last reset. */
        final long[] trainingReset = new long[3];
        long created = System.currentTimeMillis();
        final Map<Long, Integer> links = new LinkedHashMap<>();
        /** The profile fields the player set (StubHome.PROFILE_FIELDS). */
        final ObjectNode profile = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
        /** The message of each friend request received, by sender. */
        final Map<Long, String> requests = new HashMap<>();
        final List<Mail> mails = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
    }

    static final class Tournament {
        long id;
        String idStr, name;
        int category, resultType;
        long begin, end;
        final List<Deal> deals = new ArrayList<>();
    }

    static final class Deal {
        String idStr;
        Tournament tour;
        int index;
        StubBridge.Board board;
    }

    static final class Game {
        long id, date;
        /** When the client last got this table as a snapshot (its moves so far included). */
        long shownTs;
        String idStr;
        Account player;
        /** At a table with other people: the account of each seat taken (robots at the others). */
        final Map<Character, Account> seats = new LinkedHashMap<>();
        Deal deal;
        StubBridge.Play play;
        boolean started;
        int conventionProfil = 4, cardsConventionProfil = 1;
        String conventionValue = "", cardsConventionValue = "";
    }

    static final class Event {
        long ts;
        /** Handed out once: two polls in flight with the same lastTS (the game polls right after a move too) must not both get it. */
        boolean sent;
        final List<String[]> fields = new ArrayList<>();
    }

    static final class Mail {
        String id, title, body, senderPseudo;
        long senderId, date;
        boolean read;
        /** The screen the app opens when the message is tapped (e.g. ACTION, CATEGORY_ID), in order. */
        final Map<String, String> extraFields = new LinkedHashMap<>();
    }

    static final class Chatroom {
        String id, name, type, imageId;
        long updated;
        final List<Long> participants = new ArrayList<>();
        /** Players who turned the room's alerts off, and the pinned messages' ids. */
        final Set<Long> muted = new HashSet<>();
        final List<String> pinned = new ArrayList<>();
        final List<Long> admins = new ArrayList<>();
        final List<ChatMsg> messages = new ArrayList<>();
    }

    static final class ChatMsg {
        String id, body, chatroomId, mediaId, type = "PLAYER";
        long date, author;
        ChatMsg quoted;
        final Set<Long> readBy = new HashSet<>();
    }

    StubState() {
        long now = System.currentTimeMillis();
        for (int rt = 1; rt <= 2; rt++)
            for (int tz = 0; tz < 4; tz++)
                // named by their timezone, as the client reads them (Constants.TIMEZONE)
                daily.add(newTournament(TIMEZONE, rt, new String[]{"AMERICA_WEST", "AMERICA_EAST", "EUROPE", "ASIA"}[tz], 4, now));
    }

    long nextId() {
        return ++ids;
    }

    /** Strictly increasing timestamps for events. */
    long nextTs() {
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        return lastTs;
    }

    /**
     * The app's own cipher and key: SimpleCrypto.crypt/decrypt with Utils.getPASSWORD_DEAL(). They are
     * looked up at run time, so that this stand-in names none of the app's classes.
     */
    private static String crypto(String method, String text) {
        try {
            String key = (String) Class.forName("com.seldalin.funbridge.utils.Utils").getMethod("getPASSWORD_DEAL").invoke(null);
            return (String) Class.forName("com.seldalin.funbridge.utils.SimpleCrypto")
                    .getMethod(method, String.class, String.class).invoke(null, text, key);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalArgumentException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    String encrypt(String plain) {
        return crypto("crypt", plain);
    }

    String decrypt(String data) {
        return crypto("decrypt", data);
    }

    // ---------------- accounts and sessions ----------------

    Account findLogin(String login) {
        if (login == null) return null;
        for (Account a : accounts.values())
            if (login.equalsIgnoreCase(a.pseudo) || login.equalsIgnoreCase(a.mail)) return a;
        return null;
    }

    Account newAccount(String pseudo, String mail, String password) {
        Account a = new Account();
        a.id = nextId();
        a.pseudo = pseudo;
        a.mail = mail;
        a.password = password;
        accounts.put(a.id, a);
        Mail m = new Mail();
        m.id = "m" + nextId();
        m.title = "Welcome";
        m.body = "Welcome " + pseudo + "!";
        m.senderId = -1;
        m.date = System.currentTimeMillis();
        a.mails.add(m);
        return a;
    }

    String openSession(Account a) {
        String id = "s" + nextId() + "-" + Long.toHexString(random.nextLong());
        sessions.put(id, a.id);
        return id;
    }

    boolean connected(Account a) {
        return sessions.containsValue(a.id);
    }

    int link(Account from, Account to) {
        Integer m = from.links.get(to.id);
        return m == null ? 0 : m;
    }

    // ---------------- events ----------------

    Event event(Account to, String category, String categoryData, String type, String typeData, String gameId) {
        Event e = new Event();
        e.ts = nextTs();
        e.fields.add(new String[]{"CATEGORY", category, categoryData});
        if (type != null) e.fields.add(new String[]{"TYPE", type, typeData});
        if (gameId != null) e.fields.add(new String[]{"GAME_ID", gameId, null});
        to.events.add(e);
        return e;
    }

    /** To the player, or at a table with others to each human at it. */
    void gameEvent(Game g, String type, String data) {
        for (Account a : humans(g)) event(a, "GAME", String.valueOf(g.play.step), type, data, g.idStr);
    }

    List<Account> humans(Game g) {
        List<Account> l = new ArrayList<>();
        if (g.play.humans == null) l.add(g.player);
        else for (Map.Entry<Character, Account> e : g.seats.entrySet()) if (g.play.humans.indexOf(e.getKey()) >= 0) l.add(e.getValue());
        return l;
    }

    /** Events newer than lastTS; older ones were seen by the client and are dropped. */
    ArrayNode eventsAfter(Account a, long lastTs) {
        ArrayNode list = json.createArrayNode();
        for (Iterator<Event> it = a.events.iterator(); it.hasNext(); ) {
            Event e = it.next();
            if (e.ts <= lastTs) {
                it.remove();
                continue;
            }
            if (e.sent) continue;
            e.sent = true;
            ArrayNode fields = json.createArrayNode();
            for (String[] f : e.fields) fields.add(obj("name", f[0], "value", f[1], "data", f[2]));
            list.add(obj("timestamp", e.ts, "senderID", 0, "receiverID", a.id, "fields", fields));
        }
        return list;
    }

    /**
     * At the start of a table, events of the player's other tables are stale, and so are this
     * table's events older than the snapshot the client got (its moves are in that snapshot).
     */
    void dropStaleGameEvents(Game g) {
        g.player.events.removeIf(e -> e.fields.size() > 2 && "GAME".equals(e.fields.get(0)[1])
                && (!g.idStr.equals(e.fields.get(2)[1]) || e.ts < g.shownTs));
    }

    // ---------------- tournaments and games ----------------

    Tournament newTournament(int category, int resultType, String name, int nbDeals, long now) {
        Tournament t = new Tournament();
        t.id = nextId();
        t.idStr = "t" + t.id;
        t.category = category;
        t.resultType = resultType;
        t.name = name;
        t.begin = now - 3600_000L;
        t.end = now + 24 * 3600_000L;
        for (int i = 1; i <= nbDeals; i++) {
            Deal d = new Deal();
            d.idStr = "d" + nextId();
            d.tour = t;
            d.index = i;
            d.board = new StubBridge.Board(random, (int) (boards++ % 16) + 1);
            t.deals.add(d);
            deals.put(d.idStr, d);
        }
        tournaments.put(t.idStr, t);
        return t;
    }

    Game game(Account a, Deal d) {
        for (Game g : games.values()) if ((g.player == a || g.seats.containsValue(a)) && g.deal == d) return g;
        return null;
    }

    boolean finished(Account a, Deal d) {
        Game g = game(a, d);
        return g != null && g.play.finished;
    }

    int nbFinished(Account a, Tournament t) {
        int n = 0;
        for (Deal d : t.deals) if (finished(a, d)) n++;
        return n;
    }

    boolean started(Account a, Tournament t) {
        for (Deal d : t.deals) if (game(a, d) != null) return true;
        return false;
    }

    /** The tournament of a category the player should play: one begun, else one not played, else a new one. */
    Tournament poolTournament(Account a, int category, int resultType, String name, int nbDeals) {
        Tournament fresh = null;
        for (Tournament t : tournaments.values()) {
            if (t.category != category || t.resultType != resultType || nbFinished(a, t) == t.deals.size()) continue;
            if (started(a, t)) return t;
            if (fresh == null) fresh = t;
        }
        return fresh != null ? fresh : newTournament(category, resultType, name, nbDeals, System.currentTimeMillis());
    }

    /** The game of the player's next unfinished deal of the tournament, created when needed; null when all are played. */
    Game nextGame(Account a, Tournament t) {
        for (Deal d : t.deals) {
            Game g = game(a, d);
            if (g != null && g.play.finished) continue;
            if (g == null) {
                g = new Game();
                g.id = nextId();
                g.idStr = "g" + g.id;
                g.player = a;
                g.deal = d;
                g.play = new StubBridge.Play(d.board);
                games.put(g.idStr, g);
            }
            g.date = System.currentTimeMillis();
            return g;
        }
        return null;
    }

    List<Game> finishedGames(Deal d) {
        List<Game> l = new ArrayList<>();
        for (Game g : games.values()) if (g.deal == d && g.play.finished) l.add(g);
        return l;
    }

    /** Match points as a ratio (0.5 alone), or IMPs against the others' scores (against 0 alone). */
    double dealResult(Game g) {
        List<Game> others = finishedGames(g.deal);
        others.remove(g);
        int me = g.play.scoreNS;
        if (g.deal.tour.resultType == 1) {
            if (others.isEmpty()) return 0.5;
            double mp = 0;
            for (Game o : others) mp += me > o.play.scoreNS ? 1 : me == o.play.scoreNS ? 0.5 : 0;
            return mp / others.size();
        }
        if (others.isEmpty()) return StubBridge.imps(me);
        double imp = 0;
        for (Game o : others) imp += StubBridge.imps(me - o.play.scoreNS);
        return imp / others.size();
    }

    int dealRank(Game g) {
        int rank = 1;
        for (Game o : finishedGames(g.deal)) if (o.play.scoreNS > g.play.scoreNS) rank++;
        return rank;
    }

    /** Tournament result: average ratio for match points, sum of IMPs otherwise. */
    double tournamentResult(Account a, Tournament t) {
        double sum = 0;
        int n = 0;
        for (Deal d : t.deals) {
            Game g = game(a, d);
            if (g != null && g.play.finished) {
                sum += dealResult(g);
                n++;
            }
        }
        return n == 0 ? 0 : t.resultType == 1 ? sum / n : sum;
    }

    /** Players with a finished deal in the tournament, best first. */
    List<Account> tournamentRanking(Tournament t) {
        List<Account> l = new ArrayList<>();
        for (Account a : accounts.values()) if (nbFinished(a, t) > 0) l.add(a);
        l.sort((x, y) -> Double.compare(tournamentResult(y, t), tournamentResult(x, t)));
        return l;
    }

    int tournamentRank(Account a, Tournament t) {
        double mine = tournamentResult(a, t);
        int rank = 1;
        for (Account o : tournamentRanking(t)) if (tournamentResult(o, t) > mine) rank++;
        return nbFinished(a, t) == 0 ? -1 : rank;
    }

    int nbDealPlayed(Account a) {
        int n = 0;
        for (Game g : games.values()) if (g.player == a && g.play.finished) n++;
        return n;
    }

    // ---------------- JSON ----------------

    ObjectNode obj(Object... kv) {
        ObjectNode n = json.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], kv[i + 1] instanceof JsonNode ? (JsonNode) kv[i + 1] : json.valueToTree(kv[i + 1]));
        return n;
    }

    ArrayNode arr(Iterable<? extends JsonNode> items) {
        ArrayNode a = json.createArrayNode();
        for (JsonNode n : items) a.add(n);
        return a;
    }

    ObjectNode playerInfo(Account a) {
        int played = nbDealPlayed(a);
        return obj("playerID", a.id, "pseudo", a.pseudo, "mail", a.mail, "creditAmount", Math.max(0, WELCOME_DEALS - played), "pushMask", a.pushMask,
                "serie", "NC", "avatar", false, "credentialsMask", a.credentialsMask, "mailValid", !a.guest,
                "termsOfUseAccepted", a.termsAccepted, "replayEnabled", true, "freemium", false, "settings", a.settings,
                "diamonds", 0, "adInfos", json.createArrayNode(),
                "profile", profile(a),
                "stat", obj("nbDealPlayed", played));
    }

    ObjectNode profile(Account a) {
        return obj("countryCode", a.country, "serie", "NC", "nbDealPlayed", nbDealPlayed(a), "dateCreation", a.created,
                "avatarPresent", false).setAll(a.profile);
    }

    /** The bidding system of the player's settings (the client's SettingsUser.convention), 4 by default. */
    int conventionProfil(Account a) {
        try {
            return a.settings == null ? 4 : json.readTree(a.settings).path("convention").asInt(4);
        } catch (java.io.IOException e) {
            return 4;
        }
    }

    ObjectNode contextInfo(Account a) {
        int unread = 0;
        for (Mail m : a.mails) if (!m.read) unread++;
        Set<String> countries = new HashSet<>();
        int active = 0;
        for (Account o : accounts.values())
            if (!o.guest) {
                active++;
                countries.add(o.country);
            }
        return obj("serverTime", System.currentTimeMillis(), "nbPlayerConnected", new HashSet<>(sessions.values()).size(),
                "nbActivePlayers", active, "nbCountryCode", countries.size(), "nbDuelCommunity", duelsInProgress,
                "nbNewMessage", unread, "frequencyEventFast", 1.0, "frequencyEventMedium", 3.0, "frequencyEventSlow", 5.0,
                "enableClaim", true, "serverParam", obj("rpcServices", json.createArrayNode()));
    }

    ObjectNode resultPlayer(Account a, Tournament t) {
        return obj("playerID", a.id, "playerPseudo", a.pseudo, "countryCode", a.country, "connected", connected(a),
                "avatarPresent", false, "rank", tournamentRank(a, t), "result", tournamentResult(a, t),
                "nbDealPlayed", nbFinished(a, t), "nbTotalPlayer", tournamentRanking(t).size(), "dateLastPlay", lastPlay(a, t));
    }

    long lastPlay(Account a, Tournament t) {
        long last = 0;
        for (Deal d : t.deals) {
            Game g = game(a, d);
            if (g != null) last = Math.max(last, g.date);
        }
        return last;
    }

    ObjectNode tournament(Tournament t, Account a) {
        ArrayNode ids = json.createArrayNode();
        for (Deal d : t.deals) ids.add(d.idStr);
        int current = started(a, t) && nbFinished(a, t) < t.deals.size() ? nbFinished(a, t) + 1 : 0; // 0: no deal begun, or all played
        return obj("tourID", t.id, "tourIDstr", t.idStr, "categoryID", t.category, "name", t.name,
                "resultType", t.resultType, "countDeal", t.deals.size(), "currentDealIndex", current,
                "arrayDealIDstr", ids, "nbTotalPlayer", tournamentRanking(t).size(), "beginDate", t.begin,
                "endDate", t.end, "resultPlayer", started(a, t) ? resultPlayer(a, t) : null); // none until the player starts it
    }

    ObjectNode gameDeal(Game g) {
        StubBridge.Play p = g.play;
        ObjectNode n = obj("index", g.deal.index, "dealIDstr", g.deal.idStr, "distribution", encrypt(p.board.distribution()),
                "dealer", String.valueOf(p.board.dealer), "vulnerability", p.board.vulnerability,
                "bidList", p.joined(p.bids), "playList", p.joined(p.cards),
                "declarer", p.declarer == ' ' ? "" : String.valueOf(p.declarer), "contract", p.contract,
                "tricksWinner", p.tricksWinner.toString(), "currentPlayer", String.valueOf(p.current), "step", p.step,
                "conventionProfil", g.conventionProfil, "conventionValue", g.conventionValue,
                "cardsConventionProfil", g.cardsConventionProfil, "cardsConventionValue", g.cardsConventionValue,
                "isMiniBridgeLesson", false, "engineVersion", 0);
        if (p.finished) {
            n.put("score", p.scoreNS);
            n.put("nbTricks", p.declarerTricks);
            n.put("result", dealResult(g));
        }
        return n;
    }

    ObjectNode gamePlayer(long id, String pseudo, boolean connected, String country) {
        return obj("playerID", id, "pseudo", pseudo, "connected", connected, "countryCode", country, "avatar", false);
    }

    ObjectNode table(Game g) {
        Account a = g.player;
        ObjectNode t = obj("tableID", g.id, "leaderID", a.id, "showDead", false, "showContract", false,
                "playerSouth", gamePlayer(a.id, a.pseudo, true, a.country),
                "playerWest", gamePlayer(-2, ROBOT, true, null), "playerNorth", gamePlayer(-3, ROBOT, true, null),
                "playerEast", gamePlayer(-4, ROBOT, true, null));
        for (Map.Entry<Character, Account> e : g.seats.entrySet()) {
            Account p = e.getValue();
            t.set("player" + new String[]{"North", "East", "South", "West"}[StubBridge.SEATS.indexOf(e.getKey())],
                    gamePlayer(p.id, p.pseudo, g.play.humans.indexOf(e.getKey()) >= 0, p.country));
        }
        return t;
    }

    ObjectNode tableTournament(Game g) {
        Tournament t = g.deal.tour;
        g.shownTs = nextTs();
        return obj("gameIDstr", g.idStr, "nbPlayedDeals", nbFinished(g.player, t), "conventionProfil", g.conventionProfil,
                "replayEnabled", true, "videoChatEnabled", false, "tournament", tournament(t, g.player),
                "table", table(g), "currentDeal", gameDeal(g));
    }

    ObjectNode resultDeal(Game g) {
        StubBridge.Play p = g.play;
        int same = 0;
        for (Game o : finishedGames(g.deal))
            if (o != g && o.play.contract.equals(p.contract) && o.play.declarer == p.declarer
                    && o.play.declarerTricks == p.declarerTricks) same++;
        return obj("dealIDstr", g.deal.idStr, "dealIndex", g.deal.index, "gameIDstr", g.idStr, "playerID", g.player.id,
                "playerPseudo", g.player.pseudo, "countryCode", g.player.country, "connected", connected(g.player),
                "avatarPresent", false, "played", true, "contract", p.contract,
                "declarer", p.declarer == ' ' ? "" : String.valueOf(p.declarer), "nbTricks", p.declarerTricks,
                "score", p.scoreNS, "lead", p.cards.isEmpty() ? "" : p.cards.get(0), "resultType", g.deal.tour.resultType,
                "result", dealResult(g), "rank", dealRank(g), "nbTotalPlayer", finishedGames(g.deal).size(),
                "nbPlayerSameGame", same);
    }

    ObjectNode archive(Tournament t, Account a) {
        ArrayNode played = json.createArrayNode();
        for (Deal d : t.deals) if (finished(a, d)) played.add(d.idStr);
        return obj("tournamentID", t.idStr, "name", t.name, "categoryID", t.category, "resultType", t.resultType,
                "countDeal", t.deals.size(), "finished", played.size() == t.deals.size(), "listPlayedDeals", played,
                "date", lastPlay(a, t), "nbPlayers", tournamentRanking(t).size(), "rank", tournamentRank(a, t),
                "result", tournamentResult(a, t));
    }

    ObjectNode playerLight(Account a, Account viewer) {
        // PlayerLight has both ids: the multiplayer screens invite by playerId
        return obj("playerID", a.id, "playerId", a.id, "pseudo", a.pseudo, "avatar", false, "countryCode", a.country,
                "connected", connected(a), "relationMask", viewer == null ? 0 : link(viewer, a), "serie", "NC",
                "requestMessage", viewer == null ? null : viewer.requests.get(a.id));
    }

    ObjectNode mail(Mail m) {
        ArrayNode extraFields = json.createArrayNode();
        m.extraFields.forEach((name, value) -> extraFields.add(obj("name", name, "value", value)));
        return obj("ID", m.id, "title", m.title, "body", m.body, "read", m.read, "category", 0, "displayMask", 0,
                "dateReceive", m.date, "senderID", m.senderId, "senderPseudo", m.senderPseudo, "senderAvatar", false,
                "extraFields", extraFields);
    }

    ObjectNode chatMessage(ChatMsg m, Account viewer) {
        Account author = accounts.get(m.author);
        ObjectNode n = obj("ID", m.id, "date", m.date, "body", m.body, "type", m.type,
                "author", author == null ? null : playerLight(author, viewer),
                "read", m.author == viewer.id || m.readBy.contains(viewer.id), "chatroomID", m.chatroomId,
                "mediaID", m.mediaId, "pinned", chatrooms.containsKey(m.chatroomId) && chatrooms.get(m.chatroomId).pinned.contains(m.id));
        if (m.quoted != null) n.set("quotedMessage", chatMessage(m.quoted, viewer));
        return n;
    }

    ObjectNode chatroom(Chatroom c, Account viewer, boolean withParticipants) {
        List<JsonNode> people = new ArrayList<>();
        if (withParticipants)
            for (long id : c.participants) if (accounts.containsKey(id)) people.add(playerLight(accounts.get(id), viewer));
        int unread = 0;
        for (ChatMsg m : c.messages) if (m.author != viewer.id && !m.readBy.contains(viewer.id)) unread++;
        String name = c.name;
        if (name == null && "SINGLE".equals(c.type))
            for (long id : c.participants) if (id != viewer.id && accounts.containsKey(id)) name = accounts.get(id).pseudo;
        List<JsonNode> pinned = new ArrayList<>();
        for (ChatMsg m : c.messages) if (c.pinned.contains(m.id)) pinned.add(chatMessage(m, viewer));
        return obj("ID", c.id, "name", name, "imageID", c.imageId, "type", c.type, "administrators", c.admins, "participants", arr(people),
                "nbUnreadMessages", unread,
                "lastMessage", c.messages.isEmpty() ? null : chatMessage(c.messages.get(c.messages.size() - 1), viewer),
                "muted", c.muted.contains(viewer.id), "updateDate", c.updated, "pinnedMessages", arr(pinned));
    }
}
