package com.zendanex.flipfont.util;

import android.content.Context;

import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * TertiaryAnalytics.java is toolkit for google analytics
 * 
 */
public final class TertiaryAnalytics {

	/** tracker container */
	private static HashMap<TrackerType, com.google.android.gms.analytics.l> trackers = new HashMap<TrackerType, com.google.android.gms.analytics.l>();

	/** The map of name of event and event */
	private static HashMap<String, AnalyticsEvent> pendingEvents = new HashMap<String, AnalyticsEvent>();

	/** The id of tracking */
	private static String trackingId;

	/**
	 * get tracker from the specified trackerType
	 * 
	 * @param context
	 *            context
	 * @param trackerType
	 *            the type of tracker
	 * @return tracker
	 */
	private static synchronized com.google.android.gms.analytics.l getTracker(Context context,
			TrackerType trackerType) {
		// getTracker is synchronized, so each TrackerType gets exactly one cached tracker.
		if (!trackers.containsKey(trackerType)) {
			com.google.android.gms.analytics.c analytics = com.google.android.gms.analytics.c.a(context);
			analytics.d().a(0);
			com.google.android.gms.analytics.l tracker;
			switch (trackerType) {
			case APP_TRACKER:
				tracker = analytics.a(ResUtils.getResId(context, ResourceType.XML,
						"app_tracker"));
				break;
			case GLOBAL_TRACKER:
				tracker = analytics.a(ResUtils.getResId(context, ResourceType.XML,
						"global_tracker"));
				break;
			case ECOMMERCE_TRACKER:
				tracker = analytics.a(ResUtils.getResId(context, ResourceType.XML,
						"ecommerce_tracker"));
				break;
			default:
				// Only a TrackerType not listed above reaches this branch. It uses the id from
				// setTrackingId.
				tracker = analytics.a(trackingId);
				break;
			}
			tracker.a(true);
			trackers.put(trackerType, tracker);
		}
		return trackers.get(trackerType);
	}

	/**
	 * send a hit for the event with the app tracker
	 * 
	 * @param context
	 * @param event
	 *            event
	 */
	public static void sendEvent(Context context, AnalyticsEvent event) {
		// A null context skips sending without any error.
		if (null != context) {
			com.google.android.gms.analytics.l tracker = getTracker(context, TrackerType.APP_TRACKER);
			tracker.a(new com.google.android.gms.analytics.f().a(event.getEventName())
					.b(event.getEventName()).c(event.getEventName()).a());
		}
	}

	/**
	 * send a hit for the event with parameters with the app tracker
	 * 
	 * @param context
	 * @param event
	 *            event
	 */
	public static void sendEventWithParams(Context context,
			AnalyticsEvent event, Map<String, String> paras) {
		if (null != context) {
			com.google.android.gms.analytics.l tracker = getTracker(context, TrackerType.APP_TRACKER);
			// Parameters go out as Map.toString, for example {a=1, b=2}. Key order is not fixed.
			tracker.a(new com.google.android.gms.analytics.f()
					.a(event.getEventName()).b(event.getEventName())
					.c(event.getEventName()).e(paras.toString()).a());
		}
	}

	/**
	 * start a timed event without related params
	 * 
	 * @param event
	 *            event
	 */
	public static final void startTimedEvent(AnalyticsEvent event) {
		// Pending events are keyed by name. Restarting refreshes the stored instance's timestamp,
		// not the one passed in.
		if (pendingEvents.containsKey(event.getEventName())) {
			pendingEvents.get(event.getEventName()).setTimestamp(
					System.currentTimeMillis());
		} else {
			event.setTimestamp(System.currentTimeMillis());
			pendingEvents.put(event.getEventName(), event);
		}
	}

	/**
	 * set tracking id
	 * 
	 * @param trackingId
	 *            the tracking id
	 */
	public static void setTrackingId(String trackingId) {
		TertiaryAnalytics.trackingId = trackingId;
	}

	/**
	 * end a timed event without related params and send the timing
	 * 
	 * @param event
	 *            event
	 * 
	 */
	public static final void sendTiming(Context context, AnalyticsEvent event) {
		if (null == context)
			return;
		if (pendingEvents.containsKey(event.getEventName())) {
			// The start time is read from the event passed here, so it must be the instance stored
			// at start. Started at 1000 and sent at 4500, the timing is 3500 ms.
			long startTime = event.getTimestamp();
			// After this, the event's timestamp holds the elapsed time, not the start time.
			event.setTimestamp(System.currentTimeMillis() - startTime);
			com.google.android.gms.analytics.l tracker = getTracker(context, TrackerType.APP_TRACKER);
			tracker.a(new com.google.android.gms.analytics.i()
					.a(event.getEventName()).a(event.getTimestamp()).a());

			// Removing the entry makes a second send without a new start do nothing.
			pendingEvents.remove(event.getEventName());
		}
	}

	/**
	 * end a timed event with related params and send the timing
	 * 
	 * @param event
	 *            event
	 * 
	 */
	public static final void sendTimingWithParams(Context context,
			AnalyticsEvent event, Map<String, String> paras) {
		if (null == context)
			return;
		// This works like sendTiming, and also attaches paras as Map.toString.
		if (pendingEvents.containsKey(event.getEventName())) {
			long startTime = event.getTimestamp();
			event.setTimestamp(System.currentTimeMillis() - startTime);
			com.google.android.gms.analytics.l tracker = getTracker(context, TrackerType.APP_TRACKER);
			tracker.a(new com.google.android.gms.analytics.i()
					.a(event.getEventName()).a(event.getTimestamp())
					.e(paras.toString()).a());

			pendingEvents.remove(event.getEventName());
		}
	}
}
