/*
 * Drives the profile edit and the account switch through the app driver against its test server,
 * checking what the screens show and which server calls were made. Each test gets its own driver,
 * built in the constructor and closed after the test. The first test has a mail that another
 * account owns refused, then saves a free one. The second test asks for the first account's
 * password from a second account, rebuilds the password popup as a rotation would, and switches
 * back.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mail change of the profile edit: a mail another account has is refused, a free one is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountChangesTest {

    private final AppDriver app;

    public AccountChangesTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // Runs after each test, failed ones too, so the driver is always released.
        app.close();
    }

    @Test
    public void mailAlreadyUsedIsRefusedThenANewOneIsKept() throws Exception {
        // This account is created before the new user arrives, so the mail typed below already
        // belongs to an account and must be refused.
        app.server.createAccount("bob", "bob@example.com", "secret12");
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_avatar").tap("Edit my profile").tap("mail_add_edit_btn");
        app.type("mail_edit_text", "bob@example.com");
        assertTrue(app.describe(), HomeSteps.shows(app, "edit_text_error_text: Login already used"));

        app.type("mail_edit_text", "ann.new@example.com");
        // The confirm button only becomes clickable once a free mail is accepted, so the test
        // waits up to 10 s for it.
        assertTrue(app.describe(), app.until(() -> app.find("confirm_btn").isClickable(), 10_000));
        app.tap("confirm_btn");
        assertTrue(app.describe(), HomeSteps.shows(app, "mail: ann.new@example.com"));
        // Proves that the change reached the server and was not only shown on the screen.
        assertTrue(app.server.calls().toString(), app.server.calls().contains("player/changePlayerMail"));
    }

    @Test
    public void passwordAskedForAnotherAccountOutlivesARotation() throws Exception {
        // The pseudo of the new account is kept: it names the row to tap and the account that is
        // expected back at the end.
        String first = HomeSteps.newUserAtHome(app);
        LoginSteps.logOut(app);
        app.server.createAccount("bobby", "bobby@example.com", LoginSteps.PASSWORD);
        app.relaunch();
        LoginSteps.logIn(app, "bobby", LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        app.tap("dashboard_avatar").tap("myaccount_profil_change").tap(first);
        // The expected prompt comes from the app's own string resource, filled with the pseudo, so
        // the check follows the app's wording.
        String asked = RuntimeEnvironment.getApplication().getString(R.string.changeAccountEnterPassword, first);
        assertTrue(app.describe(), HomeSteps.shows(app, asked));

        // the device turns: the popup is built anew by its no-arg constructor, with the arguments it had
        FragmentManager fm = ((FragmentActivity) app.activity()).getSupportFragmentManager();
        DialogFragment shown = (DialogFragment) fm.findFragmentByTag("change_account_popup");
        // The fragment factory builds the popup from its class name alone, as the system does
        // after a configuration change, so the popup keeps only what its arguments hold.
        DialogFragment rebuilt = (DialogFragment) fm.getFragmentFactory().instantiate(getClass().getClassLoader(), shown.getClass().getName());
        rebuilt.setArguments(shown.getArguments());
        shown.dismiss();
        rebuilt.show(fm, "change_account_popup");
        // Gives the dismiss and show transactions time to run before the screen is checked.
        app.waitFor(1500);
        assertTrue(app.describe(), HomeSteps.shows(app, asked));
        app.type("password_edit_zone", LoginSteps.PASSWORD).tap("confirm_btn");
        LoginSteps.reachHome(app);
        // The session's player is the first account again, which proves the password confirmed the
        // switch.
        assertEquals(first, CurrentSession.getPlayerInfo().pseudo);
    }
}
