// Stand-in for the play-services status check: the services are always reported available.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	/** The services' status: 0, available. */
	public static int isGooglePlayServicesAvailable(Context context) {
		Log.i("stub:gms.common", "play services available");
		return 0;
	}

	/** Whether the user can resolve the status: missing (1), update required (2) or disabled (3). */
	public static boolean isUserRecoverableError(int status) {
		return status >= 1 && status <= 3;
	}
}
