// Stand-in for androidx.test:monitor's InstrumentationRegistry (not served here): Robolectric 4.18.1
// registers its instrumentation through registerInstance. Test classpath only.
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {
	private static Instrumentation instrumentation;

	private InstrumentationRegistry() {
	}

	public static synchronized void registerInstance(Instrumentation instrumentation, Bundle arguments) {
		InstrumentationRegistry.instrumentation = instrumentation;
	}

	public static synchronized Instrumentation getInstrumentation() {
		if (instrumentation == null) {
			throw new IllegalStateException("No instrumentation registered");
		}
		return instrumentation;
	}
}
