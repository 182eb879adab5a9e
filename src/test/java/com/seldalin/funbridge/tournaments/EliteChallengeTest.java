/*
 * Opens the elite challenge from home and checks the challenges-left counter and the Play button.
 * It then plays the first deal through FirstDealSteps and checks that the deal's result shows.
 * Finally it checks that the app used the challenge's own play service. The seed is set inside the
 * test before atHome and cleared in tearDown.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An elite challenge from its home tile: the week's challenges left, then a deal played. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EliteChallengeTest {

    private AppDriver app;

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void playsAnEliteChallengeDealFromItsHomeTile() throws Exception {
        System.setProperty("funbridge.seed", "7"); // the same deals on every run
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Elite challenge");
        // Both the counter and the Play button must show in the same poll.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.shows("5/5") && app.shows("elites_play: Play")));
        TournamentSteps.tap(app, "elites_play");
        assertTrue(app.describe(), FirstDealSteps.playFirstDeal(app));
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "deal_result_value"));
        // The server's call log shows that the play went through the challenge tournament's
        // service; the log is printed on failure.
        assertTrue(app.server.calls().toString(), app.server.calls().contains("tournament/playSerieTopChallengeTournament"));
    }
}
