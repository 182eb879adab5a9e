/*
 * Runs three flows from home against the AppDriver's test server. The profile test edits two
 * fields and leaves the screen so the profile is sent. It then relaunches and logs in again,
 * proving the values come back from the server and not from the screen. The statistics test
 * records one finished deal on the server before opening the screen, waits for the blocks, and
 * pages the scroll view until a percentage shows. The visit-card test seeds a second account and
 * opens that account's card from the friends screen.
 */
package com.seldalin.funbridge.home;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.myAccount.MyAccountEditProfile;
import com.seldalin.funbridge.screens.myAccount.MyAccountHome;
import com.seldalin.funbridge.screens.myAccount.stats.StatsFragment;
import com.seldalin.funbridge.screens.visitcard.ViewAccountFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My account and its profile edit, the statistics and a player's visit card, opened from home. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private final AppDriver app;

    public MyAccountTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void profileChangeIsSavedByTheServerAndShownAgain() throws Exception {
        String pseudo = HomeSteps.newUserAtHome(app);
        app.tap("dashboard_avatar");
        assertTrue(app.describe(), HomeSteps.on(app, MyAccountHome.class) && app.shows(pseudo));

        app.tap("Edit my profile");
        assertTrue(app.describe(), HomeSteps.on(app, MyAccountEditProfile.class));
        // leaving a field sends the profile, and its reply fills the fields again: a user taps the next field first
        app.type("myaccount_profile_firstname", "Ann").tap("myaccount_profile_city_text").type("myaccount_profile_city_text", "Lyon");
        app.back(); // leaving the screen sends the profile
        // Only the call's name is checked here; the saved values are proved after the relaunch.
        assertTrue(app.server.calls().toString(), app.server.calls().contains("player/setPlayerProfile"));

        // started again, the app logs in anew and gets the profile from the server
        app.relaunch();
        // The account already exists, so only the wait for home is needed; the app logs in by
        // itself on start.
        LoginSteps.reachHome(app);
        app.tap("dashboard_avatar").tap("Edit my profile");
        // the city lies below the phone's screen: a user scrolls to it
        assertEquals("Ann", ((TextView) app.find("myaccount_profile_firstname")).getText().toString());
        assertEquals("Lyon", ((TextView) app.find("myaccount_profile_city_text")).getText().toString());
    }

    @Test
    public void statisticsShowThePlayedDeals() throws Exception {
        String pseudo = HomeSteps.newUserAtHome(app);
        // One deal of category 1 is recorded for this player; per ResultsSteps, 1 is training.
        app.server.finishDeal(pseudo, 1, 1);
        app.tap("dashboard_btn_menu").tap("Statistics");
        assertTrue(app.describe(), HomeSteps.on(app, StatsFragment.class));
        // the blocks lie one under the other: a user scrolls to each
        assertTrue(app.describe() + app.server.calls(), app.until(() -> app.find("Attack") != null, 30_000));
        assertTrue(app.describe(), app.find("Defense") != null && app.find("Games") != null);
        // the rates lie further down: a user swipes down page by page until they are seen
        ScrollView page = (ScrollView) app.find("stats_scrollview");
        // Each pass either finds a "%" or scrolls down one page. pageScroll returns false once it
        // cannot move, which ends the wait early, and the final shows call then decides the
        // result.
        assertTrue(app.describe(), app.until(() -> app.shows("%") || !page.pageScroll(View.FOCUS_DOWN), 10_000) && app.shows("%"));
    }

    @Test
    public void visitCardOfAnotherPlayer() throws Exception {
        // Bob exists on the server before the user does, so the friends screen can list him.
        app.server.createAccount("bob", "bob@example.com", "secret12");
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_btn_rechercher_joueur").tap("myfriends_requests");
        // The list comes from the server, so the name is awaited rather than checked once.
        assertTrue(app.describe(), HomeSteps.shows(app, "bob"));
        app.tap("bob");
        assertTrue(app.describe(), HomeSteps.on(app, ViewAccountFragment.class));
        assertTrue(app.describe(), HomeSteps.shows(app, "viewaccount_pseudo: bob"));
        // The card's data must have been fetched with a player/getPlayer call.
        assertTrue(app.server.calls().toString(), app.server.calls().contains("player/getPlayer"));
    }
}
