package com.zendanex.flipfont.adapter;

import android.widget.TextView;

/**
 * View holder for the preview and sign text views.
 */
final class SimpleFontViewHolder {

	final SimpleFontAdapter adapter;

	SimpleFontViewHolder(SimpleFontAdapter context)

	{
		adapter = context;
	}
	TextView	previewText;
	TextView	signText;
}
