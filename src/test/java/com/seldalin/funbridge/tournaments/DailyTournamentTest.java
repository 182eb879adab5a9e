package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class DailyTournamentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void playsADailyDealAndItsRankingShowsTheResult() throws Exception {
        app = TournamentSteps.atHome();
        app.tap("Daily tournaments");
        assertTrue(app.describe(), app.shows("daily_home_detail_per_peer_play_btn: Play") && app.shows("4 Deals"));
        app.tap("daily_home_detail_per_peer_play_btn");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Deal 1/4"));
        assertTrue(app.describe(), app.activity() instanceof KTGameActivity);
        // a new player's first deal: the choice of conventions
        if (TournamentSteps.waitFor(app, "SAYC")) {
            app.tap("SAYC");
            app.tap("confirm_btn");
            app.tap("SAYC - Standard American yellow card");
            app.tap("confirm_btn");
        }

        playDeal();
        // the end of the deal: the deal's and the tournament's rank and result
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Deal 1 / 4"));
        assertTrue(app.describe(), app.describe().contains("EndOfDealFragment") && app.shows("tournament_rank_value: 1st / 1"));
        String result = text("tournament_result_value");
        // the tournament's ranking: the player first, with that result
        app.tap("tournament_title_rank_btn");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, TournamentSteps.pseudo) && app.shows(result));
    }

    private String text(String id) {
        return String.valueOf(((android.widget.TextView) app.find(id)).getText());
    }

    /** The deal is played at the table by the game's own test steps (the game area's GameSteps). */
    private void playDeal() throws Exception {
        Class<?> steps = Class.forName("com.seldalin.funbridge.game.GameSteps");
        Constructor<?> c = steps.getDeclaredConstructor(AppDriver.class);
        c.setAccessible(true);
        Object player = c.newInstance(app);
        Method play = steps.getDeclaredMethod("playDeal", long.class);
        play.setAccessible(true);
        play.invoke(player, 300_000L);
    }
}
