package com.zendanex.flipfont.ui.activity;

import static com.zendanex.flipfont.ui.activity.FontPreviewActivityTest.canOpen;
import static com.zendanex.flipfont.ui.activity.FontPreviewActivityTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendanex.flipfont.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class SoloFontPreviewActivityTest {

	private static final String SOLO = "home.solo.launcher.free";
	private SoloFontPreviewActivity activity;

	@Before
	public void setUp() {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		activity = Robolectric.buildActivity(SoloFontPreviewActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void installSolo(int versionCode) {
		PackageInfo solo = new PackageInfo();
		solo.packageName = SOLO;
		solo.versionCode = versionCode;
		solo.applicationInfo = new ApplicationInfo();
		solo.applicationInfo.packageName = SOLO;
		shadowOf(activity.getPackageManager()).installPackage(solo);
	}

	/** Taps "apply for Solo" and returns the dialog's text after checking its right button's outcome. */
	private String applyForSolo(Intent expected) {
		activity.findViewById(R.id.rl_apply_for_solo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_right).performClick();
		assertFalse(dialog.isShowing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getData(), started.getData());
		assertEquals(expected.getComponent(), started.getComponent());
		return dialogText(dialog);
	}

	@Test
	public void previewsFirstFontAndSendsItToRunningSolo() throws Exception {
		TextView preview = activity.findViewById(R.id.tv_font_preview);
		Paint own = new Paint(preview.getPaint());
		own.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.getAssets().list("fonts")[0]));
		assertEquals(own.measureText("Wimbledon 1234"), preview.getPaint().measureText("Wimbledon 1234"), 0.01f);
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_banner)).getChildCount());

		installSolo(79);
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(
				new ActivityManager.RunningAppProcessInfo(SOLO, 4242, new String[] { SOLO })));
		activity.findViewById(R.id.rl_apply_for_solo).performClick();
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(SOLO + ".APPLY_FONT", sent.getAction());
		File font = new File(sent.getStringExtra(SOLO + ".extra.FONT_FILE"));
		assertTrue(font.isFile() && font.length() > 10000);
		assertEquals(activity.getString(R.string.ready_to_start_solo), ShadowToast.getTextOfLatestToast());

		canOpen(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
		activity.findViewById(R.id.rl_apply_for_phone).performClick();
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(activity.getString(R.string.help_text), dialogText(ShadowDialog.getLatestDialog()));

		View title = activity.findViewById(R.id.tv_title);
		for (int i = 0; i < 12; i++) {
			title.performClick();
		}
		Dialog count = ShadowDialog.getLatestDialog();
		assertTrue(dialogText(count).endsWith("FontNumber:3"));
		count.findViewById(R.id.tv_button).performClick();
		assertFalse(count.isShowing());

		int shown = ShadowLog.getLogsForTag("stub:gms.ads").size();
		activity.finish();
		assertEquals("interstitial shown: admob-placeholder-enter-solo",
				ShadowLog.getLogsForTag("stub:gms.ads").get(shown).msg);
	}

	/** Absent: get it; older than 79: update it; 79 and not running: start it (each the dialog's right button). */
	@Test
	public void soloVersionCheck() {
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SOLO));
		canOpen(store);
		assertEquals(activity.getString(R.string.no_solo), applyForSolo(store));
		installSolo(78);
		assertEquals(activity.getString(R.string.update_solo), applyForSolo(store));
		installSolo(79);
		assertEquals(activity.getString(R.string.run_solo),
				applyForSolo(new Intent().setClassName(SOLO, SOLO + ".Launcher")));
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
	}
}
