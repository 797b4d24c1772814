// Stand-in for the property animator (obfuscated com.b.a.u_2); hands on to the framework's
// android.animation.ObjectAnimator.
package com.b.a;

import android.animation.ObjectAnimator;

public final class u_2 {
	final ObjectAnimator animator;

	private u_2(ObjectAnimator animator) {
		this.animator = animator;
	}

	/** Animates the float property of target through the values. */
	public static u_2 a(Object target, String propertyName, float... values) {
		return new u_2(ObjectAnimator.ofFloat(target, propertyName, values));
	}

	/** Takes the start values from the target (the caller gives them too, so they agree). */
	public void e() {
		animator.setupStartValues();
	}
}
