// Stand-in for the animator set (obfuscated com.b.a.e); hands on to the framework's
// android.animation.AnimatorSet.
package com.b.a;

import android.animation.AnimatorSet;

public final class e {
	private final AnimatorSet set = new AnimatorSet();

	/** Adds the animation to the set. */
	public void a(u_2 animation) {
		set.play(animation.animator);
	}

	/** Starts the set. */
	public void a() {
		set.start();
	}
}
