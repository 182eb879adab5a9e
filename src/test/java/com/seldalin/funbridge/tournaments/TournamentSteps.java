/*
 * Gives the tournament tests their steps. atHome builds an AppDriver, creates an account through
 * LoginSteps, records its pseudo and waits for the home tiles. until and waitFor poll the app
 * under one 30-second limit and return whether the condition was met. tap waits for its target by
 * text or id name before tapping it. pseudo is static and is overwritten by every atHome call, so
 * a test must read it after its own atHome.
 */
package com.seldalin.funbridge.tournaments;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

/** Shared steps of the tournament tests: a new account at home, waiting for a screen's content, and taps. */
final class TournamentSteps {

    private TournamentSteps() {
    }

    /** The pseudo of the account made by the last {@link #atHome()}. */
    static String pseudo;

    /** Time allowed for a screen to show its content (the stand-in's replies on a loaded machine). */
    private static final long DEADLINE = 30_000;

    /** A new user's account created through the first-launch screens, at home. */
    static AppDriver atHome() throws Exception {
        AppDriver app = new AppDriver();
        pseudo = LoginSteps.createAccountAndReachHome(app);
        waitFor(app, "Knockout"); // the home tiles show once laid out
        return app;
    }

    /** Runs the app until the condition is met (30 s at most); returns whether it was. */
    static boolean until(AppDriver app, AppDriver.Condition c) throws Exception {
        return app.until(c, DEADLINE);
    }

    /** Runs the app until the text shows (30 s at most); returns whether it did. */
    static boolean waitFor(AppDriver app, String text) throws Exception {
        return until(app, () -> app.shows(text));
    }

    /** Waits for the view of that text or id name (30 s at most), then taps it. */
    static void tap(AppDriver app, String textOrId) throws Exception {
        // The wait's result is ignored, so the tap is attempted even when the view never appeared.
        until(app, () -> app.find(textOrId) != null);
        app.tap(textOrId, 300);
    }
}
