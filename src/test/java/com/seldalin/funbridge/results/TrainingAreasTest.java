package com.seldalin.funbridge.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.andenginebased.GameActivityLIN;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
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

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /** Waits (up to about 10 s) for the game screen. */
    private void assertGameStarts(Class<?> game, String call) throws Exception {
        for (int i = 0; i < 20 && !game.isInstance(app.activity()); i++) {
            app.waitFor(500);
        }
        assertTrue(app.describe(), game.isInstance(app.activity()));
        if (call != null) {
            assertTrue(app.server.calls().toString(), app.server.calls().contains(call));
        }
    }

    @Test
    public void classicTrainingStartsADealThatCanBeResumed() throws Exception {
        app = ResultsSteps.atHome("gina");
        app.tap("Training");
        assertEquals("Play", ResultsSteps.text(app, "practice_deal_card_pair_play"));
        app.tap("practice_deal_card_pair_play");
        assertGameStarts(KTGameActivity.class, "tournament/playTournamentTraining");

        app.back(); // leaves the table, the deal not finished
        app.back();
        app.tap("Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_play: Resume"));
        assertEquals("Play", ResultsSteps.text(app, "practice_deal_card_imp_play"));
    }

    @Test
    public void resettingTheTrainingClearsItsAverage() throws Exception {
        app = ResultsSteps.atHome("hugo");
        ResultsSteps.dealPlayedByThree(app, "hugo", 1);
        app.tap("Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_score: 50.00%"));
        app.tap("practice_deal_trash");
        app.tap("MP");
        app.tap("Yes");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_score: 0%"));
        assertTrue(app.server.calls().toString(), app.server.calls().contains("result/resetLastResultForPlayer"));
    }

    @Test
    public void commentedDealsStartACommentedDeal() throws Exception {
        app = ResultsSteps.atHome("ines");
        app.tap("Commented deals");
        app.tap("commented_home_play");
        assertGameStarts(KTGameActivity.class, "table/playCommentedDeals");
    }

    @Test
    public void learnBridgeChapterShowsItsIntroductionAndStartsItsDeals() throws Exception {
        app = ResultsSteps.atHome("jack");
        app.tap("Learn bridge");
        app.tap("lin_home_btn"); // "Start chapter 1"
        assertTrue(app.describe(), app.describe().contains(LinDetailFragment.class.getName()));
        assertTrue(app.describe(), app.shows("Deal 1 - Open one of a suit") && app.shows("Practice deal 3"));

        app.tap("lin_detail_btn"); // "Play: Opening the bidding", the chapter's introduction
        assertTrue(app.describe(), app.describe().contains(LinIntroductionFragment.class.getName()));
        assertTrue(app.describe(), app.shows("In this chapter you learn when and how to make this bid."));

        app.back();
        app.tap("Deal 1 - Open one of a suit");
        assertGameStarts(GameActivityLIN.class, null);
        assertTrue(app.describe(), app.shows("You have 13 points and a balanced hand: open 1 club."));

        app.back();
        app.tap("Practice deal 3");
        assertGameStarts(KTGameActivity.class, "tournament/playLearningTournament");
    }

    @Test
    public void miniBridgeStageStartsItsFirstLesson() throws Exception {
        app = ResultsSteps.atHome("kate");
        app.tap("Mini-bridge");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "Stage 4"));
        app.tap("Stage 1");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "1. Play alone"));
        assertTrue(app.describe(), app.describe().contains(MiniBridgeDetailFragment.class.getName()));
        app.tap("1. Play alone");
        assertGameStarts(KTGameActivity.class, "table/play");
    }
}
