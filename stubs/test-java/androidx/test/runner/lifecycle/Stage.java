// Stand-in for androidx.test:monitor's Stage (an activity's lifecycle stage), as Robolectric 4.18.1 uses it.
package androidx.test.runner.lifecycle;

public enum Stage {
	PRE_ON_CREATE, CREATED, STARTED, RESUMED, PAUSED, STOPPED, RESTARTED, DESTROYED
}
