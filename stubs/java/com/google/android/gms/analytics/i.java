// Stand-in for the third analytics service's timing hit builder (obfuscated
// com.google.android.gms.analytics.i).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class i {
	private final Map<String, String> hit = new LinkedHashMap<>();

	public i() {
		hit.put("type", "timing");
	}

	public i a(String name) {
		hit.put("name", name);
		return this;
	}

	public i a(long millis) {
		hit.put("ms", String.valueOf(millis));
		return this;
	}

	public i e(String params) {
		hit.put("params", params);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return hit;
	}
}
