/*
 * Robolectric test that logs the user and one other player in, opens the community screen, and
 * checks that both are counted and that the other player is listed under All. The driver is
 * created inside the test and closed in tearDown.
 */
package com.seldalin.funbridge.social;


import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.community.Communaute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void communityListsTheConnectedPlayers() throws Exception {
        app = new AppDriver();
        SocialSteps.atHomeWithOther(app);
        app.tap("Community");
        SocialSteps.assertEventually(app, () -> app.describe().contains(Communaute.class.getName()));
        // Two players: the user and the one logged in by atHomeWithOther.
        SocialSteps.assertShows(app, "communaute_menu_line_title: 2 Active players");
        app.tap("All");
        SocialSteps.assertShows(app, "communaute_players_line_name: " + SocialSteps.OTHER);
        SocialSteps.assertShows(app, "communaute_players_total: 2 Connected players");
    }
}
