/*
 * Sends a contact message from home and checks that it leaves through an e-mail intent. A mail
 * application that answers ACTION_SENDTO with a mailto: URI is registered with the package manager
 * first, so the send has an activity to resolve to. An empty form is refused with the error toast
 * and keeps the contact screen. Once the subject and description are filled, the message-sent
 * toast shows, home returns, and the outgoing intent the driver caught carries the support
 * address. No @Config is set, so Robolectric's default device is used.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.contact.ContactFragment;
import com.seldalin.funbridge.screens.home.DashboardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The contact screen opened from home: the message goes out through the device's mail application. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private final AppDriver app;

    public ContactTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void messageGoesToTheMailApplication() throws Exception {
        // Registered before anything is sent, so the send intent resolves to an application.
        installMailApplication();
        String pseudo = HomeSteps.newUserAtHome(app);
        app.tap("dashboard_btn_menu").tap("Contact us");
        assertTrue(app.describe(), HomeSteps.on(app, ContactFragment.class));
        // The mail field is filled in for the player from the new account.
        assertTrue(app.describe(), app.shows("contact_mail_tiet: " + pseudo + "@example.com"));

        // every field is needed
        String sent = RuntimeEnvironment.getApplication().getString(R.string.messageSent);
        app.tap("contact_send_btn");
        // ShadowToast records every toast that is shown; the empty form gives the generic error.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.errorHasOccured)));
        assertTrue(app.describe(), HomeSteps.on(app, ContactFragment.class) && !ShadowToast.showedToast(sent));

        app.waitFor(2000); // the app shows one toast at most every 2 s
        app.type("contact_subject_tiet", "Scores").type("contact_description_tiet", "My last score looks wrong.");
        app.tap("contact_send_btn");
        // On failure the message shows the latest toast text along with the screen.
        assertTrue(ShadowToast.getTextOfLatestToast() + "\n" + app.describe(), ShadowToast.showedToast(sent));
        assertTrue(app.describe(), HomeSteps.on(app, DashboardFragment.class));
        // The intent's EXTRA_EMAIL array must hold exactly one recipient, the support address.
        assertArrayEquals(String.valueOf(app.sentOut), new String[]{"support@support.example"}, app.sentOut.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** The device's mail application (one that answers mailto: links). */
    private static void installMailApplication() {
        // Only the package and activity names are set; the package manager returns this entry when
        // the app queries for a mailto: ACTION_SENDTO intent.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
    }
}
