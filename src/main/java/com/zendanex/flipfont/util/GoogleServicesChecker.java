/*
 * Checks whether Google Play services are usable on this device, reports the raw status to
 * analytics, and returns true only when the status is 0.
 */
package com.zendanex.flipfont.util;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zendanex.flipfont.constant.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class GoogleServicesChecker {

    private static final String TAG = GoogleServicesChecker.class.getSimpleName();

    public static final boolean isGoogleServiceAvailable( Context context ) {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable( context );
        Map<String,String> params = new HashMap<>();
        // Codes 0 to 3 are the ConnectionResult values SUCCESS, SERVICE_MISSING,
        // SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_DISABLED; any other code is reported as
        // NOT_KNOW. The map key includes its trailing colon.
        switch (status) {
            case 0:
                params.put("google services status:", "SUCCESS");
                break;
            case 1:
                params.put("google services status:", "SERVICE_MISSING");
                break;
            case 2:
                params.put("google services status:", "SERVICE_VERSION_UPDATE_REQUIRED");
                break;
            case 3:
                params.put("google services status:", "SERVICE_DISABLED");
                break;
            default:
                params.put("google services status:", "NOT_KNOW");
                break;
        }
        Analytics.logEventWithParams(AnalyticsEvent.GOOGLE_SERVICE_STATUS,params);
        // Every non-zero status returns false, including ones the user could resolve, such as code
        // 2 (an outdated services version). Whether the status is recoverable affects only the log
        // line.
        if( status != 0 ) {
            // Only log when the error cannot be resolved by the user
            if( !GooglePlayServicesUtil.isUserRecoverableError( status ) ) {
                DebugLog.info( TAG, "This device is not supported google service." );
            }
            return false;
        }
        return true;
    }
}
