// Stand-in for androidx.test:monitor's ApplicationStage, as Robolectric 4.18.1 uses it.
package androidx.test.runner.lifecycle;

public enum ApplicationStage {
	PRE_ON_CREATE, CREATED
}
