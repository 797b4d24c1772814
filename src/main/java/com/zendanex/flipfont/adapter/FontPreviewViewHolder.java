package com.zendanex.flipfont.adapter;

import android.widget.TextView;

/**
 * View holder for the two text views of a font row.
 */
final class FontPreviewViewHolder {
	
	final FontPreviewAdapter adapter;
	FontPreviewViewHolder(FontPreviewAdapter context)

	{
		adapter=context;
	}
	
	TextView previewText;
	TextView signText;
}
