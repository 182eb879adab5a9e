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
    public void tearDown() throws Exception {
        app.back(); // leaves the team screen, which stops its countdown timer (it would tick into the next test)
        app.close();
    }

    @Test
    public void listsTheTeamsThenCreatesOne() throws Exception {
        app = TournamentSteps.atHome();
        app.tap("Teams");
        assertTrue(app.describe(), app.shows("Number of existing teams 3"));
        app.tap("Join team");
        assertTrue(app.describe(), app.describe().contains("TeamTournamentAllTeamsFragment") && app.shows("Aces"));
        app.back();
        app.tap("Create team");
        app.type("team_tournament_create_team_name_tiet", "Spades");
        app.type("team_tournament_create_team_presentation_tiet", "Four friends");
        app.tap("team_tournament_create_team_create_btn");
        // the player's team, with the player in it
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Spades"));
        assertTrue(app.describe(), app.describe().contains("TeamTournamentMyTeamFragment"));
    }

    @Test
    public void showsThePlayersInterclubTeam() throws Exception {
        app = TournamentSteps.atHome();
        app.tap("Interclub");
        assertTrue(app.describe(), app.describe().contains("TeamTournamentMyTeamFragment") && app.shows("Team : Club "));
        assertTrue(app.describe(), app.shows("Interclub team of"));
    }
}
