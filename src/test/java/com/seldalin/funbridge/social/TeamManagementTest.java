/*
 * Tests the team championship. Two API sessions, one per account, set up teams and requests before
 * the user logs into the app. The app then performs the step under test, and the assertions read
 * the result back from the server through team/getTeamSummary. Both accounts use
 * LoginSteps.PASSWORD, so the user's UI login and API session share credentials. openTeams must
 * run after the API setup so the screens load the prepared state.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The team championship between the user and another player: invitations, the captain's management and the team's results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeamManagementTest {

    private AppDriver app;
    /**
     * user is the app user's own account reached through the API, so checks see the server's view
     * regardless of the screen.
     */
    private SocialSteps.Player bob, user;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        app.server.createAccount(SocialSteps.OTHER, "bob@example.com", LoginSteps.PASSWORD);
        app.server.createAccount(SocialSteps.USER, "alice@example.com", LoginSteps.PASSWORD);
        // Sessions are opened only after both accounts exist, since the constructor logs in.
        bob = new SocialSteps.Player(app, SocialSteps.OTHER, LoginSteps.PASSWORD);
        user = new SocialSteps.Player(app, SocialSteps.USER, LoginSteps.PASSWORD);
    }

    /** The user logs in (after the other devices' moves) and opens the team championship from home. */
    private void openTeams() throws Exception {
        LoginSteps.logIn(app, SocialSteps.USER, LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        SocialSteps.tap(app, "Teams");
    }

    @After
    public void tearDown() {
        app.close();
    }

    private JsonNode team(SocialSteps.Player p) throws Exception {
        // The team node of that player's summary; the tests treat a player without a team as a
        // node for which isNull holds.
        return p.call("team/getTeamSummary", "{}").get("team");
    }

    @Test
    public void invitationOfATeamIsAccepted() throws Exception {
        bob.call("team/createTeam", "{\"name\":\"Spades\",\"description\":\"Four friends\"}");
        // The other player creates the team, then invites the user by the id from the user's own
        // session.
        bob.call("team/sendRequestToPlayer", "{\"playerID\":" + user.id + "}");
        openTeams();
        SocialSteps.tap(app, "team_tournament_home_manage_team_invite_container");
        SocialSteps.assertShows(app, "cell_team_tournament_invites_name: Spades");
        app.tap("cell_team_tournament_invites_accept");
        // Accepting reaches the server asynchronously, so this polls until the team holds both
        // players.
        SocialSteps.assertEventually(app, () -> team(bob).get("players").size() == 2);
        assertEquals("Spades", team(user).get("name").asText());
    }

    @Test
    public void captainRemovesAMember() throws Exception {
        user.call("team/createTeam", "{\"name\":\"Spades\",\"description\":\"Four friends\"}");
        // The other player asks to join, and the user, as creator, accepts the first listed
        // request by its ID, so the team has two players before the app opens.
        bob.call("team/sendRequestToTeam", "{\"teamID\":\"" + team(user).get("ID").asText() + "\"}");
        user.call("team/answerRequest", "{\"requestID\":\"" + user.call("team/listRequestsForTeam", "{}").get("requests").get(0).get("ID").asText()
                + "\",\"accept\":true}");
        openTeams();
        SocialSteps.tap(app, "team_tournament_my_team_manage_team_container");
        SocialSteps.assertShows(app, "cell_manage_my_team_pseudo_tv: " + SocialSteps.OTHER);
        // tap returns a value that can tap again, so the delete icon and then my_team_invite_btn
        // are tapped in that order.
        app.tap("cell_manage_my_team_delete_iv").tap("my_team_invite_btn");
        SocialSteps.assertEventually(app, () -> team(user).get("players").size() == 1);
        // The removed member's own summary must then show no team.
        assertTrue(team(bob).isNull());
    }

    @Test
    public void captainDissolvesTheTeam() throws Exception {
        user.call("team/createTeam", "{\"name\":\"Spades\",\"description\":\"\"}");
        openTeams();
        SocialSteps.tap(app, "team_tournament_my_team_manage_team_container");
        SocialSteps.tap(app, "team_tournament_manage_my_team_dissolve_team_btn");
        // The same button id that completes the removal above completes the dissolve.
        app.tap("my_team_invite_btn");
        // The server must drop the team before the screen is checked.
        SocialSteps.assertEventually(app, () -> team(user).isNull());
        // the manage screen of the deleted team closes
        SocialSteps.assertEventually(app, () -> !app.describe().contains("TeamTournamentManageMyTeamFragment"));
    }

    @Test
    public void resultsShowThePlayedTour() throws Exception {
        user.call("team/createTeam", "{\"name\":\"Spades\",\"description\":\"\"}");
        // Records a finished deal for the user on the server before login, so the results screen
        // has a played tour to show.
        app.server.finishDeal(SocialSteps.USER, 12, 2);
        openTeams();
        SocialSteps.tap(app, "team_tournament_my_team_team_result_container");
        SocialSteps.assertShows(app, "/ Turn 1"); // the tour played, chosen
        // Waits for the screen's own request before the direct call, so both read the same server
        // state.
        SocialSteps.assertEventually(app, () -> app.server.calls().contains("team/getTourResults"));
        // The first result of tour 1 must count exactly one played deal.
        assertEquals(1, user.call("team/getTourResults", "{\"teamID\":\"" + team(user).get("ID").asText() + "\",\"tourID\":1}")
                .get("results").get(0).get("nbPlayedDeals").asInt());
    }
}
