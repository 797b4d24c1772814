/*
 * Forwards analytics calls to class g and, at start-up, logs a JSON summary of device identifiers.
 * Each event method passes the event's name to g. logEventWithParams first copies the params into
 * a new HashMap.
 */
package com.zendanex.flipfont.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.d.a.g;
import com.zendanex.flipfont.constant.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrimaryAnalytics {
    private static final String logTag = PrimaryAnalytics.class.getSimpleName();

    public static void initSdk(Context context) {
        g.c(context);
        g.b();
        g.a();
        DebugLog.debug(logTag, buildDeviceInfo(context));
    }

    public static void logEvent(Context context, AnalyticsEvent event) {
        g.a(context, event.getEventName());
    }

    public static void logEventWithParams(Context context, AnalyticsEvent event, Map<String, String> params) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // putAll throws on a null map, so callers must pass a map even when there are no params.
        paramMap.putAll(params);
        g.a(context, event.getEventName(), paramMap);
    }


    public static void startEvent(AnalyticsEvent event) {
        g.a(event.getEventName());
    }

    /**
     * Returns null if any step throws, such as a SecurityException when the device id cannot be
     * read; the result is only logged.
     */
    private static String buildDeviceInfo(Context context) {
        String deviceInfo = null;
        try {
            JSONObject jsonObject = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifi.getConnectionInfo().getMacAddress();
            jsonObject.put("mac", macAddress); // mac address
            // device_id prefers the telephony id, then the MAC, then ANDROID_ID when both are
            // empty; the mac field keeps the raw MAC either way.
            if (!TextUtils.isEmpty(deviceID)) {
                macAddress = deviceID;
            }
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            jsonObject.put("device_id", macAddress);
            deviceInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    public static void endEvent(AnalyticsEvent event) {
        g.b(event.getEventName());
    }
}
