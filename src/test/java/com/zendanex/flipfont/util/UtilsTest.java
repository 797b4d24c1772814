/*
 * Checks the helpers that build request bodies, read manifest meta-data, open market links and
 * show dialogs. Request bodies are parsed back into JSON to check the key each field goes out
 * under. The market check registers a handler with the shadow package manager and compares the
 * result with and without it. The dialog check sends every button click to one listener and reads
 * back the view ids in click order.
 */
package com.zendanex.flipfont.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendanex.flipfont.R;
import com.zendanex.flipfont.model.FeedBackRequest;
import com.zendanex.flipfont.model.GCMRegIdRequest;
import com.zendanex.flipfont.ui.view.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void requestBodiesCarryTheServersKeys() throws Exception {
		// buildParam: the JSON is URL-encoded, so '&' and ' ' in a value can't split the form body
		String body = StringUtils.buildParam("param=", new GCMRegIdRequest("id 1&x=2", "en"));
		assertTrue(body.startsWith("param=") && !body.contains("&") && !body.contains(" "));
		// substring(6) strips the six-character prefix before the body is URL-decoded.
		JSONObject json = JSON.parseObject(URLDecoder.decode(body.substring(6), "utf-8"));
		// Decoding gives back the value whole, special characters included, under the key
		// gcmRegId.
		assertEquals("id 1&x=2", json.getString("gcmRegId"));
		assertEquals("en", json.getString("language"));

		FeedBackRequest feedback = new FeedBackRequest();
		// This field keeps its underscore name in the JSON, beside the camel-case packVersion.
		feedback.setFeed_checked("1,3");
		feedback.setPackVersion("1");
		json = JSON.parseObject(StringUtils.toJson(feedback));
		assertEquals("1,3", json.getString("feed_checked"));
		assertEquals("1", json.getString("packVersion"));

		// leading zero bytes of the digest keep their two digits
		assertEquals("0cc175b9c0f1b6a831c399e269772661", StringUtils.md5("a"));
	}

	@Test
	public void metaDataIsReadFromTheManifest() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("admob-placeholder-start-app", StringUtils.getMetaData(context, "ADMOB_UNIT_ID_START_APP"));
		assertEquals("UA-00000000-0", StringUtils.getMetaData(context, "GA_TRACK_ID"));
		// A key absent from the manifest's meta-data gives null, not an empty string or an
		// exception.
		assertNull(StringUtils.getMetaData(context, "NO_SUCH_KEY"));
	}

	@Test
	public void marketUrlTellsWhetherAMarketAppTookIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With no activity for the market scheme, nothing is started and the call reports false.
		assertFalse(IntentUtils.openMarketUrl(activity, "market://details?id=com.zendanex365.font"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit startActivity resolves only activities whose filters list CATEGORY_DEFAULT, so
		// the filter needs it to be found.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(market);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(market, filter);
		// Once a matching activity exists, the call reports true and the started intent carries
		// the URL unchanged.
		assertTrue(IntentUtils.openMarketUrl(activity, "market://details?id=com.zendanex365.font"));
		assertEquals("market://details?id=com.zendanex365.font",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void dialogsShowTheirTextsAndHandTheirButtonsToTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Collects clicked view ids in order, so one list shows which button of which dialog was
		// pressed.
		final List<Integer> clicked = new ArrayList<Integer>();
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(v.getId());
			}
		};

		// showDisclaimerDialog builds and shows the dialog, while the constructor below needs a
		// separate show().
		ConfirmDialog one = DialogUtils.showDisclaimerDialog(activity, listener);
		assertTrue(one.isShowing());
		assertEquals("Disclaimer", text(one, R.id.tv_title));
		assertEquals(activity.getString(R.string.help_text), text(one, R.id.tv_content));
		assertEquals("Close", text(one, R.id.tv_button));
		one.findViewById(R.id.tv_button).performClick();

		// The arguments run: style, layout, title, content, left and right button texts, then the
		// listener.
		ConfirmDialog two = new ConfirmDialog(activity, R.style.CustomDialog, R.layout.dialog_with_two_button,
				R.string.tit_debug, R.string.help_text, R.string.dia_no, R.string.dia_yes, listener);
		two.show();
		assertEquals("No", text(two, R.id.tv_left));
		assertEquals("Yes", text(two, R.id.tv_right));
		two.findViewById(R.id.tv_left).performClick();
		two.findViewById(R.id.tv_right).performClick();
		// Clicks on both dialogs reach the same listener, in the order they were made.
		assertEquals(Arrays.asList(R.id.tv_button, R.id.tv_left, R.id.tv_right), clicked);
	}

	private static String text(Dialog dialog, int id) {
		// Casts to TextView, so the id must name a TextView in the dialog's layout.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
