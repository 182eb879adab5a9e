/*
 * Registers to the knockout cup from home, then unregisters. The count of registered players must
 * go 0, 1, 0, and the Register button must come back. Each test gets its own AppDriver, closed in
 * tearDown.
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
public class KnockoutTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void registersToTheKnockoutFromHome() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Knockout");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.shows("Knockout Cup") && app.shows("0 registered")));
        TournamentSteps.tap(app, "Register");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "1 registered"));
        TournamentSteps.tap(app, "Unregister");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "0 registered") && app.shows("Register"));
    }
}
