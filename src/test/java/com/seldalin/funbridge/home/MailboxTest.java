/*
 * Checks the mailbox against the AppDriver's server. After account creation the dashboard badge
 * must show one unread message. The notifications screen must show the welcome text with the
 * pseudo, and the app must report the message as read. Going back to home must then no longer show
 * a count of one.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.notifications.Notifications;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mailbox opened from home shows the server's message and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {

    private final AppDriver app;

    public MailboxTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void serverMessageIsShownAndMarkedRead() throws Exception {
        String pseudo = HomeSteps.newUserAtHome(app);
        // The count arrives in a server reply, so HomeSteps.shows waits for it instead of checking
        // once.
        assertTrue(app.describe(), HomeSteps.shows(app, "dashboard_notifs_notifs: 1"));

        app.tap("dashboard_notifs");
        assertTrue(app.describe(), HomeSteps.on(app, Notifications.class));
        assertTrue(app.describe(), app.shows("Welcome " + pseudo + "!"));
        // Marking the message read is a separate server call, so the call log is polled for up to
        // 10 s.
        assertTrue(app.server.calls().toString(), app.until(() -> app.server.calls().contains("event/setMessageRead"), 10_000));

        // home counts the unread messages again from the server: none left
        app.back();
        // Checked once, right after back, with no wait.
        assertFalse(app.describe(), app.shows("dashboard_notifs_notifs: 1"));
    }
}
