/*
 * One entry of FontListAdapter: its typeface, which is null for the default entry or after a
 * failed load, and its asset path.
 */
package com.zendanex.flipfont.adapter;

import android.graphics.Typeface;

public final class FontItem {
	
	final FontListAdapter adapter;
	
	
	public FontItem(FontListAdapter adapter, Typeface typeface, String fontPath) {
		this.adapter = adapter;
		this.typeface = typeface;
		this.fontPath = fontPath;
	}

	public   Typeface	typeface;
	public   String		fontPath;
}
