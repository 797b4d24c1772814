package com.zendanex.flipfont.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendanex.flipfont.R;
import com.zendanex.flipfont.StoredOnServer;
import com.zendanex.flipfont.db.FontDatabase;
import com.zendanex.flipfont.db.FontDatabaseTest;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.model.FontPreviewAdResponse;
import com.zendanex.flipfont.net.HttpRequestTask;
import com.zendanex.flipfont.ui.dialog.LawDialog;
import com.zendanex.flipfont.ui.view.animationListView.AnimationViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main screen against the replacement server (data in stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {

	/**
	 * Row click URLs are this prefix followed by a short font pack name.
	 */
	private static final String TRACK = HttpRequestTask.SERVER + "/track/click?id=org.example.font.";

	private MainActivity activity;
	private AnimationViewPager pager;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		// An empty database, so no stored edit changes the rows unless a test saves one.
		FontDatabaseTest.openFresh();
		start();
	}

	private void start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StoredOnServer.drainAsyncTasks(); // the list's texts, its ads, the banners
		// One pass of waitFor: a 50 ms idle of the main looper so posted work runs.
		waitFor(() -> true);
		pager = activity.findViewById(R.id.vp);
		// Page 1 is the font list, and page 0 holds the banners.
		list = pager.getPageView(1).findViewById(R.id.aelv);
	}

	/** Lets the image loader's threads and the main looper run until the condition holds (10 s at most). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each round advances the main looper by 50 ms and then sleeps 50 ms for the loader's
		// threads; 200 rounds give the 10 s limit.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A market app that takes this package's link; returns the link. */
	static Uri marketFor(String pkg) {
		Uri uri = Uri.parse("market://details?id=" + pkg);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "com.example.market";
		info.activityInfo.name = "com.example.market.Main";
		// Registered on the application's package manager, so any activity can resolve the link.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
		return uri;
	}

	private TextView text(int row) {
		return list.getChildAt(row).findViewById(R.id.tv_preview_font);
	}

	/** The list page shows first, a row per bundled font in that font with the server's texts in turn and its ads at their priorities (pictures sized to fit, a tap opens the store); the other page shows the banners. */
	@Test
	public void listOfFontsWithServerTextsAndAdsThenBanners() throws Exception {
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// Six rows: three fonts at even positions, each followed by an ad at the next odd
		// position.
		assertEquals(6, list.getAdapter().getCount());
		String[] fonts = { "DejaVuSans", "DejaVuSansMono", "DejaVuSerif" };
		String[] texts = { "The quick brown fox jumps over the lazy dog", "Pack my box with five dozen liquor jugs" };
		for (int i = 0; i < 3; i++) { // font rows 0, 2, 4: two texts for three fonts are used in turn
			FontPreview preview = (FontPreview) list.getAdapter().getItem(2 * i);
			assertEquals(fonts[i], preview.getTypefaceName());
			// The middle font's URL ends in "script" and the other two in "classic".
			assertEquals(TRACK + (i == 1 ? "script" : "classic"), preview.getUrl());
			assertEquals(texts[i % 2], text(2 * i).getText().toString());
			assertNotSame(Typeface.DEFAULT, text(2 * i).getTypeface());
		}
		assertTrue(text(2).getPaint().measureText("iiii") > text(0).getPaint().measureText("iiii")); // the mono font
		String[] ads = { "Red", "Green", "Blue" };
		for (int i = 0; i < 3; i++) {
			assertEquals(ads[i] + " Font Pack", ((FontPreviewAdResponse) list.getAdapter().getItem(2 * i + 1)).getSoftName());
		}
		ImageView ad = list.getChildAt(1).findViewById(R.id.iv_image);
		// Waits until the picture has loaded and is laid out at about 3:1, within 3 px.
		waitFor(() -> ad.getDrawable() != null && ad.getHeight() > 0 && Math.abs(ad.getWidth() - 3 * ad.getHeight()) <= 3);
		Uri red = marketFor("org.example.font.red");
		ad.performClick();
		assertEquals(red, started().getData());

		GridView grid = pager.getPageView(0).findViewById(R.id.gv);
		assertEquals(4, grid.getAdapter().getCount());
		ImageView banner = grid.getChildAt(3).findViewById(R.id.iv_image);
		// Banners are laid out at about 2:1, within 2 px.
		waitFor(() -> banner.getDrawable() != null && banner.getHeight() > 0 && Math.abs(banner.getWidth() - 2 * banner.getHeight()) <= 2);
	}

	/** A banner tap opens its store link, or says there is no market app. */
	@Test
	public void bannerTapOpensStoreOrSaysNoMarket() {
		GridView grid = pager.getPageView(0).findViewById(R.id.gv);
		// With no market app the tap only toasts; once a market is registered, the same tap opens
		// it.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(activity.getString(R.string.toa_no_market), ShadowToast.getTextOfLatestToast());
		assertNull(started());
		Uri purple = marketFor("org.example.font.purple");
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(purple, started().getData());
	}

	/** The rows' expand/collapse: a tap opens the row (the adapter hears of it) and follows its click URL's redirect to the market link, which opens; the next tap closes it. */
	@Test
	public void rowTapOpensRowAndFollowsClickUrl() throws Exception {
		// Row 4 is the third font, whose click URL ends in "classic".
		View row = list.getChildAt(4);
		View item = row.findViewById(R.id.item);
		Drawable normal = item.getBackground();
		Intent[] opened = new Intent[1];
		list.performItemClick(row, 4, 4);
		assertEquals(View.VISIBLE, row.findViewById(R.id.expandable).getVisibility());
		assertNotSame(normal, item.getBackground());
		// getNextStartedActivity consumes the intent, so it is kept in the array from inside the
		// lambda.
		waitFor(() -> (opened[0] = started()) != null);
		assertEquals(Uri.parse("market://details?id=org.example.font.classic"), opened[0].getData());

		list.performItemClick(row, 4, 4);
		assertEquals(View.GONE, row.findViewById(R.id.expandable).getVisibility());
		// The collapsing tap is also waited on until an activity starts.
		waitFor(() -> started() != null);
	}

	/** A row's edit button opens the editor with the preview and its position; the editor's result replaces the row. */
	@Test
	public void editorRoundTripReplacesRow() throws Exception {
		list.getChildAt(2).findViewById(R.id.tv_edit).performClick();
		Intent edit = started();
		assertEquals(EditFontPreviewActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("DejaVuSansMono", ((FontPreview) edit.getParcelableExtra("intent_font_preview")).getTypefaceName());
		assertEquals(2, edit.getIntExtra("intent_list_position", -1));

		// The editor is built from the very intent MainActivity started, with the same extras.
		EditFontPreviewActivity editor = Robolectric.buildActivity(EditFontPreviewActivity.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.et_font_preview)).setText("my own words");
		editor.findViewById(R.id.rl_done).performClick();
		// Hands the editor's result back as the answer to that request.
		shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		waitFor(() -> text(2).getText().toString().equals("my own words"));
		// The edited row keeps its click URL, and the count stays six: the row is replaced, not
		// added.
		assertEquals(TRACK + "script", ((FontPreview) list.getAdapter().getItem(2)).getUrl());
		assertEquals(6, list.getAdapter().getCount());
	}

	/** An edit stored by the editor gives the row its colour and scale at the next start. */
	@Test
	public void storedEditApplied() throws Exception {
		// DejaVuSerif is row 4. Its stored colour and 1.5 scale must show after a restart, which
		// reads the database.
		FontDatabase.savePreview(new FontPreview("stored", "", "DejaVuSerif", 0xFFCC0000, 0, 1.5f));
		start();
		assertEquals(0xFFCC0000, text(4).getCurrentTextColor());
		// The text size is compared with 0.5 px slack against 1.5 times an unscaled row.
		assertEquals(text(0).getTextSize() * 1.5f, text(4).getTextSize(), 0.5f);
	}

	/** The change-font dialog's buttons (feedback, store page), the size and text art pages, the menu key's law dialog. */
	@Test
	public void dialogButtonsPagesAndMenuKey() {
		activity.findViewById(R.id.tv_change_font).performClick();
		// The click logs an analytics event under this stub tag.
		assertTrue(ShadowLog.getLogsForTag("stub:com.d.a.g").stream().anyMatch(item -> item.msg.equals("event click_pop_change_font")));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(activity.changeFontDialog, dialog);
		dialog.findViewById(R.id.tv_left).performClick();
		assertEquals(FeedBackActivity.class.getName(), started().getComponent().getClassName());
		assertFalse(dialog.isShowing());
		// The market is registered before the dialog is reopened, so the right button can open the
		// store page.
		Uri store = marketFor("com.zendanex365.font");
		activity.findViewById(R.id.tv_change_font).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
		assertEquals(store, started().getData());

		activity.findViewById(R.id.tv_font_size).performClick();
		assertEquals(ChangeFontSizeActivity.class.getName(), started().getComponent().getClassName());
		activity.findViewById(R.id.tv_font_draw).performClick();
		Intent draw = started();
		assertEquals(TextcuiteActivity.class.getName(), draw.getComponent().getClassName());
		// Font names go to the art page in bundle order.
		assertEquals(Arrays.asList("DejaVuSans", "DejaVuSansMono", "DejaVuSerif"), draw.getStringArrayListExtra("intent_font_names"));

		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Dialog law = ShadowDialog.getLatestDialog();
		assertTrue(law instanceof LawDialog && law.isShowing());
		assertEquals(activity.getString(R.string.law_help), ((TextView) law.findViewById(R.id.tv_content)).getText().toString());
		law.findViewById(R.id.tv_button).performClick();
		assertFalse(law.isShowing());
	}

	/** The back key asks for the leave content; with its picture loaded the panel shows; the picture opens its store link, the button leaves. */
	@Test
	public void backShowsLeaveContent() throws Exception {
		activity.onBackPressed();
		// Lets the leave-content request finish before waiting for the picture.
		StoredOnServer.drainAsyncTasks();
		View panel = activity.findViewById(R.id.rl_leave);
		// The panel shows only once its picture has loaded.
		waitFor(() -> panel.isShown());
		Uri leave = marketFor("org.example.font.leave");
		activity.leaveImage.performClick();
		assertEquals(leave, started().getData());
		// Tapping the picture opens the store page without leaving the app.
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.tv_leave).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Without a server the exit interstitial (stand-in) is loaded instead; the next back key leaves. */
	@Test
	public void backWithoutServerLoadsExitInterstitial() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// Every connection goes through a proxy on a closed port, so each request fails.
		Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort));
		ProxySelector previous = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(dead);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		try {
			activity.onBackPressed();
			StoredOnServer.drainAsyncTasks();
		} finally {
			// Restored in finally so later tests reach the server again.
			ProxySelector.setDefault(previous);
		}
		assertFalse(activity.findViewById(R.id.rl_leave).isShown());
		// With the request failed, no leave panel shows and the exit interstitial is loaded.
		assertTrue(activity.exitInterstitialAd.isLoaded());
		// The second back key finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
