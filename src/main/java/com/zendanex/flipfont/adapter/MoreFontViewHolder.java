/*
 * Holds the image view of one MoreFontAdapter row, kept as that row's tag.
 */
package com.zendanex.flipfont.adapter;

import com.zendanex.flipfont.ui.view.CustomImageView;

final class MoreFontViewHolder {
	
	final MoreFontAdapter adapter;
	MoreFontViewHolder(MoreFontAdapter adapter) {
		this.adapter = adapter;
	}

	CustomImageView image;
}
