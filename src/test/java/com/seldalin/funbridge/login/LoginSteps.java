/*
 * Drives the first-launch, login and account screens as a user would, by tapping and typing
 * through AppDriver using view id names. createAccountAndReachHome numbers pseudos from a static
 * counter and runs createAccount. It then waits for the welcome popup, dismisses it and waits for
 * home. logIn and createAccount launch the app only if the driver has not yet done so, so they
 * also work after a relaunch. logOut expects home to be shown. Home means MenusActivity with
 * DashboardFragment in the description.
 */
package com.seldalin.funbridge.login;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.MenusActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared steps of the login screens for every area's tests: creates an account through the first-launch
 * screens (as a new user would) and returns at home (MenusActivity with DashboardFragment).
 */
public final class LoginSteps {

    /** The password of every account made by {@link #createAccountAndReachHome(AppDriver)}. */
    public static final String PASSWORD = "secret12";

    /**
     * Static and atomic, so pseudos never repeat within one JVM: the first call gives player1, the
     * next player2.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    private LoginSteps() {
    }

    /**
     * Launches the app if the driver has not yet done so, creates a new account with a fresh pseudo
     * ("player" + n), mail pseudo@example.com and password {@link #PASSWORD}, and waits for home.
     * Returns the pseudo.
     */
    public static String createAccountAndReachHome(AppDriver app) throws Exception {
        String pseudo = "player" + COUNT.incrementAndGet();
        createAccount(app, pseudo, pseudo + "@example.com", PASSWORD);
        // the welcome popup of CreateAccountSuccessActivity
        for (int i = 0; i < 20 && app.find("popup_create_account_success_lets_go_btn") == null; i++) {
            app.waitFor(500);
        }
        app.tap("popup_create_account_success_lets_go_btn");
        reachHome(app);
        return pseudo;
    }

    /** From the first-launch screen (launching first if needed): Register, with mail, the three steps and submit. */
    public static void createAccount(AppDriver app, String pseudo, String mail, String password) throws Exception {
        if (!app.launched()) {
            app.launch();
        }
        app.tap("launch_screen_register_btn");
        app.tap("launch_create_account_screen_register_with_mail_btn");
        // The pauses after each typed field (2.5 s, 1.5 s, 2.5 s) give each step time to react
        // before its continue button is tapped.
        app.type("launch_create_account_screen_step1_mail_tv", mail).waitFor(2500);
        app.tap("launch_create_account_screen_step1_continue_btn");
        app.type("launch_create_account_screen_step2_password_tv", password).waitFor(1500);
        app.tap("launch_create_account_screen_step2_continue_btn");
        app.type("launch_create_account_screen_step3_pseudo_tv", pseudo).waitFor(2500);
        app.tap("launch_create_account_screen_step3_validate_btn");
        // Step 4 is tapped straight after step 3's validate, with no pause between them.
        app.tap("launch_create_account_screen_step4_submit_btn");
    }

    /** From the first-launch screen (launching first if needed): Login, identifier and password, Connect. */
    public static void logIn(AppDriver app, String login, String password) throws Exception {
        if (!app.launched()) {
            app.launch();
        }
        app.tap("launch_screen_login_btn");
        // Unlike createAccount, there is no pause after typing; callers wait afterwards, through
        // reachHome or a fixed wait.
        app.type("launch_login_screen_identifier_tv", login);
        app.type("launch_login_screen_password_tv", password);
        app.tap("launch_login_screen_connect_btn");
    }

    /** From home: the avatar opens the account screen, its logout row asks, "Yes disconnect" logs out. */
    public static void logOut(AppDriver app) throws Exception {
        app.tap("dashboard_avatar");
        app.tap("myaccount_profil_logout");
        app.tap("dialog_info_red_yes");
    }

    /** Waits (up to about 15 s) for home: MenusActivity showing its dashboard. */
    public static void reachHome(AppDriver app) throws Exception {
        // Checks up to 30 times, 500 ms apart, so at most about 15 s, and leaves the loop as soon
        // as home shows.
        for (int i = 0; i < 30 && !atHome(app); i++) {
            app.waitFor(500);
        }
        // A last check after the loop decides the outcome. The error carries the screen
        // description and the server call log, showing where the flow stopped.
        if (!atHome(app)) {
            throw new AssertionError("home not reached: " + app.describe() + "\nserver calls: " + app.server.calls());
        }
    }

    public static boolean atHome(AppDriver app) {
        // The substring test runs over the whole description, so any occurrence of
        // DashboardFragment counts, not only a fragment line.
        return app.activity() instanceof MenusActivity && app.describe().contains("DashboardFragment");
    }
}
