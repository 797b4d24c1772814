// Stand-in for androidx.test:monitor's ApplicationLifecycleMonitor (Robolectric 4.18.1 only registers one).
package androidx.test.runner.lifecycle;

public interface ApplicationLifecycleMonitor {
}
