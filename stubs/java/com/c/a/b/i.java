// Stand-in for the image loader's configuration builder (obfuscated com.c.a.b.i); hands on to
// universal-image-loader's ImageLoaderConfiguration.Builder. The caller's plain switches are
// taken as: a() loading threads below normal priority, b() one cached size per image in memory,
// c() write debug logs; d() builds.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class i extends ImageLoaderConfiguration.Builder {
	public i(Context context) {
		super(context);
	}

	public i a() {
		threadPriority(Thread.NORM_PRIORITY - 2);
		return this;
	}

	public i b() {
		denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public i c() {
		writeDebugLogs();
		return this;
	}

	public i a(ImageDownloader downloader) {
		imageDownloader(downloader);
		return this;
	}

	public i a(com.c.a.b.a.h order) {
		tasksProcessingOrder(order.type);
		return this;
	}

	public i a(d_2 options) {
		defaultDisplayImageOptions(options.options);
		return this;
	}

	public i a(MemoryCache cache) {
		memoryCache(cache);
		return this;
	}

	public i a(DiskCache cache) {
		diskCache(cache);
		return this;
	}

	public i a(ImageDecoder decoder) {
		imageDecoder(decoder);
		return this;
	}

	/** Builds the configuration. */
	public g_2 d() {
		return new g_2(build());
	}
}
