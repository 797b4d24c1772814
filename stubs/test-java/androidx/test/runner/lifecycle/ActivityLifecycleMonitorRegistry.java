// Stand-in for androidx.test:monitor's ActivityLifecycleMonitorRegistry: holds the monitor Robolectric registers.
package androidx.test.runner.lifecycle;

public final class ActivityLifecycleMonitorRegistry {
	private static ActivityLifecycleMonitor monitor;

	private ActivityLifecycleMonitorRegistry() {
	}

	public static synchronized ActivityLifecycleMonitor getInstance() {
		if (monitor == null) {
			throw new IllegalStateException("No activity lifecycle monitor registered");
		}
		return monitor;
	}

	public static synchronized void registerInstance(ActivityLifecycleMonitor monitor) {
		ActivityLifecycleMonitorRegistry.monitor = monitor;
	}
}
