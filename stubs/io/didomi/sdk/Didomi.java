// Stand-in for the Didomi consent SDK (not served): never initialised, so it is not ready and shows nothing.
package io.didomi.sdk;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public class Didomi {

	private static final Didomi INSTANCE = new Didomi();

	public static Didomi getInstance() {
		return INSTANCE;
	}

	public boolean isReady() {
		return false;
	}

	public void setupUI(FragmentActivity activity) {
	}

	public void showPreferences(FragmentActivity activity) {
		Log.w("Didomi", "consent preferences are not available");
	}
}
