/*
 * Drives the app under Robolectric, from a newly created account at home, through the team
 * tournament screens. The first test opens Teams and expects the count of existing teams. It then
 * checks the all-teams list reached through Join team and goes back. Last, it fills and submits
 * the create-team form and expects the player's own team screen to list the new team and the
 * pseudo that TournamentSteps.pseudo holds. The second test opens Interclub and expects the
 * player's team screen there.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class TeamsTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void listsTheTeamsThenCreatesOne() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Teams");
        // Each assertion passes app.describe() as its message, so a failure prints the screen the
        // app was on.
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Number of existing teams 3"));
        TournamentSteps.tap(app, "Join team");
        // The wait needs both the fragment's name in the description and a team name on screen, so
        // a list that is still empty does not pass.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("TeamTournamentAllTeamsFragment") && app.shows("Aces")));
        app.back();
        TournamentSteps.tap(app, "Create team");
        // This wait is not asserted; the type calls below act on the field it waited for.
        TournamentSteps.until(app, () -> app.find("team_tournament_create_team_name_tiet") != null);
        app.type("team_tournament_create_team_name_tiet", "Spades");
        app.type("team_tournament_create_team_presentation_tiet", "Four friends");
        TournamentSteps.tap(app, "team_tournament_create_team_create_btn");
        // the player's team, with the player in it
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("TeamTournamentMyTeamFragment")
                && app.shows("Spades") && app.shows(TournamentSteps.pseudo)));
    }

    @Test
    public void showsThePlayersInterclubTeam() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Interclub");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("TeamTournamentMyTeamFragment")
                && app.shows("Team : Club ") && app.shows("Interclub team of")));
    }
}
