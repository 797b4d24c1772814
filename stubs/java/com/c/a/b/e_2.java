// Stand-in for the display options builder (obfuscated com.c.a.b.e_2); hands on to
// universal-image-loader's DisplayImageOptions.Builder. The caller's four plain switches are
// taken as: a() cache in memory, b() cache on disk, c() read EXIF orientation, d() clear the
// view before loading.
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public final class e_2 extends DisplayImageOptions.Builder {
	public e_2 a() {
		cacheInMemory(true);
		return this;
	}

	public e_2 b() {
		cacheOnDisk(true);
		return this;
	}

	public e_2 c() {
		considerExifParams(true);
		return this;
	}

	public e_2 d() {
		resetViewBeforeLoading(true);
		return this;
	}

	public e_2 a(com.c.a.b.a.e scaleType) {
		imageScaleType(scaleType.type);
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		bitmapConfig(config);
		return this;
	}

	public e_2 a(BitmapDisplayer displayer) {
		displayer(displayer);
		return this;
	}

	/** Builds the options. */
	public d_2 e() {
		return new d_2(build());
	}
}
