// Stand-in for the image loader's task order (obfuscated com.c.a.b.a.h); names
// universal-image-loader's QueueProcessingType.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
	FIFO(QueueProcessingType.FIFO);

	public final QueueProcessingType type;

	h(QueueProcessingType type) {
		this.type = type;
	}
}
