// Stand-in for the game's server (not rebuilt), for running the app on this machine: the tournament
// areas beside the daily and series ones (knockout, federations, IOBC, private tournaments, teams and
// interclub), answered from in-memory state built from the requests.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Tournament;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Calls of the tournament areas; {@link #service} answers null for a call that is not one of them. Callers hold the state's lock. */
final class StubTournaments {
    static final int PRIVATE = 15, TEAM = 12, BIC = 32, INTERCLUB = 38, KNOCKOUT = 45;
    private static final long DAY = 86400_000L;

    private final StubState st;
    private final FunBridgeServerStub server;

    static final class Knockout {
        long id, start, maxRegistration;
        String name;
        boolean sprint;
        final Set<Long> registered = new LinkedHashSet<>();
        /** The draw, made at the start: the matches of every round, round 1 first. */
        final List<KoMatch> matches = new ArrayList<>();
    }

    /** A knockout match: two players (robots have negative ids; null until known) on the round's deals. */
    static final class KoMatch {
        long id;
        int round, position;
        Long p1, p2, winner;
        Tournament tour;
    }

    static final class PrivateTour {
        /** chatroomId: its own room, once StubChat made the tournament's rooms. */
        String propertiesId, password, chatroomId;
        long owner;
        ObjectNode properties;
        Tournament tour;
        final Set<Long> favorites = new LinkedHashSet<>(), granted = new LinkedHashSet<>();
    }

    static final class Team {
        String id, name, description, country;
        int category;
        final List<Long> players = new ArrayList<>();
        final Set<Long> requests = new LinkedHashSet<>();
    }

    final Map<Long, Knockout> knockouts = new LinkedHashMap<>();
    /** Federation code -> its tournaments (open now, then coming). */
    final Map<String, List<Tournament>> federationTours = new LinkedHashMap<>();
    final Map<String, Set<Long>> registrations = new LinkedHashMap<>();
    /** Federation code -> its instant tournaments, open to play at once (the last one is the one offered). */
    final Map<String, List<Tournament>> instants = new LinkedHashMap<>();
    /** "playerId/federation" -> the licence the player gave. */
    final Map<String, String> licences = new LinkedHashMap<>();
    final Set<Long> bicRegistered = new LinkedHashSet<>();
    Tournament bic;
    final Map<String, PrivateTour> privates = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();

    StubTournaments(StubState st, FunBridgeServerStub server) {
        this.st = st;
        this.server = server;
        long now = System.currentTimeMillis();
        Knockout k = new Knockout();
        k.id = st.nextId();
        k.name = "Knockout Cup";
        k.start = now + 2 * DAY;
        k.maxRegistration = k.start;
        knockouts.put(k.id, k);
        // a quick one: it starts half a minute after its first registration
        Knockout sprint = new Knockout();
        sprint.id = st.nextId();
        sprint.name = "Knockout Sprint";
        sprint.start = now + DAY;
        sprint.maxRegistration = sprint.start;
        sprint.sprint = true;
        knockouts.put(sprint.id, sprint);
        bic = st.newTournament(BIC, 1, "IOBC qualifier", 4, now);
        String[] names = {"Aces", "Grand Slam", "No Trump"};
        for (String n : names) {
            Team t = new Team();
            t.id = "team" + st.nextId();
            t.name = n;
            t.description = "Team " + n;
            t.country = "FR";
            t.category = TEAM;
            teams.put(t.id, t);
        }
    }

    /** The knockout tournaments the home tiles open: 0 the one to come, 1 the one begun. */
    long knockout(int i) {
        return new ArrayList<>(knockouts.keySet()).get(i);
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            // ----- knockout -----
            case "tournament/listKnockoutTournaments":
            case "tournament/listKnockoutTournamentRegistered": {
                List<JsonNode> l = new ArrayList<>();
                for (Knockout k : knockouts.values())
                    if (call.endsWith("s") || k.registered.contains(me.id))
                        l.add(st.obj("id", k.id, "name", k.name, "cost", 0, "nbRegistered", k.registered.size(),
                                "startDate", k.start, "maxRegistrationDate", k.maxRegistration));
                return st.obj("tournaments", st.arr(l));
            }
            case "tournament/getKnockoutTournamentSummary":
                return knockoutSummary(knockout(b), me);
            case "tournament/knockoutTournamentRegistration": {
                Knockout k = knockout(b);
                if (System.currentTimeMillis() > k.maxRegistration) throw new Fail("TOURNAMENT_CLOSED");
                boolean register = b.path("register").asBoolean(true);
                if (register && k.sprint && k.registered.isEmpty()) k.start = k.maxRegistration = System.currentTimeMillis() + 30_000L;
                if (register) k.registered.add(me.id);
                else k.registered.remove(me.id);
                return st.json.valueToTree(true);
            }
            case "result/getKnockoutTournamentRanking": {
                List<JsonNode> l = ranking(knockout(b), me);
                int offset = (int) l(b, "offset", 0), size = (int) l(b, "size", 50);
                return st.obj("size", l.size(), "offset", offset, "ranking", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + size, l.size()))));
            }
            case "result/getKnockoutTournamentPodium": {
                List<JsonNode> l = ranking(knockout(b), me);
                l.removeIf(n -> n.get("rank").asInt() > 3 || knockout(b).matches.get(knockout(b).matches.size() - 1).winner == null);
                return st.obj("podium", st.arr(l));
            }
            case "tournament/getKnockoutPlayerMatches": {
                Knockout k = knockout(b);
                List<JsonNode> l = new ArrayList<>();
                for (KoMatch m : k.matches) if (me.id == nz(m.p1) || me.id == nz(m.p2)) l.add(match(k, m, me));
                return st.obj("matchList", st.arr(l), "tournamentId", k.id, "name", k.name,
                        "endDateCurrentRound", roundEnd(k, currentRound(k)), "startDateNextRound", roundEnd(k, currentRound(k)));
            }
            case "result/getKnockoutTournamentTree": {
                Knockout k = knockout(b);
                ObjectNode map = st.json.createObjectNode();
                for (KoMatch m : k.matches) {
                    if (!map.has(String.valueOf(m.round))) map.putArray(String.valueOf(m.round));
                    ((ArrayNode) map.get(String.valueOf(m.round))).add(match(k, m, me));
                }
                List<JsonNode> podium = ranking(k, me);
                podium.removeIf(n -> n.get("rank").asInt() > 3 || k.matches.isEmpty() || k.matches.get(k.matches.size() - 1).winner == null);
                return st.obj("matchesMap", map, "nbRounds", NB_ROUNDS, "podium", st.arr(podium), "totalSize", k.matches.size(), "offset", 0);
            }
            case "tournament/searchKnockoutTournamentPlayer": {
                Knockout k = knockout(b);
                String pattern = s(b, "pattern") == null ? "" : s(b, "pattern").toLowerCase();
                List<JsonNode> l = new ArrayList<>();
                for (KoMatch m : k.matches)
                    if (m.round == 1)
                        for (Long p : new Long[] {m.p1, m.p2})
                            if (p != null && pseudo(p).toLowerCase().contains(pattern)) l.add(player(p, me));
                return st.obj("players", st.arr(l), "size", l.size(), "offset", 0);
            }
            case "tournament/getKnockoutTournamentMatch": {
                for (Knockout k : knockouts.values()) {
                    resolve(k);
                    for (KoMatch m : k.matches)
                        if (m.id == l(b, "matchId", 0)) {
                            List<JsonNode> deals = new ArrayList<>();
                            for (Deal d : m.tour.deals) deals.add(dealDuel(m, d));
                            return st.obj("match", match(k, m, me), "dealList", st.arr(deals));
                        }
                }
                throw new Fail("TOURNAMENT_CLOSED");
            }
            case "table/play": {
                if (l(b, "category", 0) != KNOCKOUT) return null;
                Knockout k = knockout(b);
                KoMatch m = currentMatch(k, me);
                if (m == null || m.p1 == null || m.p2 == null) throw new Fail("TOURNAMENT_CLOSED");
                return server.play(me, m.tour, b);
            }
            // ----- series: the previous period (the four weeks before the current one) -----
            case "result/getPreviousRankingSerie": {
                long now = System.currentTimeMillis(), end = now - 7 * DAY, start = end - 28 * DAY;
                List<Account> players = new ArrayList<>();
                List<Double> results = new ArrayList<>();
                List<Integer> counts = new ArrayList<>();
                for (Account a : st.accounts.values()) {
                    double sum = 0;
                    int n = 0;
                    for (Tournament t : st.tournaments.values())
                        if (t.category == StubState.SERIE && st.nbFinished(a, t) > 0 && st.lastPlay(a, t) >= start && st.lastPlay(a, t) < end) {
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
                JsonNode mine = st.obj("playerID", me.id, "playerPseudo", me.pseudo, "avatarPresent", false, "rank", -1, "trend", 0,
                        "result", 0.0, "countryCode", me.country, "nbTournamentPlayed", 0, "connected", true);
                for (int i = 0; i < players.size(); i++) {
                    Account a = players.get(i);
                    ObjectNode n = st.obj("playerID", a.id, "playerPseudo", a.pseudo, "avatarPresent", false, "rank", i + 1, "trend", 0,
                            "result", results.get(i), "countryCode", a.country, "nbTournamentPlayed", counts.get(i), "connected", st.connected(a));
                    l.add(n);
                    if (a == me) mine = n;
                }
                String serie = s(b, "previousSerie") == null ? "NC" : s(b, "previousSerie");
                return st.obj("rankingSerie", st.obj("totalSize", l.size(), "offset", 0, "periodStart", start, "periodEnd", end,
                        "serie", serie, "rankingPlayer", st.obj("totalSize", l.size(), "offset", 0, "rankingPlayer", mine,
                                "listRankingPlayer", st.json.createArrayNode(), "nbPlayerSerie", l.size()),
                        "listRankingPlayer", st.arr(l), "nbPlayerSerie", l.size()));
            }
            // ----- federations -----
            case "tournament/getFederationSummary": {
                String fed = s(b, "federation");
                List<JsonNode> l = new ArrayList<>();
                for (Tournament t : federation(fed)) l.add(federationTour(fed, t, me));
                return st.obj("federationURL", "", "freeLicenceActivated", false, "licence", licences.get(me.id + "/" + fed),
                        "credit", 0, "tournaments", st.arr(l), "useDiamonds", false, "instantTournament", federationTour(fed, instant(fed, me), me));
            }
            case "tournament/getInstantTournament": {
                Tournament t = instant(s(b, "federation"), me);
                registered(t).add(me.id);
                return st.obj("credit", 0, "tournament", federationTour(s(b, "federation"), t, me));
            }
            case "tournament/setFederationSettings": {
                // a licence is letters and digits; an empty one deletes the player's licence
                String fed = s(b, "federation"), licence = s(b, "licence") == null ? "" : s(b, "licence").trim();
                federationCategory(fed);
                if (!licence.matches("[A-Za-z0-9]{0,20}")) return st.obj("result", false);
                if (licence.isEmpty()) licences.remove(me.id + "/" + fed);
                else licences.put(me.id + "/" + fed, licence);
                return st.obj("result", true);
            }
            case "tournament/getFreeFFBLicence": {
                String first = s(b, "firstName"), last = s(b, "lastName"), mail = s(b, "email");
                if (first == null || first.trim().isEmpty() || last == null || last.trim().isEmpty() || mail == null || !mail.contains("@"))
                    throw new Fail("COMMON_PARAMETER_NOT_VALID");
                String licence = licences.computeIfAbsent(me.id + "/FFB", k -> String.format("%08d", st.nextId()));
                return st.obj("ffbId", licence);
            }
            case "tournament/getFederalTournament": {
                for (Map<String, List<Tournament>> m : List.of(federationTours, instants))
                    for (Map.Entry<String, List<Tournament>> e : m.entrySet())
                        for (Tournament t : e.getValue())
                            if (t.idStr.equals(s(b, "tournamentId"))) return federationTour(e.getKey(), t, me);
                throw new Fail("TOURNAMENT_CLOSED");
            }
            case "tournament/registerTournamentFederation": {
                String fed = s(b, "federation");
                Tournament t = federationTournament(fed, s(b, "tourID"));
                Set<Long> reg = registered(t);
                if (b.path("register").asBoolean(true)) reg.add(me.id);
                else reg.remove(me.id);
                return st.obj("result", true, "credit", 0, "nbPlayersRegistered", reg.size());
            }
            case "tournament/playTournamentFederation": {
                Tournament t = federationTournament(s(b, "federation"), s(b, "tournamentID"));
                if (!registered(t).contains(me.id)) throw new Fail("TOURNAMENT_PLAYER_NOT_REGISTERED");
                if (t.begin > System.currentTimeMillis()) throw new Fail("TOURNAMENT_FEDERATION_COMING_SOON");
                return server.play(me, t, b);
            }
            // ----- IOBC -----
            case "tournament/getBICTournamentSummary":
                return bicSummary(me);
            case "tournament/registerBICTournament":
                bicRegistered.add(me.id);
                return bicSummary(me);
            case "tournament/unregisterBICTournament":
                bicRegistered.remove(me.id);
                return bicSummary(me);
            case "tournament/playTournamentBIC":
                // in the qualifiers, playing enters the player
                if (System.currentTimeMillis() > bic.end) throw new Fail("TOURNAMENT_BIC_CLOSED");
                bicRegistered.add(me.id);
                return server.play(me, bic, b);
            case "result/getRankingBIC": {
                List<JsonNode> l = new ArrayList<>();
                for (Account a : st.tournamentRanking(bic)) l.add(st.resultPlayer(a, bic));
                return st.obj("ranking", st.arr(l), "offset", 0, "totalSize", l.size(), "rankingPlayer", st.resultPlayer(me, bic));
            }
            // ----- private tournaments -----
            case "tournament/getPrivateTournamentsSummary": {
                List<JsonNode> mine = new ArrayList<>();
                int owned = 0;
                for (PrivateTour p : privates.values())
                    if (p.owner == me.id) {
                        owned++;
                        mine.add(privateTour(p, me));
                    }
                // one filter family: the countries of the tournaments' owners
                Set<String> countries = new java.util.TreeSet<>();
                for (PrivateTour p : privates.values())
                    if (st.accounts.containsKey(p.owner)) countries.add(st.accounts.get(p.owner).country);
                List<JsonNode> filters = new ArrayList<>();
                for (String c : countries) filters.add(st.obj("key", c, "title", c));
                return st.obj("tournaments", st.arr(mine), "nbTotalTournaments", privates.size(), "nbPlayerTournaments", owned,
                        "nbTotalUnreadMessages", 0, "tournamentCreationAllowed", true, "familyFilters",
                        st.json.createArrayNode().add(st.obj("familyKey", "COUNTRY", "familyTitle", "Country", "filters", st.arr(filters))),
                        "tournamentsTotalSize", privates.size());
            }
            case "tournament/getPrivateTournaments":
            case "tournament/listPrivateTournaments": {
                String search = s(b, "search") == null ? "" : s(b, "search").toLowerCase();
                List<JsonNode> l = new ArrayList<>();
                int favorite = 0;
                JsonNode countryFilter = b.path("filters").path("COUNTRY");
                for (PrivateTour p : privates.values()) {
                    Account owner = st.accounts.get(p.owner);
                    boolean countryOk = !countryFilter.isArray() || countryFilter.size() == 0;
                    for (JsonNode c : countryFilter) if (owner != null && c.asText().equals(owner.country)) countryOk = true;
                    if (countryOk && p.properties.path("name").asText().toLowerCase().contains(search)) {
                        l.add(privateTour(p, me));
                        if (p.favorites.contains(me.id)) favorite++;
                    }
                }
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMax", 50);
                return st.obj("results", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + max, l.size()))),
                        "totalSize", l.size(), "offset", offset, "nbInProgressTournaments", l.size(),
                        "nbFavoriteTournaments", favorite, "nbComingTournaments", 0, "nbStartedTournaments", 0);
            }
            case "tournament/getPlayerPrivateTournaments": {
                List<JsonNode> l = new ArrayList<>();
                for (PrivateTour p : privates.values()) if (p.owner == me.id) l.add(privateTour(p, me));
                return st.arr(l);
            }
            case "tournament/createPrivateTournamentProperties":
            case "tournament/updatePrivateTournamentProperties": {
                JsonNode props = b.get("properties");
                if (props == null || !props.isObject()) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                String name = s(props, "name") == null ? "" : s(props, "name").trim();
                if (name.length() < 3 || name.length() > 35) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                if (l(props, "nbDeals", 0) < 1 || l(props, "startDate", 0) <= 0) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                PrivateTour p = call.startsWith("tournament/update") ? properties(s(props, "propertiesID")) : null;
                if (p != null && p.owner != me.id) throw new Fail("TOURNAMENT_PRIVATE_NO_ACCESS");
                for (PrivateTour o : privates.values())
                    if (o != p && o.properties.path("name").asText().equalsIgnoreCase(name)) throw new Fail("TOURNAMENT_PRIVATE_NAME_ALREADY_USED");
                if (p == null) {
                    int owned = 0;
                    for (PrivateTour o : privates.values()) if (o.owner == me.id) owned++;
                    if (owned >= 3) throw new Fail("TOURNAMENT_PRIVATE_TOO_MANY_CREATION");
                    p = new PrivateTour();
                    p.propertiesId = "pp" + st.nextId();
                    p.owner = me.id;
                }
                ObjectNode stored = props.deepCopy();
                p.password = "password".equalsIgnoreCase(s(props, "accessRule")) ? s(props, "password") : null;
                stored.remove("password");
                stored.put("propertiesID", p.propertiesId);
                p.properties = stored;
                long start = l(props, "startDate", 0), minutes = Math.max(1, l(props, "duration", 60));
                if (p.tour == null) {
                    p.tour = st.newTournament(PRIVATE, (int) l(props, "rankingType", 1) == 2 ? 2 : 1, name, (int) l(props, "nbDeals", 1), start);
                    privates.put(p.tour.idStr, p);
                }
                p.tour.name = name;
                p.tour.begin = start;
                p.tour.end = start + minutes * 60_000L;
                return call.startsWith("tournament/update") ? st.obj("result", true) : st.obj("tournament", privateTour(p, me));
            }
            case "tournament/removePrivateTournamentProperties": {
                PrivateTour p = properties(s(b, "propertiesID"));
                if (p.owner != me.id) throw new Fail("TOURNAMENT_PRIVATE_NO_ACCESS");
                privates.remove(p.tour.idStr);
                return st.obj("result", true);
            }
            case "tournament/setPrivateTournamentFavorite": {
                PrivateTour p = properties(s(b, "propertiesID"));
                if (b.path("favorite").asBoolean()) p.favorites.add(me.id);
                else p.favorites.remove(me.id);
                return st.obj("result", true);
            }
            case "tournament/getPrivateTournament": {
                PrivateTour p = privateTournament(s(b, "tournamentID"));
                access(p, me, s(b, "password"));
                return st.obj("tournament", privateTour(p, me), "chatrooms", st.json.createArrayNode(),
                        "resultPlayer", st.resultPlayer(me, p.tour));
            }
            case "tournament/playPrivateTournament": {
                PrivateTour p = privateTournament(s(b, "tournamentID"));
                access(p, me, s(b, "password"));
                long now = System.currentTimeMillis();
                if (now < p.tour.begin) throw new Fail("TOURNAMENT_PRIVATE_NOT_AVAILABLE");
                if (now > p.tour.end) throw new Fail("TOURNAMENT_FINISHED");
                return server.play(me, p.tour, b);
            }
            // ----- teams and interclub -----
            case "team/getTeamSummary":
            case "interclubs/getInterclubsSummary": {
                int cat = call.startsWith("interclubs") ? INTERCLUB : TEAM;
                Team t = cat == INTERCLUB ? clubTeam(me) : teamOf(me, TEAM);
                int nb = 0, requests = server.teams.nbRequests(me, cat);
                for (Team x : teams.values()) if (x.category == cat) nb++;
                long now = System.currentTimeMillis();
                String periodId = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.US).format(new java.util.Date(now));
                return st.obj("team", t == null ? null : team(t), "championshipStarted", true,
                        "period", st.obj("periodID", periodId, "dateStart", now - DAY, "dateEnd", now + 27 * DAY, "currentTourID", 1,
                                "nbPlayedTours", server.teams.playedTours(cat), "currentTourDateStart", now - DAY, "currentTourDateEnd", now + 6 * DAY, "status", "STARTED"),
                        "tour", st.obj("dateStart", now - DAY, "dateEnd", now + 6 * DAY),
                        "listAvailablePeriodID", st.json.createArrayNode().add(periodId), "dateNextPeriod", now + 27 * DAY,
                        "dateNextTour", now + 6 * DAY, "nbTourPerPeriod", 4, "nbLeadPlayersPerTeam", 4, "nbMaxPlayersPerTeam", 6,
                        "nbTeams", nb, "nbRequests", requests, "nbMessages", 0, "chatroomID", null, "rulesURL", "");
            }
            case "team/listTeams":
            case "interclubs/listTeams": {
                int cat = call.startsWith("interclubs") ? INTERCLUB : TEAM;
                String search = s(b, "search") != null ? s(b, "search") : s(b, "pattern");
                List<JsonNode> l = new ArrayList<>();
                for (Team t : teams.values())
                    if (t.category == cat && (search == null || t.name.toLowerCase().contains(search.toLowerCase()))) {
                        Account captain = t.players.isEmpty() ? null : st.accounts.get(t.players.get(0));
                        l.add(st.obj("ID", t.id, "name", t.name, "captainPseudo", captain == null ? null : captain.pseudo,
                                "countryCode", t.country, "division", "D1", "nbPlayers", t.players.size(), "nbFriends", 0));
                    }
                return st.obj("teams", st.arr(l), "totalSize", l.size(), "offset", 0);
            }
            case "team/createTeam": {
                String name = s(b, "name") == null ? "" : s(b, "name").trim();
                if (name.isEmpty()) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                if (teamOf(me, TEAM) != null) throw new Fail("TEAM_PLAYER_ALREADY_IN_TEAM");
                for (Team x : teams.values()) if (x.name.equalsIgnoreCase(name)) throw new Fail("TEAM_NAME_ALREADY_EXISTING");
                Team t = new Team();
                t.id = "team" + st.nextId();
                t.name = name;
                t.description = s(b, "description");
                t.country = s(b, "countryCode") != null ? s(b, "countryCode") : me.country;
                t.category = TEAM;
                t.players.add(me.id);
                teams.put(t.id, t);
                return st.obj("result", true);
            }
            case "team/getTeam":
            case "interclubs/getTeam": {
                Team t = teams.get(s(b, "teamID"));
                if (t == null) throw new Fail("TEAM_UNKNOWN_TEAM");
                return st.obj("team", team(t));
            }
            case "team/sendRequestToTeam": {
                Team t = teams.get(s(b, "teamID"));
                if (t == null) throw new Fail("TEAM_UNKNOWN_TEAM");
                if (teamOf(me, TEAM) != null) throw new Fail("TEAM_PLAYER_ALREADY_IN_TEAM");
                if (!t.requests.add(me.id)) throw new Fail("TEAM_REQUEST_ALREADY_EXISTING");
                return st.obj("result", true);
            }
            case "team/leaveTeam": {
                Team t = teamOf(me, TEAM);
                if (t == null) throw new Fail("TEAM_PLAYER_NO_TEAM");
                t.players.remove(me.id);
                return st.obj("result", true);
            }
            case "team/playTournament":
            case "interclubs/playTournament": {
                int cat = call.startsWith("interclubs") ? INTERCLUB : TEAM;
                if ((cat == INTERCLUB ? clubTeam(me) : teamOf(me, TEAM)) == null) throw new Fail("TEAM_PLAYER_NO_TEAM");
                return server.play(me, st.poolTournament(me, cat, 2, cat == INTERCLUB ? "Interclub" : "Team championship", 4), b);
            }
            default:
                return null;
        }
    }

    // ---------------- knockout ----------------

    private static final int NB_ROUNDS = 4, NB_KO_DEALS = 4;

    private Knockout knockout(JsonNode b) {
        Knockout k = knockouts.get(l(b, "tournamentId", 0));
        if (k == null) throw new Fail("TOURNAMENT_CLOSED");
        resolve(k);
        return k;
    }

    private static long nz(Long id) {
        return id == null ? 0 : id;
    }

    private long roundEnd(Knockout k, int round) {
        return k.start + round * DAY;
    }

    private int currentRound(Knockout k) {
        return (int) Math.max(1, Math.min(NB_ROUNDS, (System.currentTimeMillis() - k.start) / DAY + 1));
    }

    private String pseudo(long id) {
        return id < 0 ? "Robot " + -id : st.accounts.containsKey(id) ? st.accounts.get(id).pseudo : "?";
    }

    private ObjectNode player(long id, Account viewer) {
        Account a = st.accounts.get(id);
        return st.gamePlayer(id, pseudo(id), a != null && st.connected(a), a == null ? null : a.country);
    }

    /**
     * At the start the registered players, and robots filling the places left, are paired at random for
     * round 1; the later rounds' matches wait for their winners. Then every match whose deals are all
     * played on both sides is decided: at once when a player is in it, at the round's end between robots.
     */
    private void resolve(Knockout k) {
        long now = System.currentTimeMillis();
        if (now < k.start) return;
        if (k.matches.isEmpty()) {
            // the registered players first meet robots, each as the match's first player
            List<Long> registered = new ArrayList<>(k.registered);
            java.util.Collections.shuffle(registered, st.random);
            int size = 1 << NB_ROUNDS;
            List<Long> players = new ArrayList<>();
            for (long r = 1; players.size() < size; r++) players.add(-r);
            for (int i = 0; i < registered.size() && i < size; i++) players.set(i < size / 2 ? 2 * i : 2 * (i - size / 2) + 1, registered.get(i));
            for (int round = 1, n = size / 2; round <= NB_ROUNDS; round++, n /= 2)
                for (int i = 0; i < n; i++) {
                    KoMatch m = new KoMatch();
                    m.id = st.nextId();
                    m.round = round;
                    m.position = i;
                    if (round == 1) {
                        m.p1 = players.get(2 * i);
                        m.p2 = players.get(2 * i + 1);
                    }
                    m.tour = st.newTournament(KNOCKOUT, 2, k.name + " round " + round, NB_KO_DEALS, now);
                    k.matches.add(m);
                }
        }
        for (KoMatch m : k.matches) {
            if (m.winner != null || m.p1 == null || m.p2 == null) continue;
            double[] score = score(m);
            if (score == null || (m.p1 < 0 && m.p2 < 0 && now < roundEnd(k, m.round))) continue;
            m.winner = score[0] >= score[1] ? m.p1 : m.p2;
            KoMatch next = next(k, m);
            if (next == null) continue;
            if (m.position % 2 == 0) next.p1 = m.winner;
            else next.p2 = m.winner;
        }
    }

    private KoMatch next(Knockout k, KoMatch m) {
        for (KoMatch x : k.matches) if (x.round == m.round + 1 && x.position == m.position / 2) return x;
        return null;
    }

    /** A player's score on a deal: his own, or for a robot the deal as the robots play it; null while not played. */
    private Integer dealScore(long id, Deal d) {
        if (id < 0) return StubTraining.reference(d).scoreNS;
        StubState.Game g = st.accounts.containsKey(id) ? st.game(st.accounts.get(id), d) : null;
        return g != null && g.play.finished ? g.play.scoreNS : null;
    }

    /** The IMPs each side won over the match's deals, or null while a deal is not played by both. */
    private double[] score(KoMatch m) {
        double[] score = new double[2];
        boolean complete = true;
        for (Deal d : m.tour.deals) {
            Integer s1 = m.p1 == null ? null : dealScore(m.p1, d), s2 = m.p2 == null ? null : dealScore(m.p2, d);
            if (s1 == null || s2 == null) {
                complete = false;
                continue;
            }
            int imps = StubBridge.imps(s1 - s2);
            score[imps > 0 ? 0 : 1] += Math.abs(imps);
        }
        return complete ? score : null;
    }

    private KoMatch currentMatch(Knockout k, Account me) {
        for (KoMatch m : k.matches) if ((me.id == nz(m.p1) || me.id == nz(m.p2)) && m.winner == null) return m;
        return null;
    }

    private ObjectNode match(Knockout k, KoMatch m, Account me) {
        double[] score = m.p1 == null || m.p2 == null ? null : partialScore(m);
        KoMatch next = next(k, m);
        ArrayNode previous = st.json.createArrayNode();
        for (KoMatch x : k.matches) if (x.round == m.round - 1 && x.position / 2 == m.position) previous.add(x.id);
        String status = m.winner != null ? "FINISHED" : m.p1 == null || m.p2 == null ? "WAITING" : "PLAYING";
        return st.obj("id", m.id, "tournamentId", k.id, "player1", m.p1 == null ? null : player(m.p1, me),
                "player2", m.p2 == null ? null : player(m.p2, me), "winner", m.winner,
                "startDate", roundEnd(k, m.round - 1), "endDate", roundEnd(k, m.round),
                "scorePlayer1", score == null ? null : score[0], "scorePlayer2", score == null ? null : score[1],
                "nextId", next == null ? null : next.id, "position", m.position, "roundNumber", m.round,
                "previousIds", previous, "status", status, "nbTotalRound", NB_ROUNDS, "nbDeals", NB_KO_DEALS,
                "resultType", "RESULT_IMP", "startDatePlayer1", sideDate(m, m.p1, false), "endDatePlayer1", sideDate(m, m.p1, true),
                "startDatePlayer2", sideDate(m, m.p2, false), "endDatePlayer2", sideDate(m, m.p2, true));
    }

    /** When a player began the match's deals, or finished them all; null before. */
    private Long sideDate(KoMatch m, Long id, boolean end) {
        Account a = id == null ? null : st.accounts.get(id);
        if (a == null || !st.started(a, m.tour) || (end && st.nbFinished(a, m.tour) < m.tour.deals.size())) return null;
        return st.lastPlay(a, m.tour);
    }

    /** The IMPs won so far, over the deals both sides played. */
    private double[] partialScore(KoMatch m) {
        double[] score = new double[2];
        for (Deal d : m.tour.deals) {
            Integer s1 = dealScore(m.p1, d), s2 = dealScore(m.p2, d);
            if (s1 == null || s2 == null) continue;
            int imps = StubBridge.imps(s1 - s2);
            score[imps > 0 ? 0 : 1] += Math.abs(imps);
        }
        return score;
    }

    private ObjectNode dealDuel(KoMatch m, Deal d) {
        ObjectNode n = st.obj("dealIDstr", d.idStr);
        Long[] players = {m.p1, m.p2};
        Integer[] scores = new Integer[2];
        for (int i = 0; i < 2; i++) {
            if (players[i] == null) continue;
            String side = "Player" + (i + 1);
            StubBridge.Play p = null;
            if (players[i] < 0) p = StubTraining.reference(d);
            else {
                StubState.Game g = st.accounts.containsKey(players[i]) ? st.game(st.accounts.get(players[i]), d) : null;
                if (g != null && g.play.finished) {
                    p = g.play;
                    n.put("gameID" + side + "str", g.idStr);
                }
            }
            n.put("played" + side, p != null);
            if (p == null) continue;
            scores[i] = p.scoreNS;
            n.put("score" + side, p.scoreNS);
            n.put("nbTricks" + side, p.declarerTricks);
            n.put("contract" + side, p.contract);
            n.put("declarer" + side, p.declarer == ' ' ? "" : String.valueOf(p.declarer));
            n.put("lead" + side, p.cards.isEmpty() ? "" : p.cards.get(0));
        }
        if (scores[0] != null && scores[1] != null) {
            n.put("result", (double) StubBridge.imps(scores[0] - scores[1]));
            n.put("result2", (double) StubBridge.imps(scores[1] - scores[0]));
        }
        return n;
    }

    /** The players by the round they reached (the winner first), each with the rank shared by that round. */
    private List<JsonNode> ranking(Knockout k, Account me) {
        List<JsonNode> l = new ArrayList<>();
        if (k.matches.isEmpty()) return l;
        KoMatch fin = k.matches.get(k.matches.size() - 1);
        if (fin.winner != null) l.add(st.obj("player", player(fin.winner, me), "gain", 0, "roundNumber", NB_ROUNDS + 1, "rank", 1, "status", "QUALIFIED"));
        for (int round = NB_ROUNDS; round >= 1; round--) {
            int rank = (1 << (NB_ROUNDS - round)) + 1;
            for (KoMatch m : k.matches)
                if (m.round == round && m.winner != null)
                    l.add(st.obj("player", player(m.winner.equals(m.p1) ? m.p2 : m.p1, me), "gain", 0, "roundNumber", round,
                            "rank", rank, "status", "DISQUALIFIED"));
        }
        return l;
    }

    private ObjectNode knockoutSummary(Knockout k, Account me) {
        Integer eliminated = null;
        for (KoMatch m : k.matches) if (m.winner != null && (me.id == nz(m.p1) || me.id == nz(m.p2)) && m.winner != me.id) eliminated = m.round;
        return st.obj("id", k.id, "tournamentId", k.id, "name", k.name,
                "presentation", "A knockout tournament: each round pairs the registered players two by two, the winner goes on.",
                "cost", 0, "nbRound", NB_ROUNDS, "roundDuration", 24, "nbDealPerRound", NB_KO_DEALS, "prizeText", "", "bountyText", "",
                "prizes", st.json.createArrayNode(), "bounty", st.json.createArrayNode(), "rewards", st.json.createArrayNode(),
                "colorsHeader", st.json.createArrayNode(), "startDate", k.start, "maxRegistrationDate", k.maxRegistration,
                "finished", !k.matches.isEmpty() && k.matches.get(k.matches.size() - 1).winner != null,
                "currentMatch", currentMatch(k, me) == null ? null : match(k, currentMatch(k, me), me), "eliminationRound", eliminated,
                "nbRegisteredPlayers", k.registered.size(), "registered", k.registered.contains(me.id),
                "free", true, "registeredFriends", st.json.createArrayNode(), "nbRegisteredFriends", 0, "wonDiamonds", 0,
                "format", "KNOCKOUT");
    }

    // ---------------- federations ----------------

    private List<Tournament> federation(String fed) {
        if (fed == null) throw new Fail("COMMON_PARAMETER_NOT_VALID");
        return federationTours.computeIfAbsent(fed, f -> {
            long now = System.currentTimeMillis();
            List<Tournament> l = new ArrayList<>();
            l.add(st.newTournament(federationCategory(f), 1, f + " simultaneous", 4, now));
            Tournament coming = st.newTournament(federationCategory(f), 2, f + " next week", 4, now);
            coming.begin = now + 7 * DAY;
            coming.end = coming.begin + DAY;
            l.add(coming);
            return l;
        });
    }

    private static int federationCategory(String fed) {
        String[] codes = {"FFB", "FSB", "NBF", "WBF", "EBU", "TBF", "PF", "EBL", "FPB", "RBBF", "AEB", "CBS", "PBU", "ACBL", "SBF", "DBF", "BBOIT", "CBAI", "NBB"};
        int[] ids = {11, 13, 14, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 30, 31, 36, 37, 39};
        for (int i = 0; i < codes.length; i++) if (codes[i].equalsIgnoreCase(fed)) return ids[i];
        throw new Fail("COMMON_PARAMETER_NOT_VALID");
    }

    private Tournament federationTournament(String fed, String id) {
        for (Tournament t : federation(fed)) if (t.idStr.equals(id)) return t;
        for (Tournament t : instants.getOrDefault(fed, List.of())) if (t.idStr.equals(id)) return t;
        throw new Fail("TOURNAMENT_CLOSED");
    }

    /** The instant tournament the player is offered: the one he began, else the federation's open one he has not played. */
    private Tournament instant(String fed, Account me) {
        List<Tournament> l = instants.computeIfAbsent(fed, f -> new ArrayList<>());
        Tournament open = null;
        for (Tournament t : l) {
            if (st.nbFinished(me, t) == t.deals.size() || System.currentTimeMillis() > t.end) continue;
            if (st.started(me, t)) return t;
            open = t;
        }
        if (open == null) {
            open = st.newTournament(federationCategory(fed), 1, fed + " instant tournament", 4, System.currentTimeMillis());
            l.add(open);
        }
        return open;
    }

    private Set<Long> registered(Tournament t) {
        return registrations.computeIfAbsent(t.idStr, k -> new LinkedHashSet<>());
    }

    private ObjectNode federationTour(String fed, Tournament t, Account me) {
        ArrayNode played = st.json.createArrayNode();
        for (Deal d : t.deals) if (st.finished(me, d)) played.add(d.idStr);
        long now = System.currentTimeMillis();
        return st.obj("tourID", t.idStr, "name", t.name, "subName", fed,
                "type", instants.getOrDefault(fed, List.of()).contains(t) ? "instant" : "federation", "tourType", 0,
                "resultType", t.resultType, "status", now < t.begin ? 1 : now < t.end ? 2 : 3, "dateStart", t.begin,
                "dateEnd", t.end, "nbDeals", t.deals.size(), "cost", 0, "free", true, "endowed", false, "special", false,
                "pinned", false, "isPlayerRegistered", registered(t).contains(me.id), "listPlayedDeals", played,
                "nbPlayersRegistered", registered(t).size(), "nbFriendsRegistered", 0, "registeredFriends", st.json.createArrayNode(),
                "tournamentDescription", t.deals.size() + " deals, " + (t.resultType == 1 ? "match points" : "IMP"),
                "topColors", null);
    }

    // ---------------- IOBC ----------------

    private ObjectNode bicSummary(Account me) {
        int finished = st.nbFinished(me, bic) == bic.deals.size() ? 1 : 0;
        int rank = st.tournamentRank(me, bic), players = st.tournamentRanking(bic).size();
        // the better half of the qualifier's players go to the finals: the threshold is the last qualified result
        List<Account> ranking = st.tournamentRanking(bic);
        double threshold = ranking.isEmpty() ? 0 : st.tournamentResult(ranking.get((ranking.size() + 1) / 2 - 1), bic);
        boolean qualified = finished == 1 && rank > 0 && rank <= (ranking.size() + 1) / 2;
        ObjectNode qualifier = st.obj("rank", rank, "nbPlayers", players, "result", st.tournamentResult(me, bic),
                "thresholdResultQualified", threshold, "nbTourToFinish", 1, "nbTourToBeRanked", 1, "nbFinishedTournaments", finished,
                "nbTotalTournaments", 1, "nbAvailableTournaments", 1 - finished, "nbFriends", 0);
        return st.obj("backgroundPattern", false, "rulesDescription", "Play the qualifier; the best players reach the finals.",
                "rulesURL", "", "prizesURL", "", "credit", 0, "cost", 0, "status", "QUALIFIERS", "startDate", bic.begin,
                "endDate", bic.end, "rankingDisplay", "", "nbTourToBeRanked", 1, "nbTourToFinish", 1,
                "result", st.tournamentResult(me, bic), "thresholdResultQualified", threshold, "nbAvailableTournaments", 1 - finished,
                "qualified", qualified, "nbFinishedTournaments", finished, "nbTotalTournaments", 1, "tournament", st.started(me, bic) && finished == 0 ? st.tournament(bic, me) : null,
                "registered", bicRegistered.contains(me.id), "rank", rank, "nbPlayers", players,
                "participants", st.obj("totalParticipants", bicRegistered.size(), "friends", st.json.createArrayNode(), "totalFriends", 0),
                "qualifierRank", qualifier);
    }

    // ---------------- private tournaments ----------------

    private PrivateTour privateTournament(String id) {
        PrivateTour p = id == null ? null : privates.get(id);
        if (p == null) throw new Fail("TOURNAMENT_PRIVATE_NOT_AVAILABLE");
        return p;
    }

    private PrivateTour properties(String propertiesId) {
        for (PrivateTour p : privates.values()) if (p.propertiesId.equals(propertiesId)) return p;
        throw new Fail("TOURNAMENT_PRIVATE_PROPERTIES_NOT_FOUND");
    }

    private void access(PrivateTour p, Account me, String password) {
        if (p.password == null || p.owner == me.id || p.granted.contains(me.id)) return;
        if (!p.password.equals(password)) throw new Fail("TOURNAMENT_PRIVATE_INVALID_PASSWORD");
        p.granted.add(me.id);
    }

    private ObjectNode privateTour(PrivateTour p, Account me) {
        Account owner = st.accounts.get(p.owner);
        ArrayNode played = st.json.createArrayNode();
        for (Deal d : p.tour.deals) if (st.finished(me, d)) played.add(d.idStr);
        ObjectNode props = p.properties.deepCopy();
        props.put("nbPlayersFavorite", p.favorites.size());
        ObjectNode room = st.chatrooms.containsKey(p.chatroomId) ? st.chatroom(st.chatrooms.get(p.chatroomId), me, true) : null;
        return st.obj("tournamentID", p.tour.idStr, "properties", props,
                "owner", owner == null ? null : st.playerLight(owner, me), "nbPlayers", st.tournamentRanking(p.tour).size(),
                "nbFriends", 0, "accessGranted", p.password == null || p.owner == me.id || p.granted.contains(me.id),
                "listPlayedDeals", played, "chatroom", room, "startDate", p.tour.begin, "endDate", p.tour.end,
                "chatAlwaysAvailable", false, "favorite", p.favorites.contains(me.id), "nbUnreadMessages", room == null ? 0 : room.get("nbUnreadMessages").asInt(),
                "registeredFriends", st.json.createArrayNode(), "playerStarted", st.started(me, p.tour),
                "free", p.properties.path("free").asBoolean());
    }

    // ---------------- teams ----------------

    private Team teamOf(Account me, int category) {
        for (Team t : teams.values()) if (t.category == category && t.players.contains(me.id)) return t;
        return null;
    }

    /** The interclub team of the player's country club, which every player belongs to. */
    private Team clubTeam(Account me) {
        Team t = teamOf(me, INTERCLUB);
        if (t != null) return t;
        for (Team x : teams.values()) if (x.category == INTERCLUB && x.country.equals(me.country)) t = x;
        if (t == null) {
            t = new Team();
            t.id = "club" + st.nextId();
            t.name = "Club " + me.country;
            t.description = "Interclub team of " + me.country;
            t.country = me.country;
            t.category = INTERCLUB;
            teams.put(t.id, t);
        }
        t.players.add(me.id);
        return t;
    }

    private ObjectNode team(Team t) {
        List<JsonNode> players = new ArrayList<>();
        for (int i = 0; i < t.players.size(); i++) {
            Account a = st.accounts.get(t.players.get(i));
            if (a == null) continue;
            players.add(st.obj("playerID", a.id, "pseudo", a.pseudo, "avatar", false, "countryCode", a.country,
                    "connected", st.connected(a), "serie", "NC", "group", i < 4 ? "A" : null,
                    "averagePerformance", server.teams.averagePerformance(a, t.category),
                    "captain", i == 0, "substitute", i >= 4, "requestPending", false));
        }
        return st.obj("ID", t.id, "name", t.name, "description", t.description, "countryCode", t.country,
                "players", st.arr(players)).setAll(server.teams.standing(t));
    }
}
