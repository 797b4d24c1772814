package com.zendanex.flipfont.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.zendanex.flipfont.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

	/**
	 * The app starts (BaseApplication.onCreate runs through), and starts a second time once push
	 * registration has stored its id: Config then reads app_version back as an int.
	 */
	@Test
	public void startsTwiceCountingLaunches() throws Exception {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), 0);
		// The runner created the app once before the test, so each count is already 1.
		assertEquals(1, prefs.getInt("launch_time", 0));
		assertEquals(1, prefs.getInt("app_version", 0));

		// push registration runs in the background and stores the id it got
		for (int i = 0; i < 200 && prefs.getString("gcm_reg_id", "").isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(prefs.getString("gcm_reg_id", "").length() > 0);

		// A second onCreate on the same preferences counts one more launch.
		app.onCreate();
		assertEquals(2, prefs.getInt("launch_time", 0));

		String log = ShadowLog.getLogs().toString();
		assertTrue(log, log.contains("net_status_when_start_app") && log.contains("root_state"));
	}
}
