// Stand-in for the game's server (not rebuilt), for running the app on this machine: the table's calls
// beside the moves (claims, the robot's advice, replaying a played deal and the replay's result),
// answered from the games the stand-in holds.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Game;

import java.util.LinkedHashMap;
import java.util.Map;

/** The table's calls; {@link #service} answers null for a call that is not one of them. Callers hold the state's lock. */
final class StubPlay {
    private final StubState st;
    /** Replays by game id: played as any game, but kept out of the deals' results. */
    final Map<String, Game> replays = new LinkedHashMap<>();

    StubPlay(StubState st) {
        this.st = st;
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            case "game/claim": {
                Game g = game(s(b, "gameIDstr"));
                StubBridge.Play p = g.play;
                if (g.player != me || p.finished || !p.biddingOver() || !p.humanSeat(p.current)) return st.obj("result", false);
                boolean accepted = p.claim((int) l(b, "numTricks", -1));
                if (accepted) {
                    g.date = System.currentTimeMillis();
                    st.gameEvent(g, "END_GAME", String.valueOf(p.scoreNS));
                }
                return st.obj("result", accepted);
            }
            case "game/setClaimSpreadResponse":
                // the robots never spread their cards here: there is no spread to answer
                return st.obj("status", false);
            case "game/getArgineAdvice": {
                // the call names no game: the player's table in progress, the last one he played at
                Game g = null;
                for (Game x : st.games.values()) if (current(x, me) && (g == null || x.date > g.date)) g = x;
                for (Game x : replays.values()) if (current(x, me) && (g == null || x.date > g.date)) g = x;
                if (g == null) return st.obj("result", "");
                return st.obj("result", g.play.biddingOver() ? StubBridge.cardCode(g.play.robotCard()) : g.play.robotBid());
            }
            case "game/replay": {
                // a commented deal is asked for by its number (dealID)
                Deal d = st.deals.get(b.hasNonNull("dealIDstr") ? s(b, "dealIDstr") : s(b, "dealID"));
                Game played = d == null ? null : st.game(me, d);
                if (played == null || !played.play.finished) throw new Fail("RESULT_DEAL_NOT_PLAYED");
                Game g = new Game();
                g.id = st.nextId();
                g.idStr = StubTraining.gameIdStr(d, g.id);
                g.player = me;
                g.deal = d;
                g.date = System.currentTimeMillis();
                g.play = new StubBridge.Play(d.board);
                if (b.path("skipBids").asBoolean(false) && !played.play.contract.equals("PA")) {
                    // the same auction; from a trick, also the cards of the tricks before it
                    for (String bid : played.play.bids) g.play.bid(bid.substring(0, 2));
                    int cards = 4 * Math.max(0, (int) l(b, "trick", 1) - 1);
                    for (int i = 0; i < cards && i < played.play.cards.size(); i++)
                        g.play.card(StubBridge.cardIndex(played.play.cards.get(i)));
                }
                replays.put(g.idStr, g);
                return st.obj("tableTournament", st.tableTournament(g));
            }
            case "result/getResultSummaryForReplayDeal": {
                Deal d = st.deals.get(s(b, "dealIDstr"));
                Game replay = null;
                for (Game x : replays.values()) if (x.player == me && x.deal == d && x.play.finished) replay = x;
                if (replay == null) throw new Fail("RESULT_DEAL_NOT_PLAYED");
                Game mostPlayed = null;
                int most = 0;
                for (Game x : st.finishedGames(d)) {
                    int n = 0;
                    for (Game y : st.finishedGames(d)) if (y.play.contract.equals(x.play.contract) && y.play.declarer == x.play.declarer) n++;
                    if (n > most) {
                        most = n;
                        mostPlayed = x;
                    }
                }
                return st.obj("resultReplayDealSummary", st.obj("resultReplay", st.resultDeal(replay),
                        "resultPlayer", st.resultDeal(st.game(me, d)), "resultMostPlayed", st.resultDeal(mostPlayed)));
            }
            case "tournament/leaveTournament": {
                // the deals begun and not finished are given up; the played ones stay
                StubState.Tournament t = st.tournaments.get(s(b, "tournamentIDstr"));
                if (t == null) throw new Fail("TOURNAMENT_CLOSED");
                st.games.values().removeIf(g -> g.player == me && g.deal.tour == t && !g.play.finished);
                return st.obj("status", true);
            }
            default:
                return null;
        }
    }

    /** The game of that id, a replay's included. */
    Game game(String id) {
        Game g = id == null ? null : st.games.containsKey(id) ? st.games.get(id) : replays.get(id);
        if (g == null) throw new Fail("GAME_PLAYER_NOT_FOUND");
        return g;
    }

    private static boolean current(Game g, Account me) {
        return g.player == me && g.started && !g.play.finished && g.play.humanSeat(g.play.current);
    }
}
