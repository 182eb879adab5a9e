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
public class SeriesTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void opensTheSeriesStatusRankingPreviousPeriodAndArchives() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Series");
        // a new player: not ranked in the NC series yet, nothing played
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.shows("0 played tournament") && app.shows("series_play_btn: Play")));
        TournamentSteps.tap(app, "view_general_ranking_see_all");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("SeriesRankingFragment")));
        app.back();
        TournamentSteps.tap(app, "series_previous_period_ranking_btn");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("SeriesPreviousFragment")));
        app.back();
        TournamentSteps.tap(app, "series_history_btn");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("SeriesArchivesFragment")));
        assertTrue(app.server.calls().toString(), TournamentSteps.until(app, () -> app.server.calls().containsAll(java.util.Arrays.asList(
                "result/getSerieSummary2", "result/getRankingSerie2", "result/getPreviousRankingSerie", "result/getTournamentArchives"))));
    }
}
