/*
 * Tests the series screens from home: a new player's status, the general ranking, the previous
 * period's ranking and the archives. Each screen is reached by a button and left with back. The
 * first test checks that each fragment opens and that the server got each screen's request. The
 * second test drops and rebuilds the previous-period screen's view, then checks that the empty
 * ranking still shows its period.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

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
        // containsAll ignores order and repeats, so each screen only needs to have made its
        // request once.
        assertTrue(app.server.calls().toString(), TournamentSteps.until(app, () -> app.server.calls().containsAll(java.util.Arrays.asList(
                "result/getSerieSummary2", "result/getRankingSerie2", "result/getPreviousRankingSerie", "result/getTournamentArchives"))));
    }

    @Test
    public void emptyPreviousPeriodRankingStaysWhenShownAgain() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Series");
        TournamentSteps.tap(app, "series_previous_period_ranking_btn");
        // nobody played in the previous period: the ranking comes back empty
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "series_previous_period_tv: Period from"));
        // the screen's view dropped and built again, as when a player's card is opened and closed
        FragmentManager fm = ((FragmentActivity) app.activity()).getSupportFragmentManager();
        // The previous-period screen is looked up by the tag it is found under in this activity.
        Fragment f = fm.findFragmentByTag("SERIES_PREVIOUS");
        // Capping the lifecycle at CREATED destroys the fragment's view but keeps the fragment;
        // commitNow applies it before the next line.
        fm.beginTransaction().setMaxLifecycle(f, Lifecycle.State.CREATED).commitNow();
        // Raising the cap back to RESUMED makes the fragment build a new view, as when it returns
        // to the top.
        fm.beginTransaction().setMaxLifecycle(f, Lifecycle.State.RESUMED).commitNow();
        // Lets the app run a moment before the check, so a reload started by the new view has time
        // to land.
        app.waitFor(1000);
        assertTrue(app.describe(), app.describe().contains("SeriesPreviousFragment") && app.shows("series_previous_period_tv: Period from"));
    }
}
