/*
 * Tests the login flows against the AppDriver's server. A created account logs out, which finishes
 * the activity, and logs in again after a relaunch. A seeded account with a wrong password stays
 * on the login fragment and shows the app's hint. An account that has not accepted the terms
 * cannot pass the terms dialog until its box is ticked. A relaunch during maintenance leaves the
 * login screen over the first screen. A relaunch with a stored session logs in exactly once.
 */
package com.seldalin.funbridge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.login.FirstLaunchLoginScreenFragment;
import com.seldalin.funbridge.screens.login.FirstLaunchScreenFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppDriver app;

    public LoginTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void playerLogsOutAndLogsInAgain() throws Exception {
        String pseudo = LoginSteps.createAccountAndReachHome(app);
        LoginSteps.logOut(app);
        // Logging out finishes the current activity instead of moving to another screen inside it.
        assertTrue(app.describe(), app.activity().isFinishing());

        app.relaunch();
        LoginSteps.logIn(app, pseudo, LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        assertTrue(app.describe(), app.shows(pseudo));
    }

    @Test
    public void wrongPasswordShowsTheAppsError() throws Exception {
        app.server.createAccount("bobby", "bobby@example.com", "secret12");
        // secret13 differs from the stored secret12 in one character, so only the password is
        // wrong.
        LoginSteps.logIn(app, "bobby", "secret13");
        // A fixed pause lets the server's refusal be handled before the screen is read.
        app.waitFor(1000);

        assertTrue(app.describe(), app.describe().contains(FirstLaunchLoginScreenFragment.class.getName()));
        assertTrue(app.describe(), app.shows(RuntimeEnvironment.getApplication().getString(R.string.wrongPasswordHint)));
    }

    @Test
    public void termsOfUseMustBeTickedBeforeAccepting() throws Exception {
        app.server.createAccountTermsNotAccepted("carole", "carole@example.com", "secret12");
        LoginSteps.logIn(app, "carole", "secret12");
        app.tap("cgu_dialog_button");
        // The dialog is still open: its button can still be found after a tap with the box
        // unticked.
        assertTrue(app.describe(), app.find("cgu_dialog_button") != null);
        assertTrue(app.server.calls().toString(), !app.server.calls().contains("player/acceptTermsOfUse"));

        // The box's label is tapped, then the button again.
        app.tap("cgu_dialog_checkBox_text").tap("cgu_dialog_button");
        LoginSteps.reachHome(app);
        assertTrue(app.server.calls().toString(), app.server.calls().contains("player/acceptTermsOfUse"));
    }

    @Test
    public void afterMaintenanceTheLoginScreenOpensOverTheFirstScreen() throws Exception {
        LoginSteps.createAccountAndReachHome(app);
        app.server.setMaintenance(true);
        // Maintenance is on only while the relaunch happens, and is off again before the dialog is
        // dismissed, so the requests that follow succeed.
        app.relaunch();
        app.server.setMaintenance(false);
        // The maintenance dialog's button is found by its localised text.
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.Ok));
        assertTrue(app.describe(), app.describe().contains(FirstLaunchLoginScreenFragment.class.getName()));

        // Back from login must reveal the first-launch screen, which proves login was stacked on
        // top of it.
        app.back();
        assertTrue(app.describe(), app.describe().contains(FirstLaunchScreenFragment.class.getName()));
    }

    @Test
    public void splashLogsInAgainWhenTheAppIsStartedAgain() throws Exception {
        LoginSteps.createAccountAndReachHome(app);
        // The index splits the call log, so calls made before the relaunch are left out.
        int before = app.server.calls().size();

        app.relaunch();
        LoginSteps.reachHome(app);
        List<String> after = app.server.calls().subList(before, app.server.calls().size());
        assertTrue(after.toString(), after.contains("presence/login"));
        // Counting the calls catches a repeated login, which contains alone would let pass.
        assertEquals(after.toString(), 1, after.stream().filter("presence/login"::equals).count());
    }
}
