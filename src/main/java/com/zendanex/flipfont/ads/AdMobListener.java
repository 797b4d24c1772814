package com.zendanex.flipfont.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.StringUtils;

import java.util.HashMap;

/**
 * listener used to handle interstitial event
 * and then do related analytics job.
 */
public final class AdMobListener extends AdListener {
    /**
     * the interstitial AdMob is associated with
     */
    private InterstitialAd interstitial;
    /**
     * context to get related resource
     */
    private Context context;

    /**
     * Starts true; setAppExited clears it for good, so later callbacks only log a skipped event.
     */
    private boolean appRunning = true;

    /**
     * a constructor
     *
     * @param context    context to get related resource
     * @param interstitial the interstitial AdMob is associated with
     */
    public AdMobListener(Context context, InterstitialAd interstitial) {
        this.context = context;
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Each branch compares interstitial.getAdUnitId() with one unit id string resource. The resource
        // lookup is the receiver of equals, so that lookup must not return null.
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_START_APP").equals(interstitial.getAdUnitId())) {
            // After the app has exited, interstitial.show() is not called, and the skip is logged
            // with a reason instead.
            if (appRunning) {
                interstitial.show();
                Analytics.logEvent(AnalyticsEvent.SHOW_ADMOB_WHEN_START_APP);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("reason", "App has exited");
                Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_START_APP, params);
            }
        }
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_FONT_SIZE").equals(interstitial.getAdUnitId())) {
            if (appRunning) {
                interstitial.show();
                Analytics.logEvent(AnalyticsEvent.SHOW_ADMOB_WHEN_ENTER_CHANGE_FONT_SIZE);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("reason", "App has exited");
                Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_ENTER_CHANGE_FONT_SIZE, params);
            }
        }
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_SOLO").equals(interstitial.getAdUnitId())) {
            if (appRunning) {
                interstitial.show();
                Analytics.logEvent(AnalyticsEvent.SHOW_ADMOB_WHEN_ENTER_SOLO);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("reason", "App has exited");
                Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_ENTER_SOLO, params);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        HashMap<String, String> params = new HashMap<>();
        // Turns the numeric code into a readable reason. Any code outside 0..3 is logged as "do
        // not know".
        switch (errorCode) {
            case 0:
                params.put("reason", "AdRequest.ERROR_CODE_INTERNAL_ERROR");
                break;
            case 1:
                params.put("reason", "AdRequest.ERROR_CODE_INVALID_REQUEST");
                break;
            case 2:
                params.put("reason", "AdRequest.ERROR_CODE_NETWORK_ERROR");
                break;
            case 3:
                params.put("reason", "AdRequest.ERROR_CODE_NO_FILL");
                break;
            default:
                params.put("reason", "do not know");
                break;
        }
        // Unlike onAdLoaded(), this also checks the exit-app unit id. It logs whatever the value of
        // appRunning.
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_START_APP").equals(interstitial.getAdUnitId())) {
            Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_START_APP, params);
        }
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_EXIT_APP").equals(interstitial.getAdUnitId())) {
            Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_EXIT_APP, params);
        }
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_FONT_SIZE").equals(interstitial.getAdUnitId())) {
            Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_ENTER_CHANGE_FONT_SIZE, params);
        }
        if (StringUtils.getMetaData(context, "ADMOB_UNIT_ID_ENTER_SOLO").equals(interstitial.getAdUnitId())) {
            Analytics.logEventWithParams(AnalyticsEvent.NOT_SHOW_ADMOB_WHEN_ENTER_SOLO, params);
        }
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * shows the interstitial if it has loaded; otherwise the screen is being left before the ad
     * came, so a later load is not shown (see onAdLoaded()).
     */
    public final void showAd() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            setAppExited();
        }
    }

    /**
     * One-way switch: nothing in this class sets appRunning back to true.
     */
    public final void setAppExited() {
        appRunning = false;
    }
}
