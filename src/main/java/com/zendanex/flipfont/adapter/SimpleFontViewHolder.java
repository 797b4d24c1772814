/*
 * Holds the two TextViews of one SimpleFontAdapter row, kept as that row's tag.
 */
package com.zendanex.flipfont.adapter;

import android.widget.TextView;

final class SimpleFontViewHolder {

	final SimpleFontAdapter adapter;

	SimpleFontViewHolder(SimpleFontAdapter adapter)

	{
		this.adapter = adapter;
	}
	TextView	previewText;
	TextView	signText;
}
