package com.seldalin.funbridge.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A claim at the table (KTGameActivity): the stand-in accepts it when the declaring side's sure winners
 * cover the tricks claimed, and ends the deal with them; otherwise the app says it was refused. The deal
 * is the seeded training deal of KTGameTest: South opens 1N, North raises to 3N; after West's lead North-South
 * hold six sure tricks (their top cards in each suit).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimTest {

    private AppDriver app;
    private GameSteps game;

    @Before
    public void setUp() throws Exception {
        System.setProperty("funbridge.seed", "7");
        app = new AppDriver();
        game = new GameSteps(app);
        app.server.createAccount("claimer", "claimer@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, "claimer", LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        game.openTrainingDeal();
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void aClaimBeyondTheSureWinnersIsRefusedAndOneWithinThemEndsTheDeal() throws Exception {
        game.waitForTurn('S');
        game.bid("1N");
        game.waitForTurn('S');
        game.bid("PA");
        game.waitForTurn('N');
        String deal = dealId();
        claim(SURE + 1);
        assertTrue(app.describe(), game.until(() -> app.shows("Claim refused"), 10_000));
        app.tap("OK");
        claim(SURE);
        assertTrue(app.describe(), game.until(() -> app.describe().contains("deal_result_value"), 30_000));
        String result = app.server.dealResult("claimer", deal);
        assertTrue(result, result.startsWith("3N S " + SURE + " "));
    }

    private static final int SURE = 6;

    /** The table's claim button, the number of tricks, and Yes when asked to confirm. */
    private void claim(int tricks) throws Exception {
        System.err.println("SCRATCH panel=" + GameSteps.field(game.game(), "mIsPanelOpen") + " state=" + GameSteps.field(game.game(), "mGameState") + " end=" + GameSteps.field(game.game(), "mEndGame") + " cur=" + GameSteps.field(game.game(), "mCurrentPlayer") + " clickable=" + app.find("ktgame_claim").isClickable());
        game.tap("ktgame_claim");
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.err.println("SCRATCH dialog " + d + " showing=" + d.isShowing() + " ctx=" + d.getContext());
        System.err.println("SCRATCH toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " latest=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        String label = null;
        for (String t : app.texts()) {
            if (t.startsWith(tricks + " trick")) {
                label = t;
            }
        }
        assertNotNull(app.describe(), label);
        app.tap(label);
        if (app.find("Yes") != null) {
            app.tap("Yes");
        }
    }

    private String dealId() throws Exception {
        return ((com.seldalin.funbridge.webservices.TableTournament) GameSteps.field(game.game(), "mTableTournament")).currentDeal.dealIDstr;
    }
}
