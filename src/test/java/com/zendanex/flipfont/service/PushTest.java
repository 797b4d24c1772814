package com.zendanex.flipfont.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zendanex.flipfont.receiver.GcmBroadcastReceiver;
import com.zendanex.flipfont.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the push service stands in as the sender, which holds the permission the receiver asks for
		shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
	}

	private JSONArray start() throws Exception {
		app.onCreate();
		StoredOnServer.drainAsyncTasks();
		return StoredOnServer.get("register");
	}

	/** A first start registers; a start under the same version sends nothing; a new version code registers again. */
	@Test
	public void registersOncePerVersion() throws Exception {
		StoredOnServer.drainAsyncTasks(); // this test's own start
		StoredOnServer.clear();
		prefs().edit().clear().commit(); // a new install

		JSONArray stored = start();
		assertEquals(1, stored.size());
		String id = prefs().getString("gcm_reg_id", "");
		assertTrue(id.startsWith("YOUR_GCM_SENDER_ID:"));
		assertEquals(id, stored.getJSONObject(0).getString("gcmRegId"));
		assertEquals(app.getResources().getConfiguration().locale.getLanguage(), stored.getJSONObject(0).getString("language"));

		assertEquals(1, start().size());
		assertEquals(id, prefs().getString("gcm_reg_id", ""));

		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		assertEquals(2, start().size());
		assertFalse(id.equals(prefs().getString("gcm_reg_id", "")));
		assertEquals(2, prefs().getInt("app_version", 0));
	}

	/** The push intent as the push service sends it; returns the intent the receiver started the service with. */
	private Intent receive(String messageType) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("message", "New fonts are here");
		if (messageType != null) {
			push.putExtra("message_type", messageType);
		}
		app.sendBroadcast(push, "com.google.android.c2dm.permission.SEND");
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		return started;
	}

	/** Runs the service's work on a worker thread, as IntentService does; its demo wait of 5 x 5 s is cut short. */
	private void handle(Intent intent) throws InterruptedException {
		GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
		Thread worker = new Thread(() -> service.onHandleIntent(intent));
		worker.start();
		while (worker.isAlive()) {
			worker.interrupt();
			worker.join(10);
		}
	}

	@Test
	public void messagePostsNotificationOpeningMain() throws Exception {
		Intent intent = receive(null);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		handle(intent);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("Flip Font", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("New fonts are here"));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertFalse(lock.isHeld());
	}

	/** deleted_messages and send_error post nothing, and the wake lock is released on these paths too. */
	@Test
	public void otherMessageTypesPostNothing() throws Exception {
		for (String type : new String[] { "deleted_messages", "send_error" }) {
			Intent intent = receive(type);
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			handle(intent);
			assertFalse(type, lock.isHeld());
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}
}
