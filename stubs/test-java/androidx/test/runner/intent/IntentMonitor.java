// Stand-in for androidx.test:monitor's IntentMonitor (Robolectric 4.18.1 only registers one).
package androidx.test.runner.intent;

public interface IntentMonitor {
}
