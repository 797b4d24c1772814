// Stand-in for the image loader's downloader (obfuscated com.c.a.b.d.a_2); hands on to
// universal-image-loader's BaseImageDownloader. The (context, byte) form is the same downloader
// (the byte is only the compiled code's marker argument).
package com.c.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public final class a_2 extends BaseImageDownloader {
	public a_2(Context context) {
		super(context);
	}

	public a_2(Context context, byte marker) {
		this(context);
	}
}
