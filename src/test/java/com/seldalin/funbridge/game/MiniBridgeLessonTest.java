package com.seldalin.funbridge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.game.gamekt.MiniBridgeLessonView;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A mini-bridge chapter's lesson runs its steps over the table, screen by screen, to the chapter's deal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiniBridgeLessonTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    /** The view of the lesson a step waits the tap on (other than its close and next buttons), or null. */
    private static View awaited(ViewGroup lesson) {
        for (int i = 0; i < lesson.getChildCount(); i++) {
            View v = lesson.getChildAt(i);
            String name = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            if (v.hasOnClickListeners() && v.isShown() && !name.endsWith("_close") && !name.endsWith("_next")) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void playAloneLessonRunsItsStepsToTheChapterDeal() throws Exception {
        app = new AppDriver();
        LoginSteps.createAccountAndReachHome(app);
        GameSteps game = new GameSteps(app);
        for (String s : new String[] {"Mini-bridge", "Stage 1", "1. Play alone"}) {
            game.tap(s);
        }
        assertTrue(app.describe(), game.until(() -> app.activity() instanceof KTGameActivity, 30_000));
        KTGameActivity table = (KTGameActivity) app.activity();
        MiniBridgeLessonView lesson = table.findViewById(com.seldalin.funbridge.R.id.ktgame_minibridge_lesson_view);
        ViewGroup steps = lesson.findViewById(com.seldalin.funbridge.R.id.mini_bridge_lesson_container);
        // the bubble gives the chapter; the player's hand is moved into the lesson
        assertTrue(app.describe(), game.until(() -> app.shows("Play alone"), 10_000));
        assertTrue(lesson.getChildAt(1) instanceof CardView);

        int screens = 0;
        int awaitedTaps = 0;
        while (app.activity() == table && screens < 7) {
            game.until(() -> awaited(steps) != null || lesson.findViewById(com.seldalin.funbridge.R.id.mini_bridge_lesson_next).hasOnClickListeners(), 10_000);
            View v = awaited(steps);
            if (v != null) {
                awaitedTaps++;
                app.tap(v.getResources().getResourceEntryName(v.getId()), 500);
            } else {
                screens++;
                app.tap("mini_bridge_lesson_next", 500);
            }
        }
        // seven screens (ALONE's chapterStepCount); the steps wait for taps on the top name, avatar, right name and the bubble
        assertEquals(7, screens);
        assertEquals(5, awaitedTaps);
        assertTrue(app.server.calls().toString(), game.until(() -> app.server.calls().contains("game/updateLessonStatus"), 10_000));
        assertTrue(app.describe(), game.until(() -> app.activity() instanceof KTGameActivity && app.activity() != table, 30_000));
    }
}
