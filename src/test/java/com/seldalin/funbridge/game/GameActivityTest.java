/*
 * Robolectric tests that drive the app on a 360×640 dp screen through an AppDriver and the
 * GameSteps of a player. Before each test, a fresh account is created on the driver's server and
 * logged in until home is reached. The first two tests switch to the AndEngine table and open a
 * training deal. One plays the deal to its end and checks the end-of-deal result; the other stops
 * after two tricks to check the score and the claim. The third follows a lesson deal page by page,
 * answering its questions, wrong and then right, until the chapter's next deal opens.
 */
package com.seldalin.funbridge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.andenginebased.GameActivity;
import com.seldalin.funbridge.game.andenginebased.GameActivityLIN;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.results.EndOfDealFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AndEngine tables: a training deal on the "new table" (GameActivity), and a LIN lesson deal (GameActivityLIN). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameActivityTest {

    private AppDriver app;
    private GameSteps game;

    @Before
    public void setUp() throws Exception {
        // System properties are global to the JVM, so the seed is set before the driver is built
        // and cleared in tearDown so that it does not reach other tests.
        System.setProperty("funbridge.seed", "7");
        app = new AppDriver();
        app.server.createAccount("engine", "engine@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, "engine", LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        game = new GameSteps(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void playsATrainingDealOnTheNewTable() throws Exception {
        game.openTrainingDealOnTheNewTable();
        assertTrue(app.describe(), app.activity() instanceof GameActivity);
        // A full South hand is 13 face-up cards, so this waits until the deal has been dealt to
        // the human seat.
        assertTrue("the hand is shown", game.until(() -> game.hand('S').size() == 13, 10_000));
        game.playDeal(300_000);
        // The result is awaited here, so the assertions below fail with the screen description
        // instead of timing out silently.
        game.until(() -> app.describe().contains("deal_result_value"), 15_000);
        assertTrue(app.describe(), app.describe().contains(EndOfDealFragment.class.getName()));
        assertTrue(app.describe(), app.describe().matches("(?s).*deal_contrat_played: .* has played .*Result \\d+ trick.*"));
        assertTrue(app.describe(), app.shows("deal_result_value: 50.00%"));
    }

    /** Two tricks into the play, the score counts them and a claim offers the 11 tricks left. */
    @Test
    public void countsThePlayedTricksInTheScoreAndTheClaim() throws Exception {
        game.openTrainingDealOnTheNewTable();
        app.coverActivities();
        boolean opened = false;
        // The loop keeps moving while the auction runs or the tricksWinner string has fewer than 2
        // characters. It also ends when waitForMove returns false, for example when the table
        // closes.
        while (game.waitForMove(60_000) && (game.bidding() || ((String) GameSteps.field(app.activity(), "tricksWinner")).length() < 2)) {
            if (game.bidding()) {
                // The human opens 1C once and passes afterwards, so the auction ends quickly with
                // a contract.
                game.bid(opened ? "PA" : "1C");
                opened = true;
            } else {
                game.play(game.legalCard(game.toPlay()));
            }
        }
        Object square = GameSteps.field(app.activity(), "square");
        String ns = ((org.andengine.entity.text.Text) GameSteps.field(square, "scoreNS")).getText().toString();
        String ew = ((org.andengine.entity.text.Text) GameSteps.field(square, "scoreEO")).getText().toString();
        // Each regex keeps the digits after the last colon of the score text. For example, 1 and 1
        // sum to the 2 tricks played.
        assertEquals(ns + " " + ew, 2, Integer.parseInt(ns.replaceAll("^.*:(\\d+).*$", "$1")) + Integer.parseInt(ew.replaceAll("^.*:(\\d+).*$", "$1")));
        app.activity().findViewById(com.seldalin.funbridge.R.id.game_revendiquer).performClick(); // the claim button lies out of sight in this layout
        // With 13 tricks in a deal and 2 already played, the claim dialog should offer 11.
        assertTrue(app.describe(), game.until(() -> app.shows("11 tricks"), 5_000));
    }

    @Test
    public void followsALessonDealToItsEndAnsweringItsQuestions() throws Exception {
        game.tap("Learn bridge");
        game.tap("Chapter 1");
        game.tap("Deal 1 - Open one of a suit");
        assertTrue(app.describe(), game.until(() -> app.shows("game_lin_bottomtextexplication: You deal."), 15_000));
        assertTrue(app.describe(), app.activity() instanceof GameActivityLIN);
        game.tap("arrow:next");
        game.tap("13"); // the points question offers five numbers around the hand's 13 points
        assertTrue(app.describe(), game.until(() -> app.shows("What do you open?"), 5_000));
        game.tap("bid:1D"); // a bid of the box is selected by a first tap, played by a second
        game.tap("bid:1D");
        // Playing 1D is expected to be rejected, and the lesson only moves on after the right bid,
        // 1C.
        assertTrue(app.describe(), game.until(() -> app.shows("game_clicerrone_title: Wrong answer"), 5_000));
        game.tap("game_clicerrone_close");
        game.tap("bid:1C");
        game.tap("bid:1C");
        assertTrue(app.describe(), game.until(() -> app.shows("game_lin_bottomtextexplication: You open 1 club"), 5_000));
        game.tap("arrow:next"); // the last page's end arrow: the progression is saved and the chapter's next deal opens
        assertTrue(app.describe(), game.until(() -> app.shows("game_lin_bottomtextexplication: You deal. A hand with no singleton"), 15_000));
    }
}
