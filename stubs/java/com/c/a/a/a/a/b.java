// Stand-in for the image loader's disk cache (obfuscated com.c.a.a.a.a.b); hands on to
// universal-image-loader's UnlimitedDiskCache in the given folder.
package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public final class b extends UnlimitedDiskCache {
	public b(File cacheDir) {
		super(cacheDir);
	}
}
