// Stand-in for push registration (no push service here): each registration returns a new id, the
// sender id joined to a random UUID.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {
	private static final String TAG = "stub:gms.push";
	private static GoogleCloudMessaging instance;

	private GoogleCloudMessaging() {
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/** Registers with the sender id and returns the registration id. */
	public String register(String senderId) throws IOException {
		String registrationId = senderId + ":" + UUID.randomUUID();
		Log.i(TAG, "registered: " + registrationId);
		return registrationId;
	}
}
