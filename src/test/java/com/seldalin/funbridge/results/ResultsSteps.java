package com.seldalin.funbridge.results;

import android.view.View;
import android.widget.TextView;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

/** Shared steps of the results and training tests. */
final class ResultsSteps {

    /** The two other players of the stand-in who play the same deals before the player. */
    static final String BOB = "bob", CAROL = "carol";

    private ResultsSteps() {
    }

    /** A player seeded on the stand-in and logged in through the login screen, at home once its tiles show. */
    static AppDriver atHome(String pseudo) throws Exception {
        AppDriver app = new AppDriver();
        app.server.createAccount(pseudo, pseudo + "@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, pseudo, LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        waitFor(app, "Training");
        return app;
    }

    /** Bob, Carol and then the player finish the same match-point deal of the category (1 training, 6 daily) on the stand-in; its id. */
    static String dealPlayedByThree(AppDriver app, String pseudo, int category) {
        app.server.createAccount(BOB, BOB + "@example.com", LoginSteps.PASSWORD);
        app.server.createAccount(CAROL, CAROL + "@example.com", LoginSteps.PASSWORD);
        app.server.finishDeal(BOB, category, 1);
        app.server.finishDeal(CAROL, category, 1);
        return app.server.finishDeal(pseudo, category, 1);
    }

    /** From home: the commented deals, their filters and the list these select; whether its first deal shows. */
    static boolean openCommentedList(AppDriver app) throws Exception {
        tap(app, "Commented deals");
        tap(app, "commented_home_filter");
        tap(app, "commented_filter_see_button");
        return waitFor(app, "Count your winners");
    }

    /** Waits (up to 30 s) until the text (or view id) shows; returns whether it did. */
    static boolean waitFor(AppDriver app, String text) throws Exception {
        return app.until(() -> app.shows(text) || app.find(text) != null, 30_000);
    }

    /** Taps the text (or view id) once it shows (within 30 s). */
    static void tap(AppDriver app, String textOrId) throws Exception {
        waitFor(app, textOrId);
        app.tap(textOrId);
    }

    /** The text of the shown view with that id name. */
    static String text(AppDriver app, String id) {
        View v = app.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
