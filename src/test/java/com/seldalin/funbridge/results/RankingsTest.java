/*
 * Rankings screen tests driven through AppDriver and ResultsSteps. One test has three players
 * finish the same training deal, opens Rankings and checks the names and the player count. The
 * other sends a server message whose extras name a category, a ranking type and options, opens it
 * from the notifications, and checks which tabs are selected. Each test sets the driver in its
 * first step, and tearDown closes it.
 */
package com.seldalin.funbridge.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.rankings.RankingsScreenFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankingsTest {

    /**
     * Set by each test before anything else.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void rankingsListThePlayersWhoPlayed() throws Exception {
        app = ResultsSteps.atHome("fred");
        // Bob and Carol finish the deal before fred, so all three are ranked.
        ResultsSteps.dealPlayedByThree(app, "fred", 1);
        ResultsSteps.tap(app, "Rankings");
        // The screen description is the assertion message, so a failure shows what was on screen.
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "name: carol"));
        assertTrue(app.describe(), app.describe().contains(RankingsScreenFragment.class.getName()));
        // The header counts the three players who finished the deal.
        assertTrue(app.describe(), app.shows("name: bob") && app.shows("name: fred") && app.shows("Rank/3 players"));
    }

    @Test
    public void aMessageOpensTheRankingWithTheOptionsItNames() throws Exception {
        app = ResultsSteps.atHome("fred");
        // The extras are key-value pairs, and RANKING_OPTIONS holds two options separated by a
        // semicolon.
        app.server.sendServerMessage("fred", "Your duels among friends, since you began",
                "ACTION", "OPEN_CATEGORY", "CATEGORY_ID", "25", "RANKING_TYPE", "DUEL", "RANKING_OPTIONS", "TOTAL;FRIENDS");
        ResultsSteps.tap(app, "dashboard_notifs");
        ResultsSteps.tap(app, "Your duels among friends, since you began");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "fragment_ranking_tab_friends_filter_v1"));
        // the selected tabs are the opaque ones: all periods, friends
        assertEquals(app.describe(), 1f, app.find("fragment_ranking_tab_all_period").getAlpha(), 0f);
        // A delta of 0 demands an exactly opaque tab.
        assertEquals(app.describe(), 1f, app.find("fragment_ranking_tab_friends_filter_v1").getAlpha(), 0f);
    }
}
