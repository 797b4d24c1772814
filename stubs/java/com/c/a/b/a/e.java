// Stand-in for the image loader's scale type (obfuscated com.c.a.b.a.e); names
// universal-image-loader's ImageScaleType.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
	IN_SAMPLE_POWER_OF_2(ImageScaleType.IN_SAMPLE_POWER_OF_2);

	public final ImageScaleType type;

	e(ImageScaleType type) {
		this.type = type;
	}
}
