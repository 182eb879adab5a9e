package com.seldalin.funbridge.game;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.andenginebased.GameActivity;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The AndEngine table (GameActivity) on a deal where North declares: North opens 1S and everyone passes
 * (funbridge.seed 12), so the player plays North's cards and South's, the dummy's, to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NorthDeclaresTest {

    private AppDriver app;

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void playsNorthsContractWithTheDummysCards() throws Exception {
        System.setProperty("funbridge.seed", "12");
        app = new AppDriver();
        app.server.createAccount("north", "north@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, "north", LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        GameSteps game = new GameSteps(app);
        game.openTrainingDealOnTheNewTable();
        assertTrue(app.describe(), app.activity() instanceof GameActivity);
        game.waitForTurn('S');
        game.bid("PA");
        int cards = 0;
        while (cards < 30 && game.waitForMove(60_000)) {
            game.play(game.legalCard(game.toPlay()));
            cards++;
        }
        assertTrue(app.describe(), game.until(() -> app.shows("deal_result_value"), 15_000));
        // more cards than one hand holds (a hand's last card of a suit led plays itself)
        assertTrue("both hands played: " + cards, cards > 13);
        assertTrue(app.describe(), app.describe().contains("deal_contrat_played: North has played"));
    }
}
