/*
 * Plays a seeded training deal to its end, replays it from the start through the end-of-deal
 * screen, and checks the robot's advice for the opening bid. It then plays the replay to its own
 * result. setUp leaves the user at the table, and the same GameSteps drives both plays.
 */
package com.seldalin.funbridge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.BidView;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A played deal replayed from the end-of-deal screen: the table opens again on the same deal, where the
 * robot's advice is offered; once played, the replay's result shows beside the first one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReplayTest {

    private AppDriver app;
    private GameSteps game;

    @Before
    public void setUp() throws Exception {
        System.setProperty("funbridge.seed", "7");
        app = new AppDriver();
        game = new GameSteps(app);
        LoginSteps.createAccountAndReachHome(app);
        game.openTrainingDeal();
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void replaysADealFromItsEnd() throws Exception {
        game.playDeal(300_000);
        game.until(() -> app.describe().contains("deal_result_value"), 15_000);
        game.tap("Replay deal");
        game.tap("replay_from_beginning");
        // The replay counts as open only when a game activity is shown and it is the user's move.
        assertTrue(app.describe(), game.until(() -> app.activity() instanceof KTGameActivity && game.myMove(), 30_000));
        // the advice for South's opening is the stand-in robot's: 12+ points, it opens its longest suit, 1H
        game.tap("ktgame_ask_argine_advice");
        BidView[] advice = {null};
        // The found view is kept in the array so its bid can be read after the wait; the view must
        // exist and carry a bid before its key is compared.
        assertTrue(app.describe(), game.until(() -> (advice[0] = (BidView) app.find("dialog_argine_advice_bid_view")) != null && advice[0].bid != null, 10_000));
        assertEquals("1H", advice[0].bid.key);
        game.tap("dialog_argine_advice_cancel");
        game.playDeal(300_000);
        assertTrue(app.describe(), game.until(() -> app.find("replay_result_dialog_my_result") != null, 30_000));
        // The replay's result is shown by its own server call, separate from the first play's
        // summary call.
        assertTrue(app.server.calls().toString(), app.server.calls().contains("result/getResultSummaryForReplayDeal"));
    }
}
