/*
 * Chooses a federation and a club from the profile edit, or suggests a new club, then checks that
 * the session and home report the choice. Each test builds its own driver in the constructor and
 * closes it afterwards. The first test relaunches the app so that home has to fetch the club from
 * the server again. The second test opens another screen over the suggestion form and returns to
 * it with back before filling and sending the form.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.visitcard.federationandclub.FederationAndClubFragment;
import com.seldalin.funbridge.screens.visitcard.federationandclub.SuggestClubFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The second tap on the same button id picks the first club of the list that the first tap
        // opened.
        app.tap("vh_federation_club_button");
        assertTrue(app.describe(), HomeSteps.shows(app, "federation_club_chosen_club_title: Paris Bridge Club"));

        // started again, home asks the stand-in for the player's federation and club
        app.relaunch();
        LoginSteps.reachHome(app);
        // The session club stays null until home's request is answered, so the test waits up to 10
        // s; on failure the message lists the server calls that were made.
        assertTrue(app.server.calls().toString(), app.until(() -> CurrentSession.getPlayerClub() != null, 10_000));
        app.tap("dashboard_avatar").tap("Edit my profile");
        assertTrue(app.describe(), HomeSteps.shows(app, "myaccount_profile_club_text: Paris Bridge Club"));
    }

    @Test
    public void clubSuggestedAfterAnotherScreenIsTheSessionsClub() throws Exception {
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_avatar").tap("Edit my profile").tap("myaccount_profile_club_layout");
        // The suggestion button is on the club list of the chosen federation, so the federation is
        // picked first.
        app.tap("vh_federation_club_button").tap("federation_club_suggestion_button");
        // another screen opened over it (its view goes, the screen stays on the back stack), then back to it
        ((MenusActivity) app.activity()).switchContent(SCREEN.CONTACT, new Bundle());
        app.waitFor(1500).back();
        // After back the suggestion screen must be on show again with its view rebuilt, because
        // the typing below looks up its fields.
        assertTrue(app.describe(), HomeSteps.on(app, SuggestClubFragment.class));

        // All six fields of the form are filled before it is sent.
        app.type("suggest_club_name", "Nice Bridge Club").type("suggest_club_adresse", "1 rue de France");
        app.type("suggest_club_ville", "Nice").type("suggest_club_zipcode", "06000");
        app.type("suggest_club_region", "Alpes-Maritimes").type("suggest_club_pays", "France");
        app.tap("suggest_club_validate_button");
        assertTrue(app.describe(), HomeSteps.shows(app, RuntimeEnvironment.getApplication().getString(R.string.suggestClubOkTitle)));
        // The session's club becomes the suggested one; only its name is checked.
        assertEquals("Nice Bridge Club", CurrentSession.getPlayerClub().name);
    }
}
