/*
 * Registers to the knockout sprint, waits past its half-minute start, then opens the match and
 * plays its first deal. The home screen is left and opened again after the wait so it loads the
 * started tournament. After the deal, the table must close and the match screen must offer the
 * next deal. The seed is set before atHome and cleared in tearDown.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The knockout sprint starts half a minute after its first registration: the player, drawn against a
 * robot, opens his match and plays its first deal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KnockoutMatchTest {

    private AppDriver app;

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void playsAKnockoutMatchAgainstARobot() throws Exception {
        System.setProperty("funbridge.seed", "7"); // the same deals on every run
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Knockout Sprint");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Register"));
        TournamentSteps.tap(app, "Register");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Unregister"));
        // 31 s is one second past the half-minute start, counted from just after Unregister shows.
        long start = System.currentTimeMillis() + 31_000;
        // The app keeps running while the wall clock is polled; the 40 s cap exceeds the 31 s
        // target, so the wait ends on the clock.
        app.until(() -> System.currentTimeMillis() > start, 40_000);
        // Leaving and reopening the tile makes the screen load the tournament's state after its
        // start.
        app.back();
        TournamentSteps.tap(app, "Knockout Sprint");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "knockout_home_play_label: Play"));
        TournamentSteps.tap(app, "knockout_home_play");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "knockout_defis_next_deal_first_label: Play"));
        TournamentSteps.tap(app, "knockout_defis_next_deal_btn");
        // The server's call log is added to the failure message, to show how far the game's calls
        // got.
        assertTrue(app.describe() + app.server.calls(), FirstDealSteps.playFirstDeal(app));
        // The table activity must close after the deal before the match screen's Next deal is
        // looked for.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> !(app.activity() instanceof KTGameActivity)));
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Next deal"));
    }
}
