/*
 * Robolectric tests of duels between the user and bob, who are made friends in setUp. Each test
 * drives one side through the screens and the other side through direct server calls. After each
 * step bobsDuel reads the duel back as bob, so its status or reset field can be compared with the
 * value the server reports. One test follows an accepted duel all the way to the game table and
 * the first choice of conventions.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.screens.duels.DefisFragment;
import com.seldalin.funbridge.webservices.TableTournament;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DuelsTest {

    private AppDriver app;
    private SocialSteps.Player bob;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        bob = SocialSteps.atHomeWithOther(app);
        SocialSteps.befriend(bob);
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The other player's duel against the user, as his app lists it. */
    private JsonNode bobsDuel() throws Exception {
        // Takes the first result, which is the single duel with the user in these tests.
        return bob.call("tournament/getDuels", "{\"friends\":false}").get("results").get(0);
    }

    @Test
    public void duelRequestedToAFriendIsAnsweredAndPlayed() throws Exception {
        app.tap("Duels");
        SocialSteps.assertEventually(app, () -> app.describe().contains(DefisFragment.class.getName()));
        SocialSteps.tap(app, "Friends");
        SocialSteps.assertShows(app, "cell_defis_friend_pseudo: " + SocialSteps.OTHER);
        app.tap("cell_defis_friend_defier_btn");
        SocialSteps.assertShows(app, "cell_defis_friend_invited_tv: Pending challenge");
        // Right after the user's request, bob's copy of the duel carries status 3 until he
        // answers.
        assertEquals(3, bobsDuel().get("status").asInt());
        // bob accepts through the API, using the duel's ID string read back from his own list.
        bob.call("tournament/answerDuelRequest", "{\"playerDuelIDstr\":\"" + bobsDuel().get("playerDuelIDstr").asText() + "\",\"answer\":true}");
        SocialSteps.assertShows(app, "cell_defis_friend_defis_in_progress_tv");
        app.tap("Challenges");
        SocialSteps.assertShows(app, "cell_defis_in_progress_state_pseudo_tv: " + SocialSteps.OTHER);
        app.tap("cell_defis_in_progress_state_play_btn");
        SocialSteps.assertEventually(app, () -> app.activity() instanceof KTGameActivity);
        // The game activity was started with the tournament table as a serializable extra, and its
        // category ID is compared with 5.
        TableTournament table = (TableTournament) app.activity().getIntent().getSerializableExtra("tableTournament");
        assertEquals(5L, table.tournament.categoryID);
        // a new player's first deal: the choice of conventions comes over the table
        for (String choice : new String[] {"SAYC", "confirm_btn", "SAYC - Standard American yellow card", "confirm_btn"}) SocialSteps.tap(app, choice);
        SocialSteps.assertEventually(app, () -> app.describe().contains("to tap: card:")); // the player's hand at the table
    }

    @Test
    public void duelRequestReceivedIsAccepted() throws Exception {
        // bob.userId holds the user's ID, so the request goes from bob to the user.
        bob.call("tournament/requestDuel", "{\"playerID\":" + bob.userId + "}");
        app.tap("Duels");
        SocialSteps.assertShows(app, "cell_defis_pending_state_pseudo_tv: " + SocialSteps.OTHER);
        app.tap("cell_defis_pending_state_accept_btn");
        SocialSteps.assertShows(app, "cell_defis_in_progress_state_pseudo_tv: " + SocialSteps.OTHER);
        // Accepting on the user's side changes the status bob reads to 1.
        assertEquals(1, bobsDuel().get("status").asInt());
    }

    @Test
    public void duelResetAskedByAFriendIsAcceptedFromHisCard() throws Exception {
        bob.call("tournament/requestDuel", "{\"playerID\":" + bob.userId + "}");
        // The reset request targets the duel ID that the request just created.
        bob.call("tournament/resetDuelHistory", "{\"playerDuelIDstr\":\"" + bobsDuel().get("playerDuelIDstr").asText() + "\"}");
        app.tap("dashboard_btn_rechercher_joueur");
        SocialSteps.tap(app, "elementfriend_pseudo");
        SocialSteps.assertShows(app, "viewaccount_defis_status: " + SocialSteps.OTHER + " Wants to reset duel history");
        // The left button on bob's visit card accepts the reset.
        app.tap("viewaccount_defis_buttonleft");
        SocialSteps.assertEventually(app, () -> !app.describe().contains("Wants to reset duel history"));
        assertEquals(0, bobsDuel().get("resetRequest").asInt());
    }

    @Test
    public void duelRequestRefusedIsOver() throws Exception {
        bob.call("tournament/requestDuel", "{\"playerID\":" + bob.userId + "}");
        app.tap("Duels");
        SocialSteps.tap(app, "cell_defis_pending_state_refuse_btn");
        SocialSteps.assertShows(app, "cell_defis_first_challenge_friend_btn");
        // the challenge's event has the app ask for bob's card too: his refused duel does not come back into the list
        SocialSteps.assertEventually(app, () -> app.server.calls().contains("player/getPlayer"));
        // Waits up to 3 s for the other player to reappear; the assertion requires that he never
        // does.
        assertFalse(app.describe(), app.until(() -> app.shows(SocialSteps.OTHER), 3000));
        // Read with friends set to true, the refused duel still exists and carries status 0.
        assertEquals(0, bob.call("tournament/getDuels", "{\"friends\":true}").get("results").get(0).get("status").asInt());
    }
}
