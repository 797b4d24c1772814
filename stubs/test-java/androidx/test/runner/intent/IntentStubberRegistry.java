// Stand-in for androidx.test:monitor's IntentStubberRegistry: nothing here stubs intents, so none is loaded
// and Robolectric starts every intent for real.
package androidx.test.runner.intent;

public final class IntentStubberRegistry {
	private static IntentStubber stubber;

	private IntentStubberRegistry() {
	}

	public static synchronized boolean isLoaded() {
		return stubber != null;
	}

	public static synchronized IntentStubber getInstance() {
		if (stubber == null) {
			throw new IllegalStateException("No intent stubber loaded");
		}
		return stubber;
	}
}
