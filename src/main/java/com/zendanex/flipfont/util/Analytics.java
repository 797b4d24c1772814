/*
 * Static facade that forwards lifecycle and event calls to three analytics helpers and to class g.
 * Call init first: it stores the context, keys and enabled flag that every later method reads. The
 * enabled flag gates each SecondaryAnalytics call except initialize. PrimaryAnalytics and
 * TertiaryAnalytics are called on every version.
 */
package com.zendanex.flipfont.util;

import android.content.Context;
import android.os.Build;

import com.d.a.g;
import com.zendanex.flipfont.constant.AnalyticsEvent;

import java.util.Map;

public final class Analytics {

    /**
     * Stored by init and passed to the Primary and Tertiary calls; it stays null until init runs.
     */
    private static Context appContext;
    private static String flurryApiKey;
    private static String gaTrackingId;
    /**
     * Stays false until init runs, so the gated SecondaryAnalytics calls are skipped if init was
     * never called.
     */
    private static boolean enabled;

    public static final void onStop(Context context) {
        if (enabled) {
            SecondaryAnalytics.endSession(context);
        }
    }

    public static final void init(Context context, String flurryApiKey, String gaTrackingId) {
        Analytics.appContext = context;
        Analytics.flurryApiKey = flurryApiKey;
        Analytics.gaTrackingId = gaTrackingId;
        // GINGERBREAD_MR1 is API 10, so secondary tracking runs only on API 11 and above.
        Analytics.enabled = Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1;
        // initSdk also logs a device summary built by PrimaryAnalytics.
        PrimaryAnalytics.initSdk(appContext);
        SecondaryAnalytics.initialize(Analytics.flurryApiKey);
        TertiaryAnalytics.setTrackingId(Analytics.gaTrackingId);
    }

    public static final void logEvent(AnalyticsEvent event) {
        PrimaryAnalytics.logEvent(appContext, event);
        if (enabled) {
            SecondaryAnalytics.logEvent(event);
        }
        TertiaryAnalytics.sendEvent(appContext, event);
    }

    public static final void logEventWithParams(AnalyticsEvent event,Map<String,String> params) {
        PrimaryAnalytics.logEventWithParams(appContext, event, params);
        if (enabled) {
            SecondaryAnalytics.logEventWithParams(event, params);
        }
        TertiaryAnalytics.sendEventWithParams(appContext, event,params);
    }

    public static final void onPause(Context context) {
        g.b(context);
        if (enabled) {
            SecondaryAnalytics.startSessionIfNeeded(context);
        }
    }

    public static final void endEvent(AnalyticsEvent event) {
        PrimaryAnalytics.endEvent(event);
        if (enabled) {
            SecondaryAnalytics.endTimedEvent(event);
        }
        TertiaryAnalytics.sendTiming(appContext, event);
    }

    /**
     * Unlike endEvent, this makes no PrimaryAnalytics call, so Primary only sees the end of events
     * started without params.
     */
    public static final void endEventWithParams(AnalyticsEvent event,Map<String,String> params) {
        if (enabled) {
            SecondaryAnalytics.endTimedEventWithParams(event, params);
        }
        TertiaryAnalytics.sendTimingWithParams(appContext, event,params);
    }

    public static final void onResume(Context context) {
        g.a(context);
        if (enabled) {
            SecondaryAnalytics.startSessionFallback(context);
        }
    }

    public static final void startEvent(AnalyticsEvent event) {
        PrimaryAnalytics.startEvent(event);
        if (enabled) {
            SecondaryAnalytics.logTimedEvent(event);
        }
        TertiaryAnalytics.startTimedEvent(event);
    }

    /**
     * PrimaryAnalytics gets no call here, and TertiaryAnalytics receives only the event, so these
     * params reach SecondaryAnalytics alone.
     */
    public static final void startEventWithParams(AnalyticsEvent event,Map<String,String> params) {
        if (enabled) {
            SecondaryAnalytics.logTimedEventWithParams(event, params);
        }
        TertiaryAnalytics.startTimedEvent(event);
    }

    public static final void onStart(Context context) {
        if (enabled) {
            SecondaryAnalytics.startSession(context);
        }
    }

}
