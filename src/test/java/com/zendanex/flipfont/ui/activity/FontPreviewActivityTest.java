package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendanex.flipfont.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class FontPreviewActivityTest {

	private FontPreviewActivity activity;

	/** An app that can open the intent (a store, the settings). */
	static void canOpen(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "com.example.handler";
		info.activityInfo.name = "com.example.handler.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	static String dialogText(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
	}

	@Before
	public void setUp() {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // a device that has been up a while
		activity = Robolectric.buildActivity(FontPreviewActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsBundledFontsAndRunsItsButtons() {
		ListView list = activity.findViewById(R.id.lv_font_preview);
		List<String> texts = Arrays.asList(activity.getResources().getStringArray(R.array.font_preview_text_list));
		String[] names = { "DejaVuSans", "DejaVuSansMono", "DejaVuSerif" };
		assertEquals(3, list.getAdapter().getCount());
		float[] widths = new float[3];
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView preview = row.findViewById(R.id.tv_preview_font);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());
			assertTrue(texts.contains(preview.getText().toString()));
			// shown in its own face: measures as that font does
			Paint own = new Paint(preview.getPaint());
			own.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + names[i] + ".ttf"));
			widths[i] = preview.getPaint().measureText("Wimbledon 1234");
			assertEquals(own.measureText("Wimbledon 1234"), widths[i], 0.01f);
		}
		assertNotEquals(widths[0], widths[1], 0.5f);

		activity.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.zendanex.flipfont"));

		canOpen(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
		activity.findViewById(R.id.rl_set_font).performClick();
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// neither keyboard installed: the dialog, whose right button opens the keyboard's store page
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.qisiemoji.inputmethod"));
		canOpen(store);
		activity.findViewById(R.id.rl_input).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.no_keyboard), dialogText(dialog));
		dialog.findViewById(R.id.tv_right).performClick();
		assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
		assertFalse(dialog.isShowing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(activity.getString(R.string.help_text), dialogText(ShadowDialog.getLatestDialog()));
	}

	/** Twelve taps, each within 500 ms of the one before, open the debug dialog; a longer pause starts the count again. */
	@Test
	public void quickTapCount() {
		View title = activity.findViewById(R.id.tv_title);
		tap(title, 11);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		tap(title, 1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog debug = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.tit_debug), ((TextView) debug.findViewById(R.id.tv_title)).getText().toString());
		debug.findViewById(R.id.tv_button).performClick();
		assertFalse(debug.isShowing());

		ShadowSystemClock.advanceBy(Duration.ofMillis(501));
		tap(title, 11);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		tap(activity.findViewById(R.id.tv_title_shadow), 1);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	private static void tap(View view, int times) {
		for (int i = 0; i < times; i++) {
			view.performClick();
		}
	}
}
