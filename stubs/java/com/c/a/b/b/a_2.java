// Stand-in for the image loader's decoder (obfuscated com.c.a.b.b.a_2); hands on to
// universal-image-loader's BaseImageDecoder (the flag turns its logging on).
package com.c.a.b.b;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public final class a_2 extends BaseImageDecoder {
	public a_2(boolean loggingEnabled) {
		super(loggingEnabled);
	}
}
