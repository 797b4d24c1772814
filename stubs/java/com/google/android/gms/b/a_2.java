// Stand-in for push registration (obfuscated com.google.android.gms.b.a_2; no push service here):
// each registration returns a new id, the sender id joined to a random UUID.
package com.google.android.gms.b;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public final class a_2 {
	private static final String TAG = "stub:gms.push";
	private static a_2 instance;

	private a_2() {
	}

	/** The registration client. */
	public static synchronized a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** Registers with the sender id and returns the registration id. */
	public String a(String senderId) throws IOException {
		String registrationId = senderId + ":" + UUID.randomUUID();
		Log.i(TAG, "registered: " + registrationId);
		return registrationId;
	}
}
