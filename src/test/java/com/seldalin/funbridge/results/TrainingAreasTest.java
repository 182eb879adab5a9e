/*
 * Robolectric tests that log a player in, walk from the dashboard into each training area, and
 * check that its entry launches the game activity after the matching server call. A second test
 * clears the training's average. Every step runs through ResultsSteps helpers on a shared
 * AppDriver, which tearDown always closes. assertGameStarts polls until the game activity is on
 * top and then checks the server's call log. backHome presses back at most six times and then
 * hands over to LoginSteps.reachHome, so each area is opened from the dashboard.
 */
package com.seldalin.funbridge.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.training.lin.LinDetailFragment;
import com.seldalin.funbridge.screens.training.lin.LinIntroductionFragment;
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The training areas open from home and start their deal or lesson. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingAreasTest {

    /**
     * Assigned by each test's first step, so tearDown closes the driver of whichever player that
     * test logged in.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /** Waits (up to 30 s) for the game table, opened by that call to the server. */
    private void assertGameStarts(String call) throws Exception {
        // Polls every 300 ms against a deadline 30 s from now, so a slow start is retried about a
        // hundred times (30000 / 300) before the assertion below reports the driver's description.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && !(app.activity() instanceof KTGameActivity)) {
            app.waitFor(300);
        }
        assertTrue(app.describe(), app.activity() instanceof KTGameActivity);
        // The call log is checked only after the table is up, so a game opened by another request
        // (table/play where tournament/playTournamentTraining was expected) still fails, with the
        // list of calls as the message.
        assertTrue(app.server.calls().toString(), app.server.calls().contains(call));
    }

    /** Back from a started deal or lesson to home (the dashboard). */
    private void backHome() throws Exception {
        // Stops as soon as home is reached and never presses more than six times, so a deeper
        // stack cannot loop forever; reachHome finishes whatever the loop left.
        for (int i = 0; i < 6 && !LoginSteps.atHome(app); i++) {
            app.back();
        }
        LoginSteps.reachHome(app);
    }

    @Test
    public void trainingAreasOpenAndStartTheirDealOrLesson() throws Exception {
        // A fresh user with no deal played yet, so both classic training cards first show Play.
        app = ResultsSteps.atHome("gina");
        // classic training: a match-point deal, which stays to be resumed once left unfinished
        ResultsSteps.tap(app, "Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_play: Play"));
        ResultsSteps.tap(app, "practice_deal_card_pair_play");
        assertGameStarts("tournament/playTournamentTraining");
        backHome();
        ResultsSteps.tap(app, "Training");
        // Leaving the deal unfinished turns the pair card's label to Resume, while the IMP card,
        // never opened, keeps Play.
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_play: Resume"));
        assertEquals("Play", ResultsSteps.text(app, "practice_deal_card_imp_play"));
        backHome();

        ResultsSteps.tap(app, "Commented deals");
        ResultsSteps.tap(app, "commented_home_play");
        assertGameStarts("table/playCommentedDeals");
        backHome();

        // learn bridge: a chapter, its introduction, and one of its practice deals
        ResultsSteps.tap(app, "Learn bridge");
        ResultsSteps.tap(app, "Start chapter 1"); // lin_home_btn, once the chapters are read
        // Waiting for the third practice deal makes sure the chapter's list has loaded before its
        // fragment and first deal are checked.
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "Practice deal 3"));
        assertTrue(app.describe(), app.describe().contains(LinDetailFragment.class.getName()));
        assertTrue(app.describe(), app.shows("Deal 1 - Open one of a suit"));
        ResultsSteps.tap(app, "lin_detail_btn"); // "Play: Opening the bidding", the chapter's introduction
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "In this chapter you learn when and how to make this bid."));
        assertTrue(app.describe(), app.describe().contains(LinIntroductionFragment.class.getName()));
        // Back from the introduction to the chapter detail, where the practice deals are listed.
        app.back();
        ResultsSteps.tap(app, "Practice deal 3");
        assertGameStarts("tournament/playLearningTournament");
        backHome();

        ResultsSteps.tap(app, "Mini-bridge");
        // Waiting for the last stage makes sure the whole stage list is drawn before the first
        // stage is tapped.
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "Stage 4"));
        ResultsSteps.tap(app, "Stage 1");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "1. Play alone"));
        assertTrue(app.describe(), app.describe().contains(MiniBridgeDetailFragment.class.getName()));
        ResultsSteps.tap(app, "1. Play alone");
        assertGameStarts("table/play");
    }

    @Test
    public void resettingTheTrainingClearsItsAverage() throws Exception {
        app = ResultsSteps.atHome("hugo");
        // The deal played by three players gives this user's pair card a 50.00% average before the
        // reset.
        ResultsSteps.dealPlayedByThree(app, "hugo", 1);
        ResultsSteps.tap(app, "Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_score: 50.00%"));
        ResultsSteps.tap(app, "practice_deal_trash");
        // The trash asks which average to clear: MP picks the pair score and Yes confirms.
        ResultsSteps.tap(app, "MP");
        ResultsSteps.tap(app, "Yes");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_score: 0%"));
        // The 0% on screen must come from the server's reset, so the reset request is checked in
        // the call log.
        assertTrue(app.server.calls().toString(), app.server.calls().contains("result/resetLastResultForPlayer"));
    }
}
