// Stand-in for androidx.test:monitor's IntentMonitorImpl: Robolectric 4.18.1 tells it each started intent;
// nothing here listens, so it keeps nothing.
package androidx.test.internal.runner.intent;

import android.content.Intent;

import androidx.test.runner.intent.IntentMonitor;

public final class IntentMonitorImpl implements IntentMonitor {
	public void signalIntent(Intent intent) {
	}
}
