/*
 * Checks that the club picked in the profile's federation and club screen is kept by the server
 * and returned to the app after a relaunch. The user picks a federation from the first list, then
 * a club from that federation's list. After the relaunch, home must load the club into
 * CurrentSession before the profile can show it. Each test instance builds its own AppDriver in
 * the constructor.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.visitcard.federationandclub.FederationAndClubFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The federation and club of the profile: chosen from the stand-in's lists, kept by it and given back to home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClubTest {

    private final AppDriver app;

    public ClubTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void clubChosenIsTheOneHomeGetsBack() throws Exception {
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_avatar").tap("Edit my profile").tap("myaccount_profile_club_layout");
        assertTrue(app.describe(), HomeSteps.on(app, FederationAndClubFragment.class) && HomeSteps.shows(app, "FFB - Fédération Française de Bridge"));
        app.tap("vh_federation_club_button"); // the first row's: France
        assertTrue(app.describe(), HomeSteps.shows(app, "vh_federation_club_title: Paris Bridge Club"));
        // The same button id now belongs to the first club row, so this second tap chooses that
        // club.
        app.tap("vh_federation_club_button");
        assertTrue(app.describe(), HomeSteps.shows(app, "federation_club_chosen_club_title: Paris Bridge Club"));

        // started again, home asks the stand-in for the player's federation and club
        app.relaunch();
        LoginSteps.reachHome(app);
        // Waits up to 10 s for home to load the club into CurrentSession; the failure message
        // lists the server calls made.
        assertTrue(app.server.calls().toString(), app.until(() -> CurrentSession.getPlayerClub() != null, 10_000));
        app.tap("dashboard_avatar").tap("Edit my profile");
        assertTrue(app.describe(), HomeSteps.shows(app, "myaccount_profile_club_text: Paris Bridge Club"));
    }
}
