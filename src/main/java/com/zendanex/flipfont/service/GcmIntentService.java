/*
 * Turns push messages into status-bar notifications, on the worker thread IntentService provides.
 * Only the RECEIVE action sets a message type, and a missing type counts as a plain "gcm" message.
 * Only that type, with non-empty extras, posts a notification of the raw extras, logs an analytics
 * event and then blocks for about 25 seconds. Every path ends by handing the intent back to
 * GcmBroadcastReceiver.
 */
package com.zendanex.flipfont.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.receiver.GcmBroadcastReceiver;
import com.zendanex.flipfont.ui.activity.MainActivity;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GcmIntentService extends IntentService {

    private static final String TAG = GcmIntentService.class.getSimpleName();
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging.getInstance(this);
        // Stays null for any other action, so the switch below is skipped.
        String messageType = null;

        final String action = intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            messageType = intent.getStringExtra("message_type");
            if (messageType == null)
            	messageType = "gcm";
        }

        // Deleted-message and send-error types fall through to the end untouched.
        if (!extras.isEmpty() && messageType != null) {
            switch (messageType) {
                case "deleted_messages":

                    break;
                case "send_error":

                    break;
                case "gcm":
                    String text = "Received: " + extras.toString();
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Tapping the notification opens MainActivity, with request code 0 and no
                    // flags.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(
                            this, MainActivity.class), 0);
                    // the app's icon stands as the small icon, which a notification must have to be shown
                    Notification.Builder mBuilder = new Notification.Builder(
                            this).setSmallIcon(getApplicationInfo().icon).setContentTitle("Flip Font")
                            .setStyle(new Notification.BigTextStyle().bigText(text))
                            .setContentText(text);
                    mBuilder.setContentIntent(contentIntent);
                    // The fixed id 1 makes each new message replace the one still showing, so at
                    // most one is visible.
                    notificationManager.notify(1, mBuilder.build());
                    
                    Analytics.logEvent(AnalyticsEvent.SHOW_NOTIFICATION);
                    
                    Log.i(TAG, "Received: " + extras.toString());
                    // Five passes of 5000 ms each keep the thread busy for about 25 seconds. An
                    // interrupt is swallowed and the loop carries on.
                    for (int i = 0; i < 5; i++) {
                        Log.i(TAG, "Working... " + (i + 1)
                                + "/5 @ " + SystemClock.elapsedRealtime());
                        try {
                            Thread.sleep(5000L);
                        } catch (InterruptedException e) {
                        }
                    }
                    Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                    break;
            }
        }
        // Runs after the switch, so ignored and empty messages reach it as well.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
    
}
