package com.seldalin.funbridge.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.GameSteps;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.responses.CommentedDealResponse;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.training.commented.CommentedListFragment;
import com.seldalin.funbridge.screens.training.commented.CommentedResultFragment;
import com.seldalin.funbridge.screens.training.lin.LinDetailFragment;
import com.seldalin.funbridge.screens.training.lin.LinIntroductionFragment;
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDetailFragment;
import com.seldalin.funbridge.webservices.CommentedDeal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/** The training areas open from home and start their deal or lesson. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingAreasTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /** Waits (up to 30 s) for the game table, opened by that call to the server. */
    private void assertGameStarts(String call) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && !(app.activity() instanceof KTGameActivity)) {
            app.waitFor(300);
        }
        assertTrue(app.describe(), app.activity() instanceof KTGameActivity);
        assertTrue(app.server.calls().toString(), app.server.calls().contains(call));
    }

    /** Back from a started deal or lesson to home (the dashboard). */
    private void backHome() throws Exception {
        for (int i = 0; i < 6 && !LoginSteps.atHome(app); i++) {
            app.back();
        }
        LoginSteps.reachHome(app);
    }

    /** The shown fragment of that type, among the activity's fragments and their children; null if none. */
    private <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int pagesAsked() {
        return Collections.frequency(app.server.calls(), "game/getCommentedDealsFiltered");
    }

    @Test
    public void commentedDealScreensKeepWorkingWhenBuiltAgain() throws Exception {
        app = ResultsSteps.atHome("iris");
        assertTrue(app.describe(), ResultsSteps.openCommentedList(app));
        app.back(); // to the filters, then the list again: it pages from its first page anew
        ResultsSteps.tap(app, "commented_filter_see_button");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "Count your winners"));
        // a page that leaves deals on the server (2 more of 8): the list's end asks for the next page
        CommentedDealResponse page = new CommentedDealResponse();
        page.deals = new ArrayList<>();
        for (String title : new String[] {"Ruff in dummy", "Duck a trick"}) {
            CommentedDeal deal = new CommentedDeal();
            deal.title = title;
            deal.level = 1;
            page.deals.add(deal);
        }
        page.totalDeals = 8L;
        page.offset = 50L;
        Message reply = new Message();
        reply.what = INTERNAL_MESSAGES.GET_COMMENTED_DEALS_FILTERED.ordinal();
        reply.getData().putSerializable("RSP", page);
        int asked = pagesAsked();
        fragment(((FragmentActivity) app.activity()).getSupportFragmentManager(), CommentedListFragment.class).onHandle(reply);
        RecyclerView list = app.activity().findViewById(R.id.commented_list_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(app.server.calls().toString(), app.until(() -> pagesAsked() > asked, 5_000));

        // a deal's result, its view changed for a new configuration before its detail came: its buttons answer
        Bundle args = new Bundle();
        args.putString("gameId", "0");
        args.putString("dealId", "1");
        ((MenusActivity) app.activity()).switchContent(SCREEN.COMMENTED_DEAL_RESULT, args);
        app.waitFor(1000);
        CommentedResultFragment result = fragment(((FragmentActivity) app.activity()).getSupportFragmentManager(), CommentedResultFragment.class);
        result.onConfigurationChanged(result.getResources().getConfiguration());
        result.requireView().findViewById(R.id.commented_result_review).performClick();
        assertTrue(app.server.calls().toString(), app.until(() -> app.server.calls().contains("game/viewGame"), 10_000));

        // the screens built anew from their saved state, as after a change of configuration or a restore of the app
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(app.activity(), state);
        Robolectric.buildActivity(MenusActivity.class, app.activity().getIntent()).setup(state).pause().stop().destroy();
    }

    @Test
    public void replayOfACommentedDealAnsweredWithoutDataTakesTheSplashAway() throws Exception {
        app = ResultsSteps.atHome("jack");
        assertTrue(app.describe(), ResultsSteps.openCommentedList(app));
        ResultsSteps.tap(app, "Count your winners"); // not played: it opens at the table
        ResultsSteps.tap(app, "SAYC");
        ResultsSteps.tap(app, "confirm_btn");
        ResultsSteps.tap(app, "SAYC - Standard American yellow card");
        ResultsSteps.tap(app, "confirm_btn");
        new GameSteps(app).playDeal(60_000);
        backHome();
        assertTrue(app.describe(), ResultsSteps.openCommentedList(app));
        ResultsSteps.tap(app, "Count your winners"); // played: replay it or see the comment
        Dialog choice = ShadowDialog.getLatestDialog();
        app.tap("Play again", 0);
        // the list's click runs on the main looper a moment later: it puts up the splash and asks for the
        // replay, whose answer comes on the looper after it. The stand-in answers with data or an error (an
        // error goes to the activity's failure cases, which take the splash away); this answer has no data.
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog() == choice; i++) {
            main.runOneTask();
        }
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(app.describe(), splash != choice && splash.isShowing());
        Message noData = Message.obtain(null, INTERNAL_MESSAGES.REPLAY.ordinal());
        noData.getData().putSerializable("RSP", null);
        ((MenusActivity) app.activity()).getHandler().dispatchMessage(noData);
        assertFalse(app.describe(), splash.isShowing());
        assertGameStarts("game/replay"); // the stand-in's answer, which follows, opens the replay
    }

    @Test
    public void trainingAreasOpenAndStartTheirDealOrLesson() throws Exception {
        app = ResultsSteps.atHome("gina");
        // classic training: a match-point deal, which stays to be resumed once left unfinished
        ResultsSteps.tap(app, "Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_play: Play"));
        ResultsSteps.tap(app, "practice_deal_card_pair_play");
        assertGameStarts("tournament/playTournamentTraining");
        backHome();
        ResultsSteps.tap(app, "Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_play: Resume"));
        assertEquals("Play", ResultsSteps.text(app, "practice_deal_card_imp_play"));
        backHome();

        ResultsSteps.tap(app, "Commented deals");
        ResultsSteps.tap(app, "commented_home_play");
        assertGameStarts("table/playCommentedDeals");
        backHome();

        // learn bridge: a chapter, its introduction, and one of its practice deals
        ResultsSteps.tap(app, "Learn bridge");
        ResultsSteps.tap(app, "Start chapter 1"); // lin_home_btn, once the chapters are read
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "Practice deal 3"));
        assertTrue(app.describe(), app.describe().contains(LinDetailFragment.class.getName()));
        assertTrue(app.describe(), app.shows("Deal 1 - Open one of a suit"));
        ResultsSteps.tap(app, "lin_detail_btn"); // "Play: Opening the bidding", the chapter's introduction
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "In this chapter you learn when and how to make this bid."));
        assertTrue(app.describe(), app.describe().contains(LinIntroductionFragment.class.getName()));
        app.back();
        ResultsSteps.tap(app, "Practice deal 3");
        assertGameStarts("tournament/playLearningTournament");
        backHome();

        ResultsSteps.tap(app, "Mini-bridge");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "Stage 4"));
        ResultsSteps.tap(app, "Stage 1");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "1. Play alone"));
        assertTrue(app.describe(), app.describe().contains(MiniBridgeDetailFragment.class.getName()));
        ResultsSteps.tap(app, "1. Play alone");
        assertGameStarts("table/play");
    }

    @Test
    public void resettingTheTrainingClearsItsAverage() throws Exception {
        app = ResultsSteps.atHome("hugo");
        ResultsSteps.dealPlayedByThree(app, "hugo", 1);
        ResultsSteps.tap(app, "Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_score: 50.00%"));
        ResultsSteps.tap(app, "practice_deal_trash");
        ResultsSteps.tap(app, "MP");
        ResultsSteps.tap(app, "Yes");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "practice_deal_card_pair_score: 0%"));
        assertTrue(app.server.calls().toString(), app.server.calls().contains("result/resetLastResultForPlayer"));
    }
}
