package com.zendanex.flipfont.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * View holder for the views of a font row.
 */
final class FontPreviewViewHolder {
	
	final FontPreviewAdapter adapter;
	FontPreviewViewHolder(FontPreviewAdapter adapter)

	{
		this.adapter = adapter;
	}
	
	TextView previewText;
	TextView signText;
	View editView;
}
