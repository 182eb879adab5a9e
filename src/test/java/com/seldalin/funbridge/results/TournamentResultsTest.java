/*
 * Follows one daily tournament deal, category 6, from home through the archives, result and
 * ranking screens. dora is seeded and logged in, then bob, carol and dora finish one deal. Each
 * screen is opened by tapping a view id and is awaited through one of its cells. Only then are the
 * fragment and its texts checked.
 */
package com.seldalin.funbridge.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.archives.ArchivesLightFragment;
import com.seldalin.funbridge.screens.results.ResultScreenFragment;
import com.seldalin.funbridge.screens.results.ResultScreenRankingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** After a deal of the daily tournament: its archives, the tournament's result and its ranking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TournamentResultsTest {

    /**
     * Assigned inside the test because ResultsSteps.atHome builds the driver.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void archivesListTheTournamentPlayedAndItsResultAndRankingShowThePlayers() throws Exception {
        app = ResultsSteps.atHome("dora");
        ResultsSteps.dealPlayedByThree(app, "dora", 6);
        ResultsSteps.tap(app, "Daily tournaments");
        ResultsSteps.tap(app, "daily_home_tournament_history_cv");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "cell_archive_light_date"));
        assertTrue(app.describe(), app.describe().contains(ArchivesLightFragment.class.getName()));
        assertEquals("Ongoing", ResultsSteps.text(app, "cell_archive_light_rank")); // 1 deal of 4
        // Read at once, because the wait above already proved the archive cell is shown.
        assertEquals("50.00%", ResultsSteps.text(app, "cell_archive_light_result"));

        ResultsSteps.tap(app, "cell_archive_light_date");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "cell_result_screen_deal"));
        assertTrue(app.describe(), app.describe().contains(ResultScreenFragment.class.getName()));
        assertEquals("Played deals 1/4", ResultsSteps.text(app, "result_screen_ranking_deals_played_tv"));
        // dora is ranked first among the three players who played the deal.
        assertEquals("1st / 3", ResultsSteps.text(app, "cell_result_screen_rank"));

        ResultsSteps.tap(app, "result_screen_ranking_tournament_rank_tv");
        // Waiting for carol's cell proves the ranking has loaded; bob and dora are then checked
        // without waiting.
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "cell_result_screen_ranking_player_pseudo: carol"));
        assertTrue(app.describe(), app.describe().contains(ResultScreenRankingFragment.class.getName()));
        for (String pseudo : new String[]{ResultsSteps.BOB, "dora"}) {
            assertTrue(app.describe(), app.shows("cell_result_screen_ranking_player_pseudo: " + pseudo));
        }
    }
}
