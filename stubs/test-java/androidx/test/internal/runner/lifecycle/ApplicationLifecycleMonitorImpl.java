// Stand-in for androidx.test:monitor's ApplicationLifecycleMonitorImpl: Robolectric 4.18.1 signals the
// application's stages to it; nothing here listens, so it keeps nothing.
package androidx.test.internal.runner.lifecycle;

import android.app.Application;

import androidx.test.runner.lifecycle.ApplicationLifecycleMonitor;
import androidx.test.runner.lifecycle.ApplicationStage;

public final class ApplicationLifecycleMonitorImpl implements ApplicationLifecycleMonitor {
	public void signalLifecycleChange(Application application, ApplicationStage stage) {
	}
}
