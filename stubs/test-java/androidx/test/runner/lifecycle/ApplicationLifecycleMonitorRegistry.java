// Stand-in for androidx.test:monitor's ApplicationLifecycleMonitorRegistry.
package androidx.test.runner.lifecycle;

public final class ApplicationLifecycleMonitorRegistry {
	private static ApplicationLifecycleMonitor monitor;

	private ApplicationLifecycleMonitorRegistry() {
	}

	public static synchronized void registerInstance(ApplicationLifecycleMonitor monitor) {
		ApplicationLifecycleMonitorRegistry.monitor = monitor;
	}
}
