// Stand-in for androidx.test:monitor's IntentMonitorRegistry.
package androidx.test.runner.intent;

public final class IntentMonitorRegistry {
	private static IntentMonitor monitor;

	private IntentMonitorRegistry() {
	}

	public static synchronized void registerInstance(IntentMonitor monitor) {
		IntentMonitorRegistry.monitor = monitor;
	}
}
