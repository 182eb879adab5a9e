/*
 * Federation tournament tests. The first fixes the seed, lists the federation tournaments,
 * registers without a licence and plays the instant tournament's deal to its result. The second
 * checks that a detail screen's countdown ticks, then stops once its view is detached. The third
 * builds the detail sub-header alone, for a tournament that counts friends but sends no list of
 * them, and checks that the friends row is hidden. tearDown clears the seed property so it cannot
 * carry into later tests, then closes the driver.
 */
package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtDetailSubHeaderView;
import com.seldalin.funbridge.webservices.TournamentFederation;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class FederationTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // Cleared even by tests that never set it.
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void listsTheFederationTournamentsAndRegisters() throws Exception {
        // Set before the driver is built, so it is in place from start-up.
        System.setProperty("funbridge.seed", "7"); // the same deals on every run
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Federation");
        // All three must hold within the same poll.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.shows("Instant tournament") && app.shows("FFB simultaneous") && app.find("FFB next week") != null));
        // one header above the tournaments in progress, not one per card
        assertEquals(app.describe(), 1, java.util.Collections.frequency(app.texts(), "cell_federation_trnmt_header_title_tv: In progress"));
        TournamentSteps.tap(app, "Register");
        // the FFB asks for a licence; the player registers without one
        TournamentSteps.tap(app, "popup_licence_ffb_btn_sinscrire");
        // The registration count appears once the sign-up without a licence is accepted.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.find("1 Registered") != null));
        // the instant tournament's Play opens the table; its deal is played to its end
        TournamentSteps.tap(app, "Play");
        // playFirstDeal reports whether the deal was played through.
        assertTrue(app.describe(), FirstDealSteps.playFirstDeal(app));
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "deal_result_value"));
    }

    @Test
    public void theCountdownOfARunningTournamentStopsWhenItsScreenIsLeft() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Federation");
        TournamentSteps.tap(app, "FFB simultaneous");
        // the detail counts down the time left, second by second
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.find("federation_trnmt_sub_header_time_in_progress_tv") != null));
        TextView countdown = (TextView) app.find("federation_trnmt_sub_header_time_in_progress_tv");
        String shown = countdown.getText().toString();
        // The countdown must change while shown, which proves it was running before the screen is
        // left.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> !countdown.getText().toString().equals(shown)));
        app.back();
        // The view is detached once the detail screen is gone.
        assertTrue(app.describe(), TournamentSteps.until(app, () -> !countdown.isAttachedToWindow()));
        String left = countdown.getText().toString();
        app.waitFor(2500);
        // 2500 ms covers at least two one-second ticks, so a countdown still running would have
        // changed the text.
        assertEquals(left, countdown.getText().toString());
    }

    @Test
    public void detailHeaderShowsATournamentWhoseFriendsAreNotSent() throws Exception {
        // The driver is built only for start-up here, and tearDown needs it set.
        app = new AppDriver(); // the device's start-up (tearDown closes it)
        // A bare activity serves as the view's context.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FederationTrnmtDetailSubHeaderView header = new FederationTrnmtDetailSubHeaderView(screen);
        TournamentFederation tour = new TournamentFederation();
        tour.status = 1;
        // The tournament starts a day ahead (86,400,000 ms) and lasts an hour (3,600,000 ms).
        tour.dateStart = System.currentTimeMillis() + 86_400_000L;
        tour.dateEnd = tour.dateStart + 3_600_000L;
        tour.nbDeals = 4;
        tour.nbFriendsRegistered = 2; // counted, but the list of them not sent
        // the screen's listener: no tap is made here
        FederationTrnmtDetailSubHeaderView.FederationTrnmtSubHeaderInterface screenListener = (FederationTrnmtDetailSubHeaderView.FederationTrnmtSubHeaderInterface)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {FederationTrnmtDetailSubHeaderView.FederationTrnmtSubHeaderInterface.class}, (p, m, a) -> null);
        // The listener proxy answers every call with null.
        header.setData(tour, false, null, null, screenListener);
        // The friends row is GONE even though two friends are counted.
        assertEquals(View.GONE, header.findViewById(R.id.federation_trnmt_sub_header_friend_layout).getVisibility());
    }
}
