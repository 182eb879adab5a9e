package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A federation's instant tournament, played from its Play button: its first deal at the table, then its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FederationPlayTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void playsTheInstantTournamentsFirstDeal() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Federation");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Instant tournament"));
        TournamentSteps.tap(app, "Play");
        assertTrue(app.describe(), FirstDealSteps.playFirstDeal(app));
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "deal_result_value"));
    }
}
