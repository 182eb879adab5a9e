package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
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

    private AppDriver app;
    private SocialSteps.Player bob;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        bob = SocialSteps.atHomeWithOther(app);
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The day's pair tournament, as the other player's app lists it. */
    private JsonNode bobsTournament() throws Exception {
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
        SocialSteps.assertEventually(app, () -> bobsTournament().get("invitations").size() > 0);
        JsonNode invitation = bobsTournament().get("invitations").get(0);
        assertEquals(bob.userId, invitation.get("sender").get("id").asLong());
        bob.call("player/invitations/accept", "{\"category\":40,\"invitationId\":" + invitation.get("invitationId").asLong() + "}");
        app.back();
        SocialSteps.assertShows(app, "pair_detail_partner_name: " + SocialSteps.OTHER);
    }

    @Test
    public void invitationReceivedIsAccepted() throws Exception {
        bob.call("player/invitations/send", "{\"category\":40,\"tournamentId\":" + bobsTournament().get("tournamentId").asLong()
                + ",\"receiverId\":" + bob.userId + "}");
        app.tap("Pair tournaments");
        SocialSteps.assertShows(app, "medium_button_counter: 1");
        app.tap("pair_home_invitation_btn");
        SocialSteps.assertEventually(app, () -> app.describe().contains(PairTournamentInvitationsFragment.class.getName()));
        SocialSteps.assertShows(app, "holder_pair_invitation_pseudo: " + SocialSteps.OTHER);
        app.tap("holder_pair_invitation_button");
        SocialSteps.assertShows(app, "holder_pair_tour_state: Registered");
        assertEquals(bob.userId, bobsTournament().get("partner").get("playerID").asLong());
    }
}
