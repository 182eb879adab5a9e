/*
 * Plays one deal of a daily tournament from its home tile and checks the end-of-deal screen and
 * the tournament ranking. TournamentSteps supplies the logged-in home and the waits, and GameSteps
 * plays the cards. The result text read at the end of the deal must appear again on the ranking
 * screen.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.GameSteps;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class DailyTournamentTest {

    /**
     * Built inside the test by TournamentSteps.atHome rather than in a setup method, and closed in
     * tearDown.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void playsADailyDealAndItsRankingShowsTheResult() throws Exception {
        app = TournamentSteps.atHome();
        // as on a device, home stops polling the server's events while the game table covers it
        app.coverActivities();
        TournamentSteps.tap(app, "Daily tournaments");
        // Waits for the play button, then checks the deal count once, right after it is found.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.find("daily_home_detail_per_peer_play_btn") != null) && app.shows("4 Deals"));
        TournamentSteps.tap(app, "daily_home_detail_per_peer_play_btn");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.activity() instanceof KTGameActivity));
        // a new player's first deal: the choice of conventions comes over the table
        TournamentSteps.tap(app, "SAYC");
        TournamentSteps.tap(app, "confirm_btn");
        TournamentSteps.tap(app, "SAYC - Standard American yellow card");
        TournamentSteps.tap(app, "confirm_btn");

        // the deal is played at the table by the game area's own test steps
        new GameSteps(app).playDeal(200_000L);
        // the end of the deal: the deal's and the tournament's rank and result
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("EndOfDealFragment")
                && app.shows("deal_title: Deal 1 / 4") && app.shows("tournament_rank_value: 1st / 1")));
        // Read once the end of the deal shows; the ranking must contain this exact text.
        String result = text("tournament_result_value");
        // the tournament's ranking: the player first, with that result
        TournamentSteps.tap(app, "tournament_title_rank_btn");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, TournamentSteps.pseudo) && app.shows(result));
    }

    private String text(String id) {
        // The found view is cast to TextView; a view of another type fails with
        // ClassCastException, and null fails with NullPointerException.
        return String.valueOf(((android.widget.TextView) app.find(id)).getText());
    }
}
