/*
 * Lists the federation tournaments, registers to one without a licence, and plays the instant
 * tournament's deal. The list must hold three tournaments, with a single header above those in
 * progress. Registration then goes through the licence popup, and Play opens the table, where
 * FirstDealSteps handles the conventions and the deal. The seed is set before atHome and cleared
 * in tearDown.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class FederationTest {

    private AppDriver app;

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void listsTheFederationTournamentsAndRegisters() throws Exception {
        System.setProperty("funbridge.seed", "7"); // the same deals on every run
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Federation");
        // All three entries must be present in the same poll before the header is counted.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.shows("Instant tournament") && app.shows("FFB simultaneous") && app.find("FFB next week") != null));
        // one header above the tournaments in progress, not one per card
        assertEquals(app.describe(), 1, java.util.Collections.frequency(app.texts(), "cell_federation_trnmt_header_title_tv: In progress"));
        TournamentSteps.tap(app, "Register");
        // the FFB asks for a licence; the player registers without one
        TournamentSteps.tap(app, "popup_licence_ffb_btn_sinscrire");
        // The registered count reaching 1 shows the registration was taken.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.find("1 Registered") != null));
        // the instant tournament's Play opens the table; its deal is played to its end
        TournamentSteps.tap(app, "Play");
        assertTrue(app.describe(), FirstDealSteps.playFirstDeal(app));
        // The deal's result value appears only once the deal has ended.
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "deal_result_value"));
    }
}
