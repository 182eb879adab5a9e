// Stand-in for the game's server (not rebuilt), for running the app on this machine: the team and
// interclub championship beside the team lists (requests and invitations, the captain's management,
// rankings, results of the period and of each tour), computed from the tournaments the players played.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Tournament;
import com.seldalin.funbridge.server.StubTournaments.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Calls of the team screens; {@link #service} answers null for another call. A tour is one of the
 * category's tournaments (in the order they began); a team's score on a tour is the sum of its
 * players' IMP results there, its points the rounded sum of its tours. Callers hold the state's lock.
 */
final class StubTeams {
    static final int MAX_PLAYERS = 6, LEADS = 4;
    private static final long DAY = 86400_000L;

    private final StubState st;
    private final StubTournaments tournaments;
    /** Team id -> players its captain invited, and when each request or invitation was made. */
    private final Map<String, Set<Long>> invited = new HashMap<>();
    private final Map<String, Long> dates = new HashMap<>();

    StubTeams(StubState st, StubTournaments tournaments) {
        this.st = st;
        this.tournaments = tournaments;
    }

    JsonNode service(String call, JsonNode b, Account me) {
        int cat = call.startsWith("interclubs/") ? StubTournaments.INTERCLUB : StubTournaments.TEAM;
        switch (call) {
            // ----- requests and invitations -----
            case "team/listRequestsForPlayer": {
                List<JsonNode> l = new ArrayList<>();
                for (Team t : tournaments.teams.values()) {
                    if (t.requests.contains(me.id)) l.add(playerRequest(t, me, "PLAYER"));
                    if (invited(t).contains(me.id)) l.add(playerRequest(t, me, "TEAM"));
                }
                return st.obj("requests", st.arr(l));
            }
            case "team/listRequestsForTeam": {
                Team t = captainOf(me, cat);
                List<JsonNode> l = new ArrayList<>();
                for (long id : t.requests) l.add(teamRequest(t, id, "PLAYER"));
                for (long id : invited(t)) l.add(teamRequest(t, id, "TEAM"));
                return st.obj("requests", st.arr(l));
            }
            case "team/answerRequest":
            case "team/cancelRequest": {
                // "PLAYER:team:player" (asked by the player) or "TEAM:team:player" (the captain's invitation)
                String[] id = String.valueOf(s(b, "requestID")).split(":");
                Team t = id.length == 3 ? tournaments.teams.get(id[1]) : null;
                long player = id.length == 3 ? Long.parseLong(id[2]) : 0;
                boolean byPlayer = id.length == 3 && id[0].equals("PLAYER");
                Set<Long> pending = t == null ? null : byPlayer ? t.requests : invited(t);
                if (pending == null || !pending.contains(player)) throw new Fail("TEAM_REQUEST_NOT_FOUND");
                boolean answer = call.endsWith("answerRequest");
                // the side that did not make the request answers it; the side that made it cancels it
                boolean mine = byPlayer ? player == me.id : captain(t) == me.id;
                if (answer == mine) throw new Fail(byPlayer ? "TEAM_PLAYER_NOT_CAPTAIN" : "TEAM_REQUEST_NOT_FOUND");
                if (answer && b.path("accept").asBoolean(false)) {
                    if (teamOf(player, t.category) != null) throw new Fail("TEAM_PLAYER_ALREADY_IN_TEAM");
                    if (t.players.size() >= MAX_PLAYERS) throw new Fail("TEAM_FULL_TEAM");
                    t.players.add(player);
                    for (Team x : tournaments.teams.values()) {
                        x.requests.remove(player);
                        invited(x).remove(player);
                    }
                }
                pending.remove(player);
                return st.obj("result", true);
            }
            case "team/searchPlayer": {
                Team mine = teamOf(me.id, cat);
                String search = s(b, "search") == null ? "" : s(b, "search").toLowerCase(), country = s(b, "countryCode");
                boolean friends = b.path("friend").asBoolean(false);
                List<JsonNode> l = new ArrayList<>();
                for (Account a : st.accounts.values()) {
                    if (a == me || a.guest || !a.pseudo.toLowerCase().contains(search) || teamOf(a.id, cat) != null) continue;
                    if (country != null && !country.isEmpty() && !country.equals(a.country)) continue;
                    if (friends && (st.link(me, a) & StubSocial.FRIEND) == 0) continue;
                    l.add(player(a, cat).put("requestPending", mine != null && invited(mine).contains(a.id)));
                }
                return st.obj("players", st.arr(l));
            }
            case "team/sendRequestToPlayer": {
                Team t = captainOf(me, cat);
                Account a = st.accounts.get(l(b, "playerID", 0));
                if (a == null) throw new Fail("PLAYER_NOT_EXISTING");
                if (teamOf(a.id, t.category) != null) throw new Fail("TEAM_PLAYER_ALREADY_IN_TEAM");
                if (t.players.size() >= MAX_PLAYERS) throw new Fail("TEAM_FULL_TEAM");
                if (!invited(t).add(a.id)) throw new Fail("TEAM_REQUEST_ALREADY_EXISTING");
                dates.put(t.id + ":" + a.id, System.currentTimeMillis());
                return st.obj("request", playerRequest(t, a, "TEAM"));
            }
            // ----- the captain's management -----
            case "team/updateTeam": {
                Team t = captainOf(me, cat);
                if (b.has("description")) t.description = s(b, "description");
                if (b.hasNonNull("name") && !s(b, "name").trim().isEmpty()) t.name = s(b, "name").trim();
                return st.obj("result", true);
            }
            case "team/changeCaptain":
            case "interclubs/changeCaptain": {
                Team t = captainOf(me, cat);
                long id = l(b, "playerID", 0);
                if (!t.players.remove(id)) throw new Fail("TEAM_INVALID_COMPOSITION");
                t.players.add(0, id);
                return st.obj("result", true);
            }
            case "team/changeComposition":
            case "interclubs/changeComposition": {
                // the players in the order asked, the first LEADS play, the others are substitutes
                Team t = captainOf(me, cat);
                List<Long> leads = new ArrayList<>(), subs = new ArrayList<>();
                for (JsonNode n : b.path("players")) {
                    long id = n.path("playerID").asLong();
                    if (!t.players.contains(id) || leads.contains(id) || subs.contains(id)) throw new Fail("TEAM_INVALID_COMPOSITION");
                    (n.path("substitute").asBoolean(false) ? subs : leads).add(id);
                }
                if (leads.size() + subs.size() != t.players.size() || leads.size() > LEADS) throw new Fail("TEAM_INVALID_COMPOSITION");
                long captain = captain(t);
                t.players.clear();
                t.players.addAll(leads);
                t.players.addAll(subs);
                t.players.remove(captain);
                t.players.add(0, captain);
                List<String> pseudos = new ArrayList<>();
                for (long id : t.players) pseudos.add(st.accounts.get(id).pseudo);
                return st.obj("result", true, "listPseudo", st.json.valueToTree(pseudos));
            }
            case "team/removePlayer": {
                Team t = captainOf(me, cat);
                long id = l(b, "playerID", 0);
                if (id == me.id || !t.players.remove(id)) throw new Fail("TEAM_INVALID_COMPOSITION");
                return st.obj("result", true);
            }
            case "team/deleteTeam": {
                Team t = captainOf(me, cat);
                tournaments.teams.remove(t.id);
                invited.remove(t.id);
                return st.obj("result", true);
            }
            // ----- rankings and results -----
            case "team/getRanking":
            case "interclubs/getRanking":
                return ranking(me, cat, b);
            case "team/getPeriodResults":
            case "interclubs/getPeriodResults":
            case "team/getTourResults":
            case "interclubs/getTourResults": {
                Team t = tournaments.teams.get(s(b, "teamID"));
                if (t == null) throw new Fail("TEAM_UNKNOWN_TEAM");
                List<Tournament> tours = tours(t.category);
                int tour = (int) l(b, "tourID", 0);
                if (call.endsWith("TourResults") && (tour < 1 || tour > tours.size())) throw new Fail("TEAM_CLOSED");
                List<Tournament> counted = call.endsWith("TourResults") ? tours.subList(tour - 1, tour) : tours;
                List<ObjectNode> l = new ArrayList<>();
                for (long id : t.players) {
                    Account a = st.accounts.get(id);
                    if (a == null) continue;
                    double result = 0;
                    int played = 0, deals = 0, nbDeals = 0;
                    for (Tournament x : counted) {
                        nbDeals += x.deals.size();
                        if (st.nbFinished(a, x) == 0) continue;
                        played++;
                        deals += st.nbFinished(a, x);
                        result += st.tournamentResult(a, x);
                    }
                    l.add(st.obj("player", player(a, t.category), "nbPlayedTours", played, "nbPlayedDeals", deals, "nbDeals", nbDeals,
                            "result", result, "points", (int) Math.round(result), "count", t.players.size()));
                }
                l.sort((x, y) -> Double.compare(y.get("result").asDouble(), x.get("result").asDouble()));
                for (int i = 0; i < l.size(); i++) l.get(i).put("rank", i + 1);
                return st.obj("results", st.arr(l));
            }
            case "team/getDivisionHistory": {
                Team t = tournaments.teams.get(s(b, "teamId"));
                if (t == null) throw new Fail("TEAM_UNKNOWN_TEAM");
                // every team plays in the first division since the current period began
                return st.obj("history", st.arr(List.of(st.obj("date", System.currentTimeMillis() - DAY, "division", "D01",
                        "evolution", 0))), "totalSize", 1, "offset", 0);
            }
            default:
                return null;
        }
    }

    // ---------------- the standing computed from the tours ----------------

    /** The category's tours in the order they began. */
    List<Tournament> tours(int category) {
        List<Tournament> l = new ArrayList<>();
        for (Tournament t : st.tournaments.values()) if (t.category == category) l.add(t);
        return l;
    }

    /** Tours in which someone finished a deal. */
    int playedTours(int category) {
        int n = 0;
        for (Tournament t : tours(category)) if (!st.tournamentRanking(t).isEmpty()) n++;
        return n;
    }

    private double score(Team t, List<Tournament> tours) {
        double sum = 0;
        for (Tournament x : tours)
            for (long id : t.players) {
                Account a = st.accounts.get(id);
                if (a != null && st.nbFinished(a, x) > 0) sum += st.tournamentResult(a, x);
            }
        return sum;
    }

    private int rank(Team t, List<Tournament> tours) {
        int rank = 1, mine = (int) Math.round(score(t, tours));
        for (Team x : tournaments.teams.values()) if (x.category == t.category && Math.round(score(x, tours)) > mine) rank++;
        return rank;
    }

    /** A team's division, rank, points and trend (places won since the tour before the last). */
    ObjectNode standing(Team t) {
        List<Tournament> tours = tours(t.category);
        int nb = 0;
        for (Team x : tournaments.teams.values()) if (x.category == t.category) nb++;
        int rank = rank(t, tours), before = tours.isEmpty() ? rank : rank(t, tours.subList(0, tours.size() - 1));
        return st.obj("division", "D01", "divisionNbTeam", nb, "rank", rank, "points", (int) Math.round(score(t, tours)),
                "trend", before - rank);
    }

    /** The player's average IMP result over the category's tours he played. */
    double averagePerformance(Account a, int category) {
        double sum = 0;
        int n = 0;
        for (Tournament x : tours(category))
            if (st.nbFinished(a, x) > 0) {
                sum += st.tournamentResult(a, x);
                n++;
            }
        return n == 0 ? 0 : sum / n;
    }

    /** The requests to answer: the players' to the captain's team, or the teams' invitations to a player without one. */
    int nbRequests(Account me, int category) {
        Team t = teamOf(me.id, category);
        if (t != null) return captain(t) == me.id ? t.requests.size() : 0;
        int n = 0;
        for (Team x : tournaments.teams.values()) if (invited(x).contains(me.id)) n++;
        return n;
    }

    /** getRanking: the teams of the period (tourID absent) or the players of one tour. */
    private JsonNode ranking(Account me, int cat, JsonNode b) {
        List<Tournament> tours = tours(cat);
        Team mine = teamOf(me.id, cat);
        int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMaxResult", 50);
        if (b.has("tourID")) {
            int tour = (int) l(b, "tourID", 0);
            if (tour < 1 || tour > tours.size()) throw new Fail("TEAM_CLOSED");
            Tournament x = tours.get(tour - 1);
            List<Account> ranked = st.tournamentRanking(x);
            List<JsonNode> l = new ArrayList<>();
            JsonNode myLine = null;
            for (Account a : ranked) {
                Team t = teamOf(a.id, cat);
                ObjectNode n = st.resultPlayer(a, x).put("teamID", t == null ? null : t.id).put("teamName", t == null ? null : t.name)
                        .put("captain", t != null && captain(t) == a.id);
                if (a == me) myLine = n;
                l.add(n);
            }
            if (offset < 0) offset = Math.max(0, ranked.indexOf(me) - max / 2);
            return st.obj("playerRanking", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + max, l.size()))),
                    "resultPlayer", myLine, "totalSize", l.size(), "offset", offset);
        }
        List<Team> teams = new ArrayList<>();
        for (Team t : tournaments.teams.values()) if (t.category == cat) teams.add(t);
        teams.sort((x, y) -> Double.compare(score(y, tours), score(x, tours)));
        List<JsonNode> l = new ArrayList<>();
        JsonNode myLine = null;
        for (Team t : teams) {
            ObjectNode s = standing(t);
            JsonNode n = st.obj("teamID", t.id, "name", t.name, "countryCode", t.country, "rank", s.get("rank"),
                    "points", s.get("points"), "trend", s.get("trend"));
            if (t == mine) myLine = n;
            l.add(n);
        }
        if (offset < 0) offset = Math.max(0, teams.indexOf(mine) - max / 2);
        return st.obj("teamRanking", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + max, l.size()))),
                "resultTeam", myLine, "totalSize", l.size(), "offset", offset);
    }

    // ---------------- teams and requests ----------------

    private Team teamOf(long player, int category) {
        for (Team t : tournaments.teams.values()) if (t.category == category && t.players.contains(player)) return t;
        return null;
    }

    private static long captain(Team t) {
        return t.players.isEmpty() ? 0 : t.players.get(0);
    }

    private Team captainOf(Account me, int category) {
        Team t = teamOf(me.id, category);
        if (t == null) throw new Fail("TEAM_PLAYER_NO_TEAM");
        if (captain(t) != me.id) throw new Fail("TEAM_PLAYER_NOT_CAPTAIN");
        return t;
    }

    private Set<Long> invited(Team t) {
        return invited.computeIfAbsent(t.id, k -> new LinkedHashSet<>());
    }

    private ObjectNode player(Account a, int category) {
        return st.obj("playerID", a.id, "pseudo", a.pseudo, "avatar", false, "countryCode", a.country,
                "connected", st.connected(a), "serie", "NC", "averagePerformance", averagePerformance(a, category));
    }

    private ObjectNode playerRequest(Team t, Account player, String author) {
        Account captain = st.accounts.get(captain(t));
        return st.obj("ID", author + ":" + t.id + ":" + player.id, "name", t.name, "captainPseudo", captain == null ? null : captain.pseudo,
                "countryCode", t.country, "teamID", t.id, "author", author, "nbPlayers", t.players.size(),
                "date", dates.getOrDefault(t.id + ":" + player.id, 0L));
    }

    private ObjectNode teamRequest(Team t, long playerId, String author) {
        Account a = st.accounts.get(playerId);
        return st.obj("ID", author + ":" + t.id + ":" + playerId, "author", author, "playerID", playerId,
                "pseudo", a == null ? null : a.pseudo, "avatar", false, "countryCode", a == null ? null : a.country,
                "connected", a != null && st.connected(a));
    }
}
