package com.zendanex.flipfont.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;

import com.alibaba.fastjson.JSONArray;
import com.zendanex.flipfont.R;
import com.zendanex.flipfont.StoredOnServer;
import com.zendanex.flipfont.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private JSONArray start() throws Exception {
		app.onCreate();
		StoredOnServer.drainAsyncTasks();
		return StoredOnServer.get("register");
	}

	/** A first start registers; a start under the same version sends nothing; a new version code registers again. */
	@Test
	public void registersOncePerVersion() throws Exception {
		// The runner's own app start queued a registration; it must end before the server store is
		// cleared.
		StoredOnServer.drainAsyncTasks(); // this test's own start
		StoredOnServer.clear();
		// commit writes at once, so the next start sees an empty install.
		prefs.edit().clear().commit(); // a new install

		JSONArray stored = start();
		String id = prefs.getString("gcm_reg_id", "");
		assertEquals(1, stored.size());
		assertTrue(id.startsWith("YOUR_GCM_SENDER_ID:"));
		assertEquals(id, stored.getJSONObject(0).getString("gcmRegId"));
		assertEquals(app.getResources().getConfiguration().locale.getLanguage(), stored.getJSONObject(0).getString("language"));

		// A second start under the same version sends nothing new and keeps the id.
		assertEquals(1, start().size());
		assertEquals(id, prefs.getString("gcm_reg_id", ""));

		// A new version code through Robolectric's package info; the next start must register
		// again under a new id.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		assertEquals(2, start().size());
		assertNotEquals(id, prefs.getString("gcm_reg_id", ""));
		assertEquals(2, prefs.getInt("app_version", 0));
	}

	/**
	 * Sends the push intent as the push service does (holding the permission the receiver asks for), then
	 * runs the started service's work on a worker thread as IntentService does, cutting its 5 x 5 s demo
	 * wait short; returns the wake lock, held until then.
	 */
	private PowerManager.WakeLock receive(String messageType) throws InterruptedException {
		// The broadcast requires this permission, so the app must hold it for its receiver to get
		// the intent.
		shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
		// The category is the package name, as the receiver's filter for this action expects.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("message", "New fonts are here").putExtra("message_type", messageType);
		app.sendBroadcast(push, "com.google.android.c2dm.permission.SEND");
		// Delivers the broadcast, whose receiver starts the service and takes the wake lock.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());

		GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
		Thread worker = new Thread(() -> service.onHandleIntent(started));
		worker.start();
		// Interrupts every 10 ms to cut the service's waits short, until its work has ended.
		while (worker.isAlive()) {
			worker.interrupt();
			worker.join(10);
		}
		return lock;
	}

	@Test
	public void messagePostsNotificationOpeningMain() throws Exception {
		// No message type counts as a plain message: one notification, and the lock is released.
		assertFalse(receive(null).isHeld());
		assertEquals(1, notifications.getAllNotifications().size());
		// The notification is posted under id 1.
		Notification n = notifications.getNotification(1);
		assertEquals("Flip Font", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("New fonts are here"));
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** deleted_messages, send_error and other actions post nothing, and the wake lock is released on these paths too. */
	@Test
	public void otherMessageTypesPostNothing() throws Exception {
		assertFalse(receive("deleted_messages").isHeld());
		assertFalse(receive("send_error").isHeld());
		// an intent of another action has no message type
		Robolectric.buildService(GcmIntentService.class).create().get()
				.onHandleIntent(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "x"));
		assertEquals(0, notifications.getAllNotifications().size());
	}
}
