// Stand-in for the Tapjoy SDK (vendor repository only): its context is the application's.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnectCore {

	public static Context getContext() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
