// Stand-in for Firebase Remote Config (firebase-config is not served): no backend, so a fetch fails
// and every key reads as its default (false).
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public Task<Boolean> fetchAndActivate() {
		return Tasks.forException(new Exception("Remote Config is not available"));
	}

	public boolean getBoolean(String key) {
		return false;
	}

	public Map<String, Object> getAll() {
		return Collections.emptyMap();
	}
}
