package com.seldalin.funbridge.tournaments;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

/** Shared steps of the tournament tests: a new account at home, and waiting for a text to show. */
final class TournamentSteps {

    private TournamentSteps() {
    }

    /** The pseudo of the account made by the last {@link #atHome()}. */
    static String pseudo;

    /** A new user's account created through the first-launch screens, at home. */
    static AppDriver atHome() throws Exception {
        AppDriver app = new AppDriver();
        pseudo = LoginSteps.createAccountAndReachHome(app);
        waitFor(app, "Knockout"); // the home tiles show once laid out
        return app;
    }

    /** Waits (up to about 10 s) until the text shows; returns whether it did. */
    static boolean waitFor(AppDriver app, String text) throws Exception {
        for (int i = 0; i < 20 && !app.shows(text); i++) {
            app.waitFor(500);
        }
        return app.shows(text);
    }
}
