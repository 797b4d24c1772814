// Stand-in for the image loader (obfuscated com.c.a.b.f_2); hands on to universal-image-loader's
// ImageLoader (com.nostra13.universalimageloader).
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class f_2 extends ImageLoader {
	private static volatile f_2 instance;

	private f_2() {
	}

	/** The one image loader of the process. */
	public static f_2 a() {
		if (instance == null) {
			synchronized (f_2.class) {
				if (instance == null) {
					instance = new f_2();
				}
			}
		}
		return instance;
	}

	/** Whether a configuration has been given. */
	public boolean b() {
		return isInited();
	}

	/** Destroys the loader; it needs a new configuration before the next use. */
	public void c() {
		destroy();
	}

	/** Sets the loader up with the configuration. */
	public void a(g_2 config) {
		init(config.configuration);
	}

	/** Loads the image at url into view and tells the listener how it went. */
	public void a(String url, ImageView view, final com.c.a.b.f.a_2 listener) {
		displayImage(url, view, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.b();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(view, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.c();
			}
		});
	}
}
