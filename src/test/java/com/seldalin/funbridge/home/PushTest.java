/*
 * Feeds a push message straight to the app's messaging service and checks that exactly one system
 * notification with the message text appears. First, a CleverTap instance is configured with the
 * account id that the message carries. Next, the app is launched so its notification channels
 * exist, and the message names the channel_id channel. The notification manager is then polled,
 * because the notification may be posted after onMessageReceived returns.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.firebase.messaging.RemoteMessage;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.FunBridgeInstanceIDListenerService;
import com.seldalin.funbridge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** A push message that Firebase hands to the app's messaging service becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final AppDriver app;

    public PushTest() throws Exception {
        app = new AppDriver(); // the device's start-up: the default FirebaseApp
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void receivedMessageIsShownAsANotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the push account of the app (the deployer's CleverTap account, placeholder here)
        CleverTapAPI.instanceWithConfig(context, CleverTapInstanceConfig.createInstance(context, "TEST-000-000-0000", "000-000"));
        app.launch(); // the app's start creates its notification channels
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called on it directly.
        FunBridgeInstanceIDListenerService service = Robolectric.setupService(FunBridgeInstanceIDListenerService.class);

        // The wzrk_ keys mark the payload as a CleverTap push with its account and channel; nt is
        // the title and nm the body, which is asserted below.
        service.onMessageReceived(new RemoteMessage.Builder("funbridge@fcm.googleapis.com")
                .addData("wzrk_pn", "true").addData("wzrk_acct_id", "TEST-000-000-0000").addData("wzrk_cid", context.getString(R.string.channel_id))
                .addData("nt", "FunBridge").addData("nm", "Your duel is ready").build());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        // Polls up to 50 times, 100 ms apart, so about 5 s, and stops as soon as any notification
        // is posted.
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            app.waitFor(100);
            shown = Shadows.shadowOf(manager).getAllNotifications();
        }
        // Exactly one: a duplicate notification would also fail.
        assertEquals(1, shown.size());
        assertEquals("Your duel is ready", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
