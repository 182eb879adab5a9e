/*
 * Opens the IOBC from its home tile and checks that the qualifier is listed with its registration
 * count. It then taps the sub-header button, which must open the game table. The test stops once
 * the table is up, without playing the deal.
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class IobcTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void showsTheQualifierAndPlaysIt() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "IOBC");
        // The qualifier label and the zero count must both show in the same poll.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.shows("Qualifier") && app.shows("0 registered")));
        TournamentSteps.tap(app, "bic_sub_header_btn_tv");
        // the table opens (a new player's first deal shows the choice of conventions over it)
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.activity() instanceof KTGameActivity));
    }
}
