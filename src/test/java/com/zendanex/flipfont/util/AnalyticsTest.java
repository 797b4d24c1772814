package com.zendanex.flipfont.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;
import com.zendanex.flipfont.ads.AdMobListener;
import com.zendanex.flipfont.constant.AnalyticsEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The messages the services' stand-ins logged under the tag. */
	private static List<String> logged(String tag) {
		// ShadowLog keeps each Log call under its tag.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** A timed event begins at startEvent and ends, its timing sent, at endEvent; a screen's stop ends the session. */
	@Test
	public void timedEventBeginsThenEnds_stopEndsTheSession() {
		Analytics.startEvent(AnalyticsEvent.CLICK_SHARE);
		Analytics.endEvent(AnalyticsEvent.CLICK_SHARE);
		// Other calls log under the same tag too, so only this event's lines are compared.
		assertEquals(List.of("begin click_share", "end click_share"), logged("stub:com.d.a.g").stream()
				.filter(msg -> msg.endsWith("click_share")).collect(Collectors.toList()));
		assertTrue(logged("stub:gms.analytics").toString().contains("type=timing, name=click_share"));

		Analytics.onStop(app);
		// The session end is logged with the application's class name.
		assertTrue(logged("stub:com.flurry.android").contains("session ends BaseApplication"));
	}

	/** The font-size interstitial failing to load is logged as that ad not shown, with the reason. */
	@Test
	public void failedFontSizeInterstitialIsLoggedAsNotShown() {
		InterstitialAd ad = new InterstitialAd(app);
		ad.setAdUnitId(StringUtils.getMetaData(app, "ADMOB_UNIT_ID_ENTER_FONT_SIZE"));
		// Error code 3 is reported by its name, not its number.
		new AdMobListener(app, ad).onAdFailedToLoad(3);
		assertEquals(List.of("event not_show_admob_when_enter_change_font_size {reason=AdRequest.ERROR_CODE_NO_FILL}"),
				logged("stub:com.d.a.g").stream().filter(msg -> msg.startsWith("event not_show")).collect(Collectors.toList()));
	}
}
