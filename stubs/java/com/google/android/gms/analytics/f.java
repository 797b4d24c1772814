// Stand-in for the third analytics service's event hit builder (obfuscated
// com.google.android.gms.analytics.f).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f {
	private final Map<String, String> hit = new LinkedHashMap<>();

	public f() {
		hit.put("type", "event");
	}

	public f a(String category) {
		hit.put("category", category);
		return this;
	}

	public f b(String action) {
		hit.put("action", action);
		return this;
	}

	public f c(String label) {
		hit.put("label", label);
		return this;
	}

	public f e(String params) {
		hit.put("params", params);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return hit;
	}
}
