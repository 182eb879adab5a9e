/*
 * Checks the profile's mail change: a mail another account already holds is refused in the edit
 * form. A free mail is saved, shown on the profile and sent to the server. JUnit builds a new
 * instance for each test, so the constructor gives each test its own AppDriver.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        app.close();
    }

    @Test
    public void mailAlreadyUsedIsRefusedThenANewOneIsKept() throws Exception {
        // The other account is created before the user reaches home, so its mail is already taken
        // when typed.
        app.server.createAccount("bob", "bob@example.com", "secret12");
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_avatar").tap("Edit my profile").tap("mail_add_edit_btn");
        app.type("mail_edit_text", "bob@example.com");
        assertTrue(app.describe(), HomeSteps.shows(app, "edit_text_error_text: Login already used"));

        app.type("mail_edit_text", "ann.new@example.com");
        // Waits up to 10 s for the confirm button to become clickable after the free mail is
        // typed.
        assertTrue(app.describe(), app.until(() -> app.find("confirm_btn").isClickable(), 10_000));
        app.tap("confirm_btn");
        assertTrue(app.describe(), HomeSteps.shows(app, "mail: ann.new@example.com"));
        assertTrue(app.server.calls().toString(), app.server.calls().contains("player/changePlayerMail"));
    }
}
