// Stand-in for the image loader's memory cache (obfuscated com.c.a.a.b.a.b); hands on to
// universal-image-loader's LruMemoryCache of the given size in bytes.
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public final class b extends LruMemoryCache {
	public b(int maxSize) {
		super(maxSize);
	}
}
