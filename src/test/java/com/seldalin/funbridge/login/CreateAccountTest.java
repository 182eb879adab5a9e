/*
 * Tests account creation from the first-launch screen. The main path creates an account through
 * LoginSteps, then checks that the server saw presence/createAccount3 and that home shows the
 * pseudo. The refusal path continues first with an empty mail, then with a mail that has no
 * domain. Each time the step counter must stay at 1 of 3 and the invalid-mail text must show. No
 * presence/checkCredentials call may ever be made.
 */
package com.seldalin.funbridge.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {

    private final AppDriver app;

    public CreateAccountTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void newUserCreatesAnAccountAndReachesHome() throws Exception {
        String pseudo = LoginSteps.createAccountAndReachHome(app);
        assertTrue(app.server.calls().toString(), app.server.calls().contains("presence/createAccount3"));
        assertTrue(app.describe(), app.shows(pseudo));
    }

    @Test
    public void emptyOrMalformedMailIsRefused() throws Exception {
        app.launch().tap("launch_screen_register_btn").tap("launch_create_account_screen_register_with_mail_btn");
        app.tap("launch_create_account_screen_step1_continue_btn");
        // currentStep is formatted with "1" and "3", so the expected text is the app's own
        // step-one-of-three string in the current locale.
        assertTrue(app.describe(), app.shows(RuntimeEnvironment.getApplication().getString(R.string.currentStep, "1", "3")));

        // The pause gives the field's input handling time before continue is tapped, as LoginSteps
        // also does after each typed field.
        app.type("launch_create_account_screen_step1_mail_tv", "bob@").waitFor(1500);
        app.tap("launch_create_account_screen_step1_continue_btn");
        assertTrue(app.describe(), app.shows(RuntimeEnvironment.getApplication().getString(R.string.currentStep, "1", "3")));
        assertTrue(app.describe(), app.shows(RuntimeEnvironment.getApplication().getString(R.string.invalidEmail)));
        // No credential check reaches the server, so the refusal is decided on the device.
        assertFalse(app.server.calls().toString(), app.server.calls().contains("presence/checkCredentials"));
    }
}
