// Stand-in for androidx.test:monitor's ActivityLifecycleCallback (Robolectric's FragmentController
// waits through it for its host activity to be created).
package androidx.test.runner.lifecycle;

import android.app.Activity;

public interface ActivityLifecycleCallback {
	void onActivityLifecycleChanged(Activity activity, Stage stage);
}
