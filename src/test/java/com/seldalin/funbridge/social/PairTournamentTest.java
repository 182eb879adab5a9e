/*
 * Drives the pair-tournament screens with two players. The user acts through the app's UI, and the
 * other player from SocialSteps acts through the HTTP API. Each test starts at home with both
 * accounts seeded, then checks one side's move from the other side. The cases are the user's
 * invitation reaching the other's tournament listing, the other's invitation shown and accepted in
 * the app, and a registered pair playing a deal until the server ranks it. The seed property is
 * set before the AppDriver is built and cleared after it closes.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.PartnerTableTest;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.multiplayer.PlayWithPartnerFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentInvitationsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PairTournamentTest {

    /**
     * The driver of the app and its server; each test gets a new one, and tearDown closes it.
     */
    private AppDriver app;
    /**
     * The other player's session; its userId holds the user's account id, which the tests use for
     * the user's side of invitations and partner checks.
     */
    private SocialSteps.Player bob;

    @Before
    public void setUp() throws Exception {
        // Set before the AppDriver is built so it is in place from the driver's start; tearDown
        // clears it so it does not carry into other tests in the same JVM.
        System.setProperty("funbridge.seed", "7"); // a deal the robots and the user play through
        app = new AppDriver();
        bob = SocialSteps.atHomeWithOther(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    /** The day's pair tournament, as the other player's app lists it. */
    private JsonNode bobsTournament() throws Exception {
        // Asks the server on every call, so conditions that poll it see the current state rather
        // than a cached listing.
        return bob.call("tournament/getPairTournaments", "{}").get("tournaments").get(0);
    }

    @Test
    public void partnerInvitedFromATournamentAcceptsTheInvitation() throws Exception {
        app.tap("Pair tournaments");
        SocialSteps.assertShows(app, "holder_pair_tour_button: Register");
        app.tap("holder_pair_tour_button");
        SocialSteps.tap(app, "pair_detail_invite_partner");
        SocialSteps.assertEventually(app, () -> app.describe().contains(PlayWithPartnerFragment.class.getName()));
        SocialSteps.assertShows(app, "holder_friend_pseudo: " + SocialSteps.OTHER);
        app.tap("holder_friend_invite");
        // The invite tap's request may still be in flight, so this waits on the server; the sender
        // must then be the user, whose id bob.userId holds.
        SocialSteps.assertEventually(app, () -> bobsTournament().get("invitations").size() > 0);
        JsonNode invitation = bobsTournament().get("invitations").get(0);
        assertEquals(bob.userId, invitation.get("sender").get("id").asLong());
        // The other player accepts through the API with the invitationId the server listed, using
        // the same category value the send call uses.
        bob.call("player/invitations/accept", "{\"category\":40,\"invitationId\":" + invitation.get("invitationId").asLong() + "}");
        // Back leaves the partner list for the tournament detail, which must now name the partner.
        app.back();
        SocialSteps.assertShows(app, "pair_detail_partner_name: " + SocialSteps.OTHER);
    }

    @Test
    public void invitationReceivedIsAccepted() throws Exception {
        // The other player invites the user (receiverId is the user's id) before the app opens the
        // screen, so the pending-invitation counter reads 1 on arrival.
        bob.call("player/invitations/send", "{\"category\":40,\"tournamentId\":" + bobsTournament().get("tournamentId").asLong()
                + ",\"receiverId\":" + bob.userId + "}");
        app.tap("Pair tournaments");
        SocialSteps.assertShows(app, "medium_button_counter: 1");
        app.tap("pair_home_invitation_btn");
        SocialSteps.assertEventually(app, () -> app.describe().contains(PairTournamentInvitationsFragment.class.getName()));
        SocialSteps.assertShows(app, "holder_pair_invitation_pseudo: " + SocialSteps.OTHER);
        app.tap("holder_pair_invitation_button");
        SocialSteps.assertShows(app, "holder_pair_tour_state: Registered");
        // After the tap, the server must list the user as the other player's partner.
        assertEquals(bob.userId, bobsTournament().get("partner").get("playerID").asLong());
    }

    /**
     * The user plays the first rotation's deal at the table while the partner is away (the robots play his seat);
     * when the rotation's time is up the next rotation's deal comes to the table, against the next opponents.
     */
    @Test
    public void aDealIsPlayedToItsEndAndRanksThePair() throws Exception {
        long tour = bobsTournament().get("tournamentId").asLong();
        // The pair is registered before the table opens: the other invites, and a second API
        // session of the user accepts, so no UI step is needed for it.
        JsonNode invitation = bob.call("player/invitations/send", "{\"category\":40,\"tournamentId\":" + tour + ",\"receiverId\":" + bob.userId + "}");
        new SocialSteps.Player(app, SocialSteps.USER, LoginSteps.PASSWORD).call("player/invitations/accept",
                "{\"category\":40,\"invitationId\":" + invitation.get("invitationId").asLong() + "}");
        app.coverActivities(); // as on a device: home's event poll stops under the table
        app.tap("Pair tournaments");
        SocialSteps.tap(app, "Play");
        SocialSteps.assertEventually(app, () -> app.activity() instanceof KTGameActivity);
        // Plays at the table until the other player's listing leaves NONE, with a 240 s cap; the
        // next line then requires exactly STARTED.
        PartnerTableTest.playUntil(app, () -> !"NONE".equals(bobsTournament().get("playStatus").asText()), 240_000);
        assertEquals(app.describe(), "STARTED", bobsTournament().get("playStatus").asText());
        // The ranking is read from the server: the first item must be rank 1 and its JSON must
        // contain the user's pseudo.
        JsonNode ranking = bob.call("result/pairTournamentRanking", "{\"tournamentId\":" + tour + "}").get("items");
        assertEquals(1, ranking.get(0).get("rank").asInt());
        assertTrue(ranking.toString(), ranking.get(0).toString().contains(SocialSteps.USER));
        // The next rotation's deal and opponents come only once the rotation's time runs out,
        // hence the 150 s wait instead of the 30 s of SocialSteps.
        assertTrue(app.describe(), app.until(() -> app.shows("view_pair_status_title: Deal 2") && app.shows("playing against"), 150_000));
    }
}
