/*
 * Builds randomized placeholder data objects: tournament rankings, private tournament lists and
 * summaries, chatroom histories, player stubs and match/table lists. Each one's public fields are
 * filled from Math.random. Context-taking methods read the countries_code string array from
 * resources to pick country codes, and several return an empty object when the Context is null.
 * Overloads without a count pick a random one and delegate to the explicit-count versions. The
 * summary calls generatePrivateTournaments, which builds one tournament per index, and the
 * chatroom builds one player per message; nothing is shared between calls except reads of
 * CurrentSession.
 */
package com.seldalin.funbridge.utils;

import android.content.Context;
import android.util.Log;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE;
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PrivateTournament;
import com.seldalin.funbridge.webservices.PrivateTournamentProperties;
import com.seldalin.funbridge.webservices.ResultTournament;
import com.seldalin.funbridge.webservices.ResultTournamentPlayer;
import com.seldalin.funbridge.webservices.funbridgetv.Match;
import com.seldalin.funbridge.webservices.funbridgetv.Table;
import com.seldalin.funbridge.webservices.funbridgetv.Team;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FakeGenerator {

    /**
     * Writes only when Utils.LOGD is set, under the "FakeGenerator" tag.
     */
    private static void log(String message) { if (Utils.LOGD) Log.d("FakeGenerator", message); }

    // Generate fake tournament results
    public static ResultTournament generateFakeResultTournament(Context ctx, int nbDealPlayed, int rankingType){
        // Draws 0 to 49 players; with 0 the result has an empty player list.
        int nbPlayer = (int)(Math.random()*50);
        return FakeGenerator.generateFakeResultTournament(ctx, nbPlayer, nbDealPlayed, rankingType);
    }

    // Generate fake tournament results
    public static ResultTournament generateFakeResultTournament(Context ctx, int nbPlayer, int nbDealPlayed, int rankingType){
        ResultTournament rt = new ResultTournament();
        // totalSize is set before the null-Context check, so a null Context still reports nbPlayer
        // as the total with an empty list.
        rt.offset = 0;
        rt.totalSize = nbPlayer;
        rt.listResultPlayer = new ArrayList<ResultTournamentPlayer>();
        if (ctx == null)
            return rt;
        long startTime = Calendar.getInstance().getTimeInMillis();
        String countriesCode[] = ctx.getResources().getStringArray(R.array.countries_code);
        log("starting generation of ResultTournament ("+nbPlayer+" entries)");
        for (int i=0;i<nbPlayer;i++){
            ResultTournamentPlayer rtp = new ResultTournamentPlayer();
            rtp.nbTotalPlayer = nbPlayer;
            rtp.rank = i+1;
            // Ranking type 2 spreads results linearly from +25 downward: with 10 players rank 1
            // (i=0) gets 25 and rank 10 (i=9) gets 50*0.1-25 = -20. Otherwise the result is a
            // fraction from 1 down to 1/nbPlayer, with 1 replaced by 0.999; 4 players give 0.999,
            // 0.75, 0.5, 0.25.
            if (rankingType == 2)
                rtp.result = 50*((double)(nbPlayer-i)/(double)nbPlayer) -25d;
            else {
                rtp.result = (double) (nbPlayer - i) / ((double) nbPlayer);
                if (rtp.result == 1d)
                    rtp.result = 0.999;
            }
            // Draws 0 to 2*nbDealPlayed-1, then clamps to nbDealPlayed, so about half the players
            // show every deal played.
            rtp.nbDealPlayed = (int)(Math.random()*(2*nbDealPlayed));
            rtp.nbDealPlayed = rtp.nbDealPlayed > nbDealPlayed ? nbDealPlayed : rtp.nbDealPlayed;
            // IDs 1 to 300 are drawn independently, so players can share an ID.
            rtp.playerID = (long)(Math.random()*300)+1;
            rtp.playerPseudo = "pseudo "+ i;
            rtp.dateLastPlay = startTime - 1000*60;
            rtp.countryCode = countriesCode[(int)(Math.random()*countriesCode.length)];
            rtp.playerSerie = "SN";
            rtp.avatarPresent = (int)(Math.random()*2) == 0;
            rtp.guest = false;
            rtp.connected = (int)(Math.random()*4) == 0;
            rtp.masterPoints = nbPlayer-i;
            rtp.teamPoints = nbPlayer-i;
            rtp.teamID = null;
            rtp.teamName = "equipe "+i;
            rtp.captain = (int)(Math.random()*6) == 0;
            rt.listResultPlayer.add(rtp);
            // Requires CurrentSession.getPlayerInfo() to be non-null; if several rows match the
            // session player the last wins, and if none match resultPlayer stays unset.
            if (rtp.playerID == CurrentSession.getPlayerInfo().playerID)
                rt.resultPlayer = rtp;
        }
        if (Utils.LOGD)
            log("generation of ResultTournament ("+nbPlayer+" entries) ended in "+(Calendar.getInstance().getTimeInMillis() - startTime)+"ms");
        return rt;
    }

    // Generate Private Tournaments list
    public static List<PrivateTournament> generatePrivateTournaments(Context ctx){
        // Always at least 1 and at most 250 tournaments.
        int nbTournaments = (int)(Math.random()*250)+1;
        return FakeGenerator.generatePrivateTournaments(ctx, nbTournaments);
    }

    // Generate Private Tournaments list
    public static List<PrivateTournament> generatePrivateTournaments(Context ctx, int nbTournaments){
        List<PrivateTournament> fakePTList = new ArrayList<PrivateTournament>();
        if (ctx == null)
            return fakePTList;
        String countriesCode[] = ctx.getResources().getStringArray(R.array.countries_code);
        for (int nbTour=0;nbTour<nbTournaments;nbTour++)
            fakePTList.add(FakeGenerator.generateOnePrivateTournament(ctx, nbTour, countriesCode));
        log("CREATION DE "+nbTournaments+" FAUX TOURNOIS PRIVES TERMINEE");
        return fakePTList;
    }

    public static PrivateTournament generateOnePrivateTournament(Context ctx){
        // Uses a fixed two-code country list instead of the resource array, but a null Context
        // still yields an empty tournament.
        return FakeGenerator.generateOnePrivateTournament(ctx, 0, new String[] {"FR","US"});
    }

    public static PrivateTournament generateOnePrivateTournament(Context ctx, int index, String[] countriesCode){
        PrivateTournament pt = new PrivateTournament();
        if (ctx == null)
            return pt;
        pt = new PrivateTournament();
        pt.tournamentID = "TP"+index;
        pt.owner = new PlayerLight();
        pt.owner.playerID = (long)(Math.random()*500)+1;
        pt.owner.pseudo = "Test "+index;
        pt.owner.avatar = (int)(Math.random()*2)==0;
        pt.owner.connected = (int)(Math.random()*2)==0;
        pt.owner.countryCode = countriesCode[(int)(Math.random()*countriesCode.length)];
        pt.properties = new PrivateTournamentProperties();
        pt.properties.name = "tournoi prive n°"+index;
        // Gives 3 to 39 deals.
        pt.properties.nbDeals = (int)(Math.random()*37)+3;
        // Chooses among the first three recurrence constants by ordinal.
        pt.properties.recurrence = PRIVATE_TOURNAMENTS_RECURRENCE.values()[(int)(Math.random()*3)].toServerKey();
        pt.properties.rankingType = (int)(Math.random()*2) == 0 ? 2 : 1;
        pt.properties.accessRule = ((int)(Math.random()*2) == 0 ? PRIVATE_TOURNAMENTS_ACCESS_RULE.PUBLIC : PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD).toServerKey();
        // Only password-protected tournaments get a password, "pwd" plus the index.
        if (pt.properties.accessRule.equals(PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey()))
            pt.properties.password = "pwd"+index;
        // Start is shifted by a whole number of days from -5 to +4 around server time; end adds 0
        // to 99 hours, so duration in minutes is a multiple of 60, e.g. 7 hours gives 420.
        pt.startDate = CurrentSession.getServerTime() + ((long) (Math.random() * 10) - 5) * 24 * 3600 * 1000;
        pt.properties.startDate = pt.startDate;
        pt.endDate = pt.startDate + ((long) (Math.random() * 100) * 3600 * 1000);
        pt.properties.duration = (int)((pt.endDate - pt.startDate) / (1000 * 60));
        pt.properties.nbPlayersFavorite = (int)(Math.random()*500);
        // Subtracting up to twice the total makes about half the draws negative, which are clamped
        // to 0; e.g. 200 favorites and a draw of 150 give 50 friends.
        pt.properties.nbFriendsFavorite = pt.properties.nbPlayersFavorite - (int)(Math.random()*pt.properties.nbPlayersFavorite*2);
        if (pt.properties.nbFriendsFavorite < 0)
            pt.properties.nbFriendsFavorite = 0;
        // Players are at least the favorite count plus 0 to 99, and friends follow the same
        // draw-and-clamp rule as above.
        pt.nbPlayers = pt.properties.nbPlayersFavorite + (int) (Math.random() * 100);
        pt.nbFriends = pt.nbPlayers - (int) (Math.random() * pt.nbPlayers *2);
        if (pt.nbFriends < 0)
            pt.nbFriends = 0;
        pt.favorite = (int)(Math.random()*4) == 0;
        // Draws -100 to 49 and clamps at 0, so about two thirds of tournaments show no unread
        // messages.
        pt.nbUnreadMessages = (int)(Math.random()*150)-100;
        if (pt.nbUnreadMessages < 0)
            pt.nbUnreadMessages = 0;
        return pt;
    }

    public static GetPrivateTournamentsSummaryResponse generateFakePrivateTournamentSummary(Context ctx, int nbTournamentLoad){
        GetPrivateTournamentsSummaryResponse resp = new GetPrivateTournamentsSummaryResponse();
        if (ctx == null)
            return resp;
        // totalSize is 0 to 14, and only min(totalSize, nbTournamentLoad) tournaments are built,
        // like a first page of a longer list.
        int totalSize = (int) (Math.random()*15);
        resp.tournaments = FakeGenerator.generatePrivateTournaments(ctx, Math.min(totalSize, nbTournamentLoad));
        resp.tournamentsTotalSize = totalSize;
        resp.nbPlayerTournaments = (int)(Math.random()*3);
        if (resp.nbPlayerTournaments < 0)
            resp.nbPlayerTournaments = 0;
        resp.nbTotalUnreadMessages = 0;
        // Unread total sums the loaded tournaments' counts.
        for (PrivateTournament pt : resp.tournaments)
            resp.nbTotalUnreadMessages += pt.nbUnreadMessages;
        // When some tournaments were not loaded, adds max(0, a random value below
        // tournamentsTotalSize minus 20) for them.
        if (resp.tournamentsTotalSize > resp.tournaments.size())
            resp.nbTotalUnreadMessages += Math.max(0, (int)(Math.random()*resp.tournamentsTotalSize)-20);
        // nbPlayerTournaments is 0 to 2, so creation is allowed for every generated summary.
        resp.tournamentCreationAllowed = resp.nbPlayerTournaments < 3;
        // The overall count is at least totalSize, plus 0 to 149.
        resp.nbTotalTournaments = totalSize+(int)(Math.random()*150);
        return resp;
    }

    public static CacheChatroom generateFakeCacheChatroom(Context ctx, String chatroomID) {
        CacheChatroom chatroom = new CacheChatroom();
        // Builds 50 to 149 messages.
        int nbMsg = 50 + (int) (Math.random() * 100);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i< nbMsg;i++) {
            ChatMessage msg = new ChatMessage();
            // Messages are 5 seconds apart, oldest first, the last one 5 seconds before now; with
            // 50 messages the first is 250 seconds back.
            msg.date = c.getTimeInMillis() - (nbMsg-i)*5000; // 5 secondes entre chaque msg;
            msg.read = true;
            // Each message gets a new random author, which needs a non-null Context because
            // generateFakePlayerLight reads resources from it.
            msg.author = generateFakePlayerLight(ctx, i);
            msg.body = "Test "+i;
            msg.chatroomID = chatroomID;
            msg.ID = chatroomID+"MSG"+i;
            msg.type = Math.random()*5 == 0 ? "SYSTEM" : "PLAYER";
            chatroom.messages.add(msg);
        }
        chatroom.totalSize = nbMsg;
        return chatroom;
    }

    public static PlayerLight generateFakePlayerLight(Context ctx, int playerId) {
        String countriesCode[] = ctx.getResources().getStringArray(R.array.countries_code);
        PlayerLight authorMsg = new PlayerLight();
        // The ID is random from 1 to 500; the playerId argument only feeds the pseudo.
        authorMsg.playerID = (long)(Math.random()*500)+1;
        authorMsg.pseudo = "Test "+playerId;
        authorMsg.avatar = (int)(Math.random()*2)==0;
        authorMsg.connected = (int)(Math.random()*2)==0;
        authorMsg.countryCode = countriesCode[(int)(Math.random()*countriesCode.length)];
        return authorMsg;
    }

    public static List<Match> generateFakeMatchList() {
        // Draws 0 to 49 matches.
        return generateFakeMatchList((int)(Math.random()*50));
    }

    public static List<Match> generateFakeMatchList(int nbMatch) {
        List<Match> matchList = new ArrayList<Match>();
        for (int i=0;i<nbMatch;i++) {
            Match match = new Match();
            match.roundName = "Round x";
            List<Table> listTable = new ArrayList<Table>();
            // Each match gets one or two tables, indexed from 0.
            int nbTable = (int)(Math.random()*2+1);
            for (int j=0;j<nbTable;j++)
                listTable.add(generateFakeTable(j));
            match.tables = listTable;
            matchList.add(match);
        }
        return matchList;
    }

    /**
     * Sets only the index and both team names.
     */
    public static Table generateFakeTable(int idx) {
        Table t = new Table();
        t.index = idx;
        t.teamNS = new Team();
        t.teamNS.name = "teamNS"+idx;
        t.teamEW = new Team();
        t.teamEW.name = "teamEW"+idx;
        return t;
    }


}
