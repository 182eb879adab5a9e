/*
 * Application subclass that sets up Cloudinary's MediaManager once per process and gives the
 * installed package's version name and code. It keeps one lazily created Facebook CallbackManager
 * for every screen, counts logins in shared preferences and sets the Firebase Analytics user id
 * from the logged-in player.
 */
package com.seldalin.funbridge;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.cloudinary.android.MediaManager;
import com.facebook.CallbackManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldalin.funbridge.webservices.PlayerInfo;

/**
 * The app's Application: the version of the installed package, the launch counter read by
 * MenusActivity ("launchCount"), the Facebook callback manager shared by the screens, and the
 * player attached to crash/analytics reports.
 */
public class FunBridgeApplication extends Application {

    private CallbackManager facebookCallbackManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The chat screens upload and show their images through MediaManager.get(), set up here once
        // per process from the manifest's CLOUDINARY_URL (a host that starts the application again in
        // the same process finds it set up).
        try {
            MediaManager.init(this);
        } catch (IllegalStateException alreadyInitialized) {
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name here, and 0 from getVersionInt, stand for a package that cannot be
            // found.
            return "";
        }
    }

    public static int getVersionInt(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public CallbackManager getFacebookCallbackManager() {
        // The manager is created on the first call and kept by the Application, so every screen
        // registers with, and forwards results to, the same instance.
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();
        }
        return facebookCallbackManager;
    }

    /** Counts the logins of this install; MenusActivity reads it to decide on the share popup. */
    public void incrementLaunchCountData() {
        SharedPreferences sp = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        // A first call stores 1. apply() writes the new count in the background.
        sp.edit().putInt("launchCount", sp.getInt("launchCount", 0) + 1).apply();
    }

    /** Attaches the logged-in player to the crash/analytics reports. */
    public void logUserOnFabric(PlayerInfo playerInfo) {
        // The numeric player id is sent as its decimal string.
        FirebaseAnalytics.getInstance(this).setUserId(String.valueOf(playerInfo.playerID));
    }
}
