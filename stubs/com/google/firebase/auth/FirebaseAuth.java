// Plain stand-in for the sign-in SDK: one per app, and a backend that sends nothing.
package com.google.firebase.auth;

import appcore.AppInstance;
import authapi.ActionSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
	static final Map<AppInstance, FirebaseAuth> INSTANCES = new ConcurrentHashMap<>();
	public AppInstance app;
	public String languageCode;
	public final Backend backend = new Backend();

	public static FirebaseAuth getInstance(AppInstance app) {
		return INSTANCES.computeIfAbsent(app, key -> {
			FirebaseAuth auth = new FirebaseAuth();
			auth.app = key;
			return auth;
		});
	}

	public static class Backend {
		public AppInstance app;
		public ActionSettings settings;
		public String token;

		public Task sendEmailVerification(AppInstance app, ActionSettings settings, String token) {
			this.app = app;
			this.settings = settings;
			this.token = token;
			// The task is already successful, whereas the SDK's completes only after its server
			// replies.
			return Tasks.forResult(null);
		}
	}
}
