/*
 * Handles Firebase Cloud Messaging callbacks: refreshed tokens go to the superclass and each
 * incoming message to CleverTap's FCM handler, which builds the notification; both events are then
 * logged when Utils.LOGD is on.
 */
package com.seldalin.funbridge;

import android.util.Log;

import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seldalin.funbridge.utils.Utils;

public class FunBridgeInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        log(token);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        new CTFcmMessageHandler().createNotification(getApplicationContext(), remoteMessage);

        this.log("message received");
    }

    private void log(String p_message) {
        if (Utils.LOGD) {
            // Token values and message notices share the NEW_TOKEN tag.
            Log.d("NEW_TOKEN", p_message);
        }
    }
}
