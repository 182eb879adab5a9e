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
        final Set<Long> registered = new LinkedHashSet<>();
    }

    static final class PrivateTour {
        String propertiesId, password;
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

    /** The knockout tournament a home tile opens. */
    long firstKnockout() {
        return knockouts.keySet().iterator().next();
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
                if (b.path("register").asBoolean(true)) k.registered.add(me.id);
                else k.registered.remove(me.id);
                return st.json.valueToTree(true);
            }
            case "result/getKnockoutTournamentRanking":
                return st.obj("size", 0, "offset", 0, "ranking", st.json.createArrayNode());
            case "result/getKnockoutTournamentPodium":
                return st.obj("podium", st.json.createArrayNode());
            case "tournament/getKnockoutPlayerMatches": {
                Knockout k = knockout(b);
                return st.obj("matchList", st.json.createArrayNode(), "tournamentId", k.id, "name", k.name);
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
                return st.obj("federationURL", "", "freeLicenceActivated", false, "licence", null, "credit", 0,
                        "tournaments", st.arr(l), "useDiamonds", false);
            }
            case "tournament/getFederalTournament": {
                for (Map.Entry<String, List<Tournament>> e : federationTours.entrySet())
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

    private Knockout knockout(JsonNode b) {
        Knockout k = knockouts.get(l(b, "tournamentId", 0));
        if (k == null) throw new Fail("TOURNAMENT_CLOSED");
        return k;
    }

    private ObjectNode knockoutSummary(Knockout k, Account me) {
        return st.obj("id", k.id, "tournamentId", k.id, "name", k.name,
                "presentation", "A knockout tournament: each round pairs the registered players two by two, the winner goes on.",
                "cost", 0, "nbRound", 4, "roundDuration", 24, "nbDealPerRound", 4, "prizeText", "", "bountyText", "",
                "prizes", st.json.createArrayNode(), "bounty", st.json.createArrayNode(), "rewards", st.json.createArrayNode(),
                "colorsHeader", st.json.createArrayNode(), "startDate", k.start, "maxRegistrationDate", k.maxRegistration,
                "finished", false, "nbRegisteredPlayers", k.registered.size(), "registered", k.registered.contains(me.id),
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
        throw new Fail("TOURNAMENT_CLOSED");
    }

    private Set<Long> registered(Tournament t) {
        return registrations.computeIfAbsent(t.idStr, k -> new LinkedHashSet<>());
    }

    private ObjectNode federationTour(String fed, Tournament t, Account me) {
        ArrayNode played = st.json.createArrayNode();
        for (Deal d : t.deals) if (st.finished(me, d)) played.add(d.idStr);
        long now = System.currentTimeMillis();
        return st.obj("tourID", t.idStr, "name", t.name, "subName", fed, "type", "federation", "tourType", 0,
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
        ObjectNode qualifier = st.obj("rank", rank, "nbPlayers", players, "result", st.tournamentResult(me, bic),
                "thresholdResultQualified", 0.5, "nbTourToFinish", 1, "nbTourToBeRanked", 1, "nbFinishedTournaments", finished,
                "nbTotalTournaments", 1, "nbAvailableTournaments", 1 - finished, "nbFriends", 0);
        return st.obj("backgroundPattern", false, "rulesDescription", "Play the qualifier; the best players reach the finals.",
                "rulesURL", "", "prizesURL", "", "credit", 0, "cost", 0, "status", "QUALIFIERS", "startDate", bic.begin,
                "endDate", bic.end, "rankingDisplay", "", "nbTourToBeRanked", 1, "nbTourToFinish", 1,
                "result", st.tournamentResult(me, bic), "thresholdResultQualified", 0.5, "nbAvailableTournaments", 1 - finished,
                "qualified", false, "nbFinishedTournaments", finished, "nbTotalTournaments", 1, "tournament", st.started(me, bic) && finished == 0 ? st.tournament(bic, me) : null,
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
        return st.obj("tournamentID", p.tour.idStr, "properties", props,
                "owner", owner == null ? null : st.playerLight(owner, me), "nbPlayers", st.tournamentRanking(p.tour).size(),
                "nbFriends", 0, "accessGranted", p.password == null || p.owner == me.id || p.granted.contains(me.id),
                "listPlayedDeals", played, "chatroom", null, "startDate", p.tour.begin, "endDate", p.tour.end,
                "chatAlwaysAvailable", false, "favorite", p.favorites.contains(me.id), "nbUnreadMessages", 0,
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
