package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.PartnerTableTest;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A pair tournament played at the table while the partner is away: his seat is played by the robots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PairTournamentPlayTest {

    private AppDriver app;
    private SocialSteps.Player bob;

    @Before
    public void setUp() throws Exception {
        System.setProperty("funbridge.seed", "7");
        app = new AppDriver();
        bob = SocialSteps.atHomeWithOther(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    private JsonNode bobsTournament() throws Exception {
        return bob.call("tournament/getPairTournaments", "{}").get("tournaments").get(0);
    }

    @Test
    public void aDealOfThePairTournamentIsPlayedToItsEndAndRanksThePair() throws Exception {
        long tour = bobsTournament().get("tournamentId").asLong();
        JsonNode invitation = bob.call("player/invitations/send", "{\"category\":40,\"tournamentId\":" + tour + ",\"receiverId\":" + bob.userId + "}");
        new SocialSteps.Player(app, SocialSteps.USER, LoginSteps.PASSWORD).call("player/invitations/accept",
                "{\"category\":40,\"invitationId\":" + invitation.get("invitationId").asLong() + "}");
        app.tap("Pair tournaments");
        SocialSteps.tap(app, "Play");
        SocialSteps.assertEventually(app, () -> app.activity() instanceof KTGameActivity);
        PartnerTableTest.playUntil(app, () -> !"NONE".equals(bobsTournament().get("playStatus").asText()), 240_000);
        // the deal counts for both partners: the pair is ranked on it
        assertEquals(app.describe(), "STARTED", bobsTournament().get("playStatus").asText());
        JsonNode ranking = bob.call("result/pairTournamentRanking", "{\"tournamentId\":" + tour + "}").get("items");
        assertEquals(1, ranking.size());
        assertEquals(1, ranking.get(0).get("rank").asInt());
        assertTrue(ranking.toString(), ranking.get(0).toString().contains(SocialSteps.USER));
    }
}
