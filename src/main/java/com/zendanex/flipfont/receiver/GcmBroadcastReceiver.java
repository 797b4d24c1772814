package com.zendanex.flipfont.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import com.zendanex.flipfont.service.GcmIntentService;

/**
 * Receives the push intent and hands it to GcmIntentService, holding a wake lock so the device
 * stays awake until the service calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    /** extra of the service intent holding the id of its wake lock */
    private static final String EXTRA_WAKE_LOCK_ID = "com.zendanex.flipfont.wakelockid";

    /** a lock is released after this time even if the service never reports back */
    private static final long WAKE_LOCK_TIMEOUT = 60 * 1000;

    /** wake locks held for started services, by id */
    private static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<PowerManager.WakeLock>();

    private static int nextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Naming GcmIntentService in this package makes startService run that service, whatever
        // component the push intent named.
        ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        // Reports success to the sender when the broadcast is ordered.
        setResultCode(Activity.RESULT_OK);
    }

    /**
     * start the service of the intent, holding a wake lock until completeWakefulIntent
     * 
     * @return the started service, or null where it could not be started (no lock is then held)
     */
    private static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (activeWakeLocks) {
            // Ids start at 1 and wrap back to 1 on overflow, because completeWakefulIntent reads 0
            // as "no lock".
            int id = nextId;
            nextId++;
            if (nextId <= 0) {
                nextId = 1;
            }

            // The id goes in before the start, so the service's intent carries it back to
            // completeWakefulIntent.
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            ComponentName comp = context.startService(intent);
            if (comp == null) {
                // Nothing was started, so no lock is taken; the id is simply spent.
                return null;
            }

            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "flipfont:gcm");
            // Without reference counting, a single release frees the lock, with no count to
            // balance.
            wakeLock.setReferenceCounted(false);
            // The timeout of 60 * 1000 ms releases the lock if the service never calls
            // completeWakefulIntent.
            wakeLock.acquire(WAKE_LOCK_TIMEOUT);
            activeWakeLocks.put(id, wakeLock);
            return comp;
        }
    }

    /**
     * release the wake lock taken for the intent when its service was started
     * 
     * @param intent
     *            the intent the service was started with
     * @return true if a lock was held for it
     */
    public static boolean completeWakefulIntent(Intent intent) {
        final int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (activeWakeLocks) {
            PowerManager.WakeLock wakeLock = activeWakeLocks.get(id);
            if (wakeLock == null) {
                // the intent was completed already
                return false;
            }
            wakeLock.release();
            activeWakeLocks.remove(id);
            return true;
        }
    }
}
