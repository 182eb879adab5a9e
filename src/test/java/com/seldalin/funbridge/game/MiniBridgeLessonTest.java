package com.seldalin.funbridge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.game.gamekt.HandView;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.game.gamekt.MiniBridgeLessonView;
import com.seldalin.funbridge.login.LoginSteps;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A mini-bridge chapter's lesson runs its steps over the table, screen by screen, to the chapter's deal or the next chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiniBridgeLessonTest {

    private AppDriver app;
    private KTGameActivity table;
    private MiniBridgeLessonView lesson;

    @After
    public void tearDown() {
        if (app != null) {
            app.close();
        }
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

    /** The cards of the player's hand that the lesson holds, with their hit rects. */
    private java.util.Map<View, android.graphics.Rect> cards() {
        java.util.Map<View, android.graphics.Rect> cards = new java.util.LinkedHashMap<>();
        for (int i = 0; i < lesson.getChildCount(); i++) {
            if (lesson.getChildAt(i) instanceof CardView) {
                cards.put(lesson.getChildAt(i), new android.graphics.Rect());
                lesson.getChildAt(i).getHitRect(cards.get(lesson.getChildAt(i)));
            }
        }
        return cards;
    }

    interface Check {
        void accept(int screen) throws Exception;
    }

    /**
     * Opens the chapter's lesson from home and runs it as a user does: taps the view a step waits for, else the
     * next button, until the table leaves (or maxScreens); check sees the lesson before each next tap (its
     * screen's number). Returns {screens, awaited taps}.
     */
    private int[] runLesson(String stage, String chapter, int maxScreens, Check check) throws Exception {
        app = new AppDriver();
        LoginSteps.createAccountAndReachHome(app);
        GameSteps game = new GameSteps(app);
        for (String s : new String[] {"Mini-bridge", stage, chapter}) {
            game.tap(s);
        }
        assertTrue(app.describe(), game.until(() -> app.activity() instanceof KTGameActivity, 30_000));
        table = (KTGameActivity) app.activity();
        lesson = table.findViewById(com.seldalin.funbridge.R.id.ktgame_minibridge_lesson_view);
        ViewGroup steps = lesson.findViewById(com.seldalin.funbridge.R.id.mini_bridge_lesson_container);
        // the bubble gives the chapter; the player's hand is moved into the lesson
        assertTrue(app.describe(), game.until(() -> app.shows(chapter.substring(3)), 10_000));
        assertTrue(lesson.getChildAt(1) instanceof CardView);

        int screens = 0;
        int awaitedTaps = 0;
        while (app.activity() == table && screens < maxScreens) {
            game.until(() -> awaited(steps) != null || lesson.findViewById(com.seldalin.funbridge.R.id.mini_bridge_lesson_next).hasOnClickListeners(), 10_000);
            View v = awaited(steps);
            if (v != null) {
                awaitedTaps++;
                app.tap(v.getResources().getResourceEntryName(v.getId()), 500);
            } else {
                check.accept(++screens);
                app.tap("mini_bridge_lesson_next", 500);
            }
        }
        assertTrue(app.server.calls().toString(), game.until(() -> app.server.calls().contains("game/updateLessonStatus"), 10_000));
        assertTrue(app.describe(), game.until(() -> app.activity() instanceof KTGameActivity && app.activity() != table, 30_000));
        return new int[] {screens, awaitedTaps};
    }

    @Test
    public void playAloneLessonRunsItsStepsToTheChapterDeal() throws Exception {
        int[] run = runLesson("Stage 1", "1. Play alone", 7, screen -> {
            // the first screen slides the hand away, the second and third lay it in stairs, the fourth slides it away again
            if (screen == 1 || screen >= 4) {
                cards().values().forEach(r -> assertTrue(r.toShortString(), r.right <= 0));
            } else {
                // a tap on the lesson beside its views stays in it: the table beneath would fan the hand
                app.tap("mini_bridge_lesson_container", 500);
                cards().values().forEach(r -> assertTrue(r.toShortString(), r.top >= 0 && r.left >= 0 && r.bottom <= lesson.getHeight() && r.right <= lesson.getWidth()));
            }
        });
        // seven screens (ALONE's chapterStepCount); the steps wait for taps on the top name, avatar, right name and the bubble
        assertEquals(7, run[0]);
        assertEquals(5, run[1]);
    }

    @Test
    public void evalYourHandLaysTheHandOnTheScreenThenOpensTheNextChapter() throws Exception {
        int[] run = runLesson("Stage 2", "1. Eval your hand", 4, screen -> {
            if (screen != 2) {
                return;
            }
            // the second screen lays the hand's 13 cards in rows, upright, all on the screen
            cards().forEach((card, r) -> {
                assertTrue(r.toShortString(), r.top >= 0 && r.left >= 0 && r.bottom <= lesson.getHeight() && r.right <= lesson.getWidth());
                assertEquals(0f, card.getRotation(), 0f);
            });
            assertEquals(13, cards().size());
        });
        // four screens; the steps wait for taps on the bubble, the ten's points and the bubble again
        assertEquals(4, run[0]);
        assertEquals(4, run[1]);
        // the chapter has no deal: the next chapter's lesson opens
        assertTrue(app.describe(), new GameSteps(app).until(() -> app.activity().findViewById(com.seldalin.funbridge.R.id.ktgame_minibridge_lesson_view).isShown(), 10_000));
    }

    /** A step that lays the hand in a list, or moves its first card, on a hand that holds no cards lays nothing out. */
    @Test
    public void aHandWithoutCardsIsLaidInAListWithoutFailing() throws Exception {
        HandView hand = new HandView(RuntimeEnvironment.getApplication());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> hand.shapeCardsInListForMiniBridge(false, false, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> hand.moveFirstCardForMiniBridge(true, c));
        assertTrue(hand.getCardViewList().isEmpty());
    }
}
