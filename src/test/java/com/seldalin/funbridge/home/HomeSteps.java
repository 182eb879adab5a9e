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

    static boolean on(AppDriver app, Class<?> fragment) {
        return app.describe().contains("fragment: " + fragment.getName());
    }
}
