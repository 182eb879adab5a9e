package com.seldalin.funbridge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.results.EndOfDealFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A training deal at the game table (KTGameActivity), from home: bids by the bidding box, cards by
 * tapping them, the robots' answers through the stand-in's events. The deals are the same on every run
 * (funbridge.seed): North deals, North and East pass; the first tricks are led by West in spades.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KTGameTest {

    private AppDriver app;
    private GameSteps game;

    @Before
    public void setUp() throws Exception {
        System.setProperty("funbridge.seed", "7");
        app = new AppDriver();
        game = new GameSteps(app);
        app.server.createAccount("ktgamer", "ktgamer@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, "ktgamer", LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        // South's hand in a line (a game setting): the driver finds a seen part of a card by its bounds, which a fan's turned cards overlap
        app.tap("dashboard_btn_menu").tap("Settings").tap("Settings game board");
        game.tap("settings_display_south_line");
        app.back();
        game.openTrainingDeal();
        assertTrue(app.describe(), app.activity() instanceof KTGameActivity);
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void playsATrainingDealToTheEndOfDealScreen() throws Exception {
        assertTrue("the hand is shown", game.until(() -> game.hand('S').size() == 13, 10_000));
        game.playDeal(300_000);
        game.until(() -> app.describe().contains("deal_result_value"), 15_000);
        assertTrue(app.describe(), app.activity() instanceof MenusActivity);
        assertTrue(app.describe(), app.describe().contains(EndOfDealFragment.class.getName()));
        // the result the server computed: the tricks made, and the match points of the only player of the deal
        assertTrue(app.describe(), app.describe().matches("(?s).*deal_contrat_played: .* has played .*Result \\d+ trick.*"));
        assertTrue(app.describe(), app.shows("deal_result_value: 50.00%"));
        assertTrue(app.server.calls().toString(), app.server.calls().contains("result/getDealResultSummary"));
    }

    @Test
    public void aDoubleWithoutAContractToDoubleIsRefused() throws Exception {
        game.waitForTurn('S');
        assertNotNull(app.describe(), app.find("bid:1C"));
        assertFalse("double offered before any contract", game.tappable("bid:X1"));
        assertFalse("redouble offered before any double", game.tappable("bid:X2"));
        assertFalse(app.server.calls().toString(), app.server.calls().contains("game/playBid"));
        game.bid("1N");
        assertTrue("a legal bid is sent", app.server.calls().contains("game/playBid"));
    }

    @Test
    public void aCardOfAnotherSuitIsRefusedWhenThePlayerCanFollow() throws Exception {
        game.waitForTurn('S');
        game.bid("1C");
        // West leads a spade; North (the dummy, played by South) holds spades and other suits
        game.waitForTurn('N');
        assertEquals('S', game.ledSuit());
        String other = null;
        for (String c : game.hand('N')) {
            if (c.charAt(1) != 'S') {
                other = c;
            }
        }
        assertNotNull(game.hand('N').toString(), other);
        int played = count("game/playCard");
        game.tap("card:" + other);
        assertTrue(app.describe(), game.until(() -> app.shows("The requested color is"), 5_000));
        assertEquals("no card sent to the server", played, count("game/playCard"));
        assertTrue(game.hand('N').contains(other));
    }

    /** South declares 1C: a claim of all the tricks, beyond his sure winners, is refused; one of none is accepted and ends the deal. */
    @Test
    public void aClaimIsCheckedAgainstTheDeclarersSureWinners() throws Exception {
        game.waitForTurn('S');
        game.bid("1C");
        game.waitForTurn('N');
        String deal = ((com.seldalin.funbridge.webservices.TableTournament) GameSteps.field(game.game(), "mTableTournament")).currentDeal.dealIDstr;
        game.claim("13 tricks");
        assertTrue(app.describe(), game.until(() -> app.shows("Claim refused"), 10_000));
        app.tap("OK");
        game.claim("0 trick");
        assertTrue(app.describe(), game.until(() -> app.server.dealResult("ktgamer", deal) != null, 15_000));
        assertEquals("1C S 0 ", app.server.dealResult("ktgamer", deal).substring(0, 7));
    }

    /** South declares 1C; his only spade falls on West's lead, and he ruffs the second spade: North, who holds spades, may not ruff it. */
    @Test
    public void aTrumpOfTheDummyIsRefusedWhenTheDummyCanFollow() throws Exception {
        game.waitForTurn('S');
        game.bid("1C");
        game.waitForTurn('N');
        game.play(game.legalCard('N'));
        game.waitForTurn('S');
        game.play(game.legalCard('S'));
        game.waitForTurn('N');
        assertEquals('S', game.ledSuit());
        assertFalse(game.hand('S').toString(), game.hand('S').stream().anyMatch(c -> c.charAt(1) == 'S'));
        // North's spades are spread out alone; a tap on the table (by the score) shows his whole hand again, trumps too
        assertTrue(game.hand('N').toString(), game.until(() -> game.hand('N').equals(java.util.Arrays.asList("TS", "2S")), 5_000));
        app.tap("ktgame_center_bids_left_score", 300);
        game.tap("card:TC");
        assertTrue(app.describe(), game.until(() -> app.shows("The requested color is"), 5_000));
        assertTrue(game.hand('N').contains("TC"));
    }

    private int count(String call) {
        int n = 0;
        for (String c : app.server.calls()) {
            if (c.equals(call)) {
                n++;
            }
        }
        return n;
    }
}
