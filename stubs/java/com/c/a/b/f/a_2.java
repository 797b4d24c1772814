// Stand-in for the image loader's loading listener (obfuscated com.c.a.b.f.a_2); f_2 hands the
// callbacks of universal-image-loader's ImageLoadingListener on to it.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
	/** Loading started. */
	void a();

	/** Loading completed: the view and the loaded bitmap. */
	void a(View view, Bitmap bitmap);

	/** Loading failed. */
	void b();

	/** Loading was cancelled. */
	void c();
}
