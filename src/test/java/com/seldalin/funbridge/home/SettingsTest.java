/*
 * Changes settings from home's menu, reopens them and checks that the screen shows the change and
 * that the session holds it in the player settings the server sent back. One test toggles the
 * confirm-played-cards option, one picks a bidding system, and one removes the stored cards
 * profile so the default has to be shown. Each test builds its own driver in the constructor and
 * closes it afterwards.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CompoundButton;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.screens.home.DashboardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings and the conventions, opened from home: a change is kept and the server has it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final AppDriver app;

    public SettingsTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void changedGameSettingIsKept() throws Exception {
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_btn_menu").tap("Settings").tap("Settings game board");
        // A new account starts with the option unchecked, so the tap below turns it on.
        assertFalse(app.describe(), ((CompoundButton) app.find("settings_confirmplayedcards")).isChecked());
        app.tap("settings_confirmplayedcards");
        // One back from the game board settings is enough to reach the dashboard, as checked next.
        app.back();
        assertTrue(app.describe(), HomeSteps.on(app, DashboardFragment.class));

        app.tap("dashboard_btn_menu").tap("Settings").tap("Settings game board");
        // The reopened screen reads the value again, so a checked box means the change was kept.
        assertTrue(app.describe(), ((CompoundButton) app.find("settings_confirmplayedcards")).isChecked());
        // the player's settings as the server sent them back
        assertTrue(CurrentSession.getPlayerInfo().settings, CurrentSession.getPlayerInfo().settings.contains("\"confirmPlayedCards\":true"));
    }

    @Test
    public void chosenBiddingSystemIsKept() throws Exception {
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_btn_menu").tap("Settings").tap("Bids conventions");
        assertTrue(app.describe(), app.shows("myaccount_conventionsargine_currentprofile: MAJ5"));
        // The new system is picked from the list and confirmed with OK before leaving.
        app.tap("Change my bidding system").tap("SAYC").tap("OK");
        app.back().back();

        app.tap("dashboard_btn_menu").tap("Settings").tap("Bids conventions");
        assertTrue(app.describe(), app.shows("myaccount_conventionsargine_currentprofile: SAYC"));
        // The settings JSON stores the bidding system as a number; after choosing SAYC it holds 2.
        assertTrue(CurrentSession.getPlayerInfo().settings, CurrentSession.getPlayerInfo().settings.contains("\"convention\":2"));
    }

    @Test
    public void cardsConventionsShowTheStandardProfileByDefault() throws Exception {
        HomeSteps.newUserAtHome(app);
        // a player with no cards profile stored yet
        RuntimeEnvironment.getApplication().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                .edit().remove("cardsConventionProfile").commit();
        // With the key removed from FunBridgePreferences, the screen has no stored profile and
        // must fall back to its default.
        app.tap("dashboard_btn_menu").tap("Settings").tap("Cards conventions");
        assertTrue(app.describe(), app.shows("myaccount_conventionsargine_currentprofile: Standard - High encourages"));
    }
}
