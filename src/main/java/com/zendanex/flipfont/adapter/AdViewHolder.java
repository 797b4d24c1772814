/*
 * Holds the image view of one ad row in FontPreviewAdapter, kept as that row's tag.
 */
package com.zendanex.flipfont.adapter;

import com.zendanex.flipfont.ui.view.CustomImageView;

final class AdViewHolder {
	
	final FontPreviewAdapter adapter;
	AdViewHolder(FontPreviewAdapter adapter)

	{
		this.adapter = adapter;
	}
	CustomImageView image;
}
