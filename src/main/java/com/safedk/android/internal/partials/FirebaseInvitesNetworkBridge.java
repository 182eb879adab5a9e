/*
 * Routes a WebView.loadData call for the com.google.android.gms.appinvite package through logging
 * and two static helpers before loading. The data string and the WebView go to
 * CreativeInfoManager.a and then to SafeDKWebAppInterface.a, and only after both does the WebView
 * load the content. A null webView fails at the second log line, before anything is loaded.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.utils.Logger;

/**
 * Helper class to enable SDK tracking for WebView of Firebase Invites Network
 */
public class FirebaseInvitesNetworkBridge {

    public static void webviewLoadData (
            WebView webView, String data, String mimeType, String encoding) {
        Logger.d("FirebaseInvitesNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FirebaseInvitesNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadData invoked , WebView address : " + webView.toString() + ", data=" + data);
        CreativeInfoManager.a("com.google.android.gms.appinvite", data, webView, "com.google.android.gms.appinvite");
        SafeDKWebAppInterface.a("com.google.android.gms.appinvite", webView, data);
        // The load runs last, so both helpers see the data first, and mimeType and encoding reach
        // loadData unchanged.
        webView.loadData(data, mimeType, encoding);   //original call
    }
}
