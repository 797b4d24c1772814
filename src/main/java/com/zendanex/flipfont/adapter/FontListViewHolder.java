/*
 * Holds the TextView of one FontListAdapter row, kept as that row's tag.
 */
package com.zendanex.flipfont.adapter;

import android.widget.TextView;

public final class FontListViewHolder {
	
	final FontListAdapter adapter;
	
	public FontListViewHolder(FontListAdapter adapter)

	{
		this.adapter= adapter;
	}

	public   TextView	fontText;
}
