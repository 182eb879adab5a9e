/*
 * Thin helpers over AppDriver for the home tests. Account creation is handed to LoginSteps, shows
 * polls through AppDriver.until, and on reads the current fragment from the driver's screen
 * description.
 */
package com.seldalin.funbridge.home;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

/** Shared step of the home-screen tests: a new user creates an account through the first-launch screens and reaches home. */
final class HomeSteps {

    private HomeSteps() {
    }

    /** Returns the new account's pseudo. */
    static String newUserAtHome(AppDriver app) throws Exception {
        return LoginSteps.createAccountAndReachHome(app);
    }

    /** Waits (up to about 10 s) for a text the server's replies bring; true once it is shown. */
    static boolean shows(AppDriver app, String text) throws Exception {
        return app.until(() -> app.shows(text), 10_000);
    }

    /**
     * Does not wait. It is a substring test on "fragment: " plus the full class name, so a class
     * whose name begins with the same text would also match.
     */
    static boolean on(AppDriver app, Class<?> fragment) {
        return app.describe().contains("fragment: " + fragment.getName());
    }
}
