/*
 * Robolectric tests of the bundled-font preview screens, run with native graphics so that text
 * measures as the real font files do. Helpers register a handler for an intent so it resolves,
 * read dialog texts, and compare a view's measured width with the asset font. The tests cover the
 * list of three fonts and its share, settings and keyboard buttons, the menu help dialog, and the
 * debug dialog that opens after twelve quick taps. Solo tests install a fake launcher package at
 * chosen versions and check the dialogs, the launch and the font broadcast.
 */
package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendanex.flipfont.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** FontPreviewActivity and SoloFontPreviewActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class FontPreviewActivityTest {

	/**
	 * The launcher package whose installed version and running process the Solo tests control.
	 */
	private static final String SOLO = "home.solo.launcher.free";
	/**
	 * The string measured to tell typefaces apart.
	 */
	private static final String SAMPLE = "Wimbledon 1234";
	private Activity activity;

	/** An app that opens the intent (a store, the settings). */
	private void canOpen(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.applicationInfo = activity.getApplicationInfo();
		info.activityInfo.packageName = info.activityInfo.name = "handler";
		// Without this entry the package manager finds nothing to handle the intent.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The view's text is drawn in the bundled font: it measures as that font does. */
	private float assertFace(TextView view, String font) {
		// A copy of the view's paint, so size and flags match and only the typeface differs.
		Paint own = new Paint(view.getPaint());
		own.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + font));
		// Equal widths within 0.01 mean the view draws in the asset font.
		assertEquals(own.measureText(SAMPLE), view.getPaint().measureText(SAMPLE), 0.01f);
		// The width is returned so tests can check that fonts really differ.
		return own.measureText(SAMPLE);
	}

	/** Clicks the view; returns the activity it started, if any. */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns null when nothing was started, and takes the intent off the queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void pressMenu() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The menu key must open a dialog holding the help text.
		assertEquals(activity.getString(R.string.help_text), text(ShadowDialog.getLatestDialog(), R.id.tv_content));
	}

	private static void tap(View view, int times) {
		for (int i = 0; i < times; i++) {
			view.performClick();
		}
	}

	@Test
	public void listsBundledFontsAndRunsItsButtons() {
		activity = Robolectric.setupActivity(FontPreviewActivity.class);
		ListView list = activity.findViewById(R.id.lv_font_preview);
		String[] names = { "DejaVuSans", "DejaVuSansMono", "DejaVuSerif" };
		assertEquals(3, list.getAdapter().getCount());
		float[] widths = new float[3];
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());
			TextView preview = row.findViewById(R.id.tv_preview_font);
			assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.font_preview_text_list))
					.contains(preview.getText().toString()));
			widths[i] = assertFace(preview, names[i] + ".ttf");
		}
		// Sans and Mono differ by more than half a pixel, so assertFace can tell the faces apart.
		assertNotEquals(widths[0], widths[1], 0.5f);

		// The share button starts a chooser; the actual share intent sits in its EXTRA_INTENT.
		Intent shared = click(R.id.iv_share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("phone: https://play.google.com/store/apps/details?id=com.zendanex.flipfont"));
		// Registered before the click so the display settings intent resolves.
		canOpen(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, click(R.id.rl_set_font).getAction());

		// neither keyboard installed (starting one fails, as on a device): the right button opens its store page
		shadowOf(activity.getApplication()).checkActivities(true);
		Uri store = Uri.parse("market://details?id=com.qisiemoji.inputmethod");
		// Only the store link resolves, not the keyboard itself.
		canOpen(new Intent(Intent.ACTION_VIEW, store));
		click(R.id.rl_input);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.no_keyboard), text(dialog, R.id.tv_content));
		dialog.findViewById(R.id.tv_right).performClick();
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getData());
		// The right button also dismisses the dialog.
		assertFalse(dialog.isShowing());

		pressMenu();
	}

	/** Twelve taps, each within 500 ms of the one before, open the debug dialog; a longer pause starts the count again. */
	@Test
	public void quickTapCount() throws InterruptedException {
		activity = Robolectric.setupActivity(FontPreviewActivity.class);
		View title = activity.findViewById(R.id.tv_title);
		tap(title, 11);
		// Eleven taps are one short of the count.
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		tap(title, 1);
		Dialog debug = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.tit_debug), text(debug, R.id.tv_title));
		debug.findViewById(R.id.tv_button).performClick();
		assertFalse(debug.isShowing());

		Thread.sleep(520); // the app reads the wall clock
		tap(title, 11);
		// getShownDialogs counts every dialog shown, so 1 means the eleven taps after the pause
		// opened nothing new.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Taps on the title's shadow view add to the same count, making the twelfth.
		tap(activity.findViewById(R.id.tv_title_shadow), 1);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	private void installSolo(int versionCode) {
		PackageInfo solo = new PackageInfo();
		solo.packageName = SOLO;
		solo.versionCode = versionCode;
		// Installing again replaces the earlier version code.
		shadowOf(activity.getPackageManager()).installPackage(solo);
	}

	/** Taps "apply for Solo", then the dialog's right button; returns the dialog's text. */
	private String applyForSolo(Intent expected) {
		click(R.id.rl_apply_for_solo);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_right).performClick();
		assertFalse(dialog.isShowing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getData(), started.getData());
		assertEquals(expected.getComponent(), started.getComponent());
		// The dialog's text is still readable after it is dismissed.
		return text(dialog, R.id.tv_content);
	}

	@Test
	public void soloPreviewsFirstFontAndSendsItToRunningSolo() throws Exception {
		activity = Robolectric.setupActivity(SoloFontPreviewActivity.class);
		// The preview uses the first file listed under the fonts assets.
		assertFace(activity.findViewById(R.id.tv_font_preview), activity.getAssets().list("fonts")[0]);
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_banner)).getChildCount());

		installSolo(79);
		// Makes Solo appear as a running process, so applying sends a broadcast instead of showing
		// a dialog.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
				Collections.singletonList(new ActivityManager.RunningAppProcessInfo(SOLO, 4242, new String[] { SOLO })));
		click(R.id.rl_apply_for_solo);
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(SOLO + ".APPLY_FONT", sent.getAction());
		File font = new File(sent.getStringExtra(SOLO + ".extra.FONT_FILE"));
		// The font file named in the broadcast has the same length as its asset, so it was copied
		// out whole.
		assertEquals(activity.getAssets().open("fonts/" + font.getName()).readAllBytes().length, font.length());
		assertEquals(activity.getString(R.string.ready_to_start_solo), ShadowToast.getTextOfLatestToast());

		canOpen(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, click(R.id.rl_apply_for_phone).getAction());
		pressMenu();
		tap(activity.findViewById(R.id.tv_title), 12);
		Dialog count = ShadowDialog.getLatestDialog();
		// The twelve-tap dialog reports three bundled fonts.
		assertTrue(text(count, R.id.tv_content).endsWith("FontNumber:3"));
		count.findViewById(R.id.tv_button).performClick();
		assertFalse(count.isShowing());

		// The log count is taken first, so the next entry is the first one written by finish().
		int logs = ShadowLog.getLogsForTag("stub:gms.ads").size();
		activity.finish();
		assertEquals("interstitial shown: admob-placeholder-enter-solo", ShadowLog.getLogsForTag("stub:gms.ads").get(logs).msg);
	}

	/** Absent: get it; older than 79: update it; 79 and not running: start it (each the dialog's right button). */
	@Test
	public void soloVersionCheck() {
		activity = Robolectric.setupActivity(SoloFontPreviewActivity.class);
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SOLO));
		canOpen(store);
		// Each call clicks through the dialog; with Solo absent the right button opens the store.
		assertEquals(activity.getString(R.string.no_solo), applyForSolo(store));
		installSolo(78);
		assertEquals(activity.getString(R.string.update_solo), applyForSolo(store));
		installSolo(79);
		// At version 79 with no running process, the right button starts Solo's launcher activity.
		assertEquals(activity.getString(R.string.run_solo), applyForSolo(new Intent().setClassName(SOLO, SOLO + ".Launcher")));
		// Since Solo never ran, no font broadcast was sent.
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
	}
}
