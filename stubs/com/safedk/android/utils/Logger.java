// Stand-in for SafeDK's Logger (injected by AppLovin's build plugin, not on Maven): writes to logcat.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
	public static void d(String message) {
		Log.d("SafeDK", message);
	}
}
