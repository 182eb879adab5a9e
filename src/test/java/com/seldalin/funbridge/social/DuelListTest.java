/*
 * Robolectric test in which the server records a finished duel between the user and the other
 * player. The user then opens that opponent's duel history from the recent list and removes him.
 * It checks that the history's trend icons are laid out in order and that the remove button is
 * fully opaque. After the removal it checks the server call, that he is gone from the user's list,
 * and that bob's own list still names the user.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.duels.DuelsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A past opponent taken off the challenges list from his duel history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DuelListTest {

    private final AppDriver app;

    public DuelListTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void pastOpponentIsRemovedFromTheList() throws Exception {
        SocialSteps.Player bob = SocialSteps.atHomeWithOther(app);
        app.server.playDuel(SocialSteps.USER, SocialSteps.OTHER);
        app.tap("Duels");
        SocialSteps.assertShows(app, "cell_defis_recent_state_pseudo_tv: " + SocialSteps.OTHER);
        app.tap("cell_defis_recent_state_arrow_iv");
        SocialSteps.assertEventually(app, () -> app.describe().contains(DuelsFragment.class.getName()));
        SocialSteps.assertShows(app, "duels_header_wins_label: My victories"); // the totals' labels
        float x = -1; // the trend's icons run from its first duel to its fifth, left to right
        for (String n : new String[] {"first", "second", "third", "fourth", "fifth"}) {
            float next = app.find("view_duels_trend_" + n + "_iv").getX();
            // Each icon must sit strictly to the right of the one before; starting at -1 lets the
            // first icon pass at x = 0.
            assertTrue(n, next > x);
            x = next;
        }
        // the remove button shows its image (a clickable ImageViewButton kept an image alpha of 1 in 255)
        assertEquals(255, ((android.widget.ImageView) app.find("duels_sub_header_raz_iv")).getImageAlpha());
        // Yes confirms the removal dialog.
        app.tap("duels_sub_header_raz_iv").tap("Yes");
        SocialSteps.assertEventually(app, () -> app.server.calls().contains("tournament/removePlayerFromDuelList"));
        // back on the list, which the stand-in gives without him; his own list still has the duel
        SocialSteps.assertEventually(app, () -> app.describe().contains("DefisFragment") && !app.shows(SocialSteps.OTHER));
        // The removal touches only the user's list, so bob's duels read from the server still
        // contain the user.
        assertTrue(bob.call("tournament/getDuels", "{\"friends\":false}").toString().contains(SocialSteps.USER));
    }
}
