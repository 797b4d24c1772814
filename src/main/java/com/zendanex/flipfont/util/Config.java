/*
 * Starts a new registration task when no registration id is stored, or when the stored app version
 * differs from the current version code. Without Google services it only logs a message.
 */
package com.zendanex.flipfont.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.net.GcmRegisterTask;

/**
 * Config.java is toolkit for registration of GCM.
 * 
 * 
 */
public class Config {

	/** debug tag */
	private static final String TAG = Config.class.getSimpleName();

	/**
	 * ensure that the registration has been corrected.
	 * 
	 * @param context
	 *            context
	 */
	public static final void ensureRegistration(Context context) {
		if (GoogleServicesChecker.isGoogleServiceAvailable(context)) {
			// The preferences file is named by the app_name string resource, so changing that
			// string makes this method read a different store.
			final SharedPreferences prefs = context.getSharedPreferences(
					context.getString(ResUtils.getResId(context, ResourceType.STRING, "app_name")),
					Context.MODE_PRIVATE);

			String registrationId = prefs.getString("gcm_reg_id", "");

			if (StringUtils.isEmpty(registrationId)) {
				DebugLog.info(TAG, "Registration not found.");
				registrationId = null;
			} else {
				// The version is read through PrefsUtil rather than the prefs above. A mismatch,
				// such as stored 3 against current 4, blanks the id so that a new registration
				// runs.
				int registeredVersion = PrefsUtil.getIntPreference(context, "app_version");
				int currentVersion = AppInfo.getVersionCode(context);
				if (registeredVersion != currentVersion) {
					DebugLog.info(TAG, "App version changed.");
					registrationId = "";
				}
			}

			if (StringUtils.isEmpty(registrationId)) {
				new GcmRegisterTask(context, "YOUR_GCM_SENDER_ID").execute();
			} else {
				DebugLog.debug(TAG, "regid: ", registrationId);
			}

		} else {
			DebugLog.info(TAG, "No valid Google Play Services APK found.");
		}
	}
}
