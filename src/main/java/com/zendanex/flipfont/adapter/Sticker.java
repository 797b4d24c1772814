/*
 * Describes one sticker: its raw resource id, its scale factor, its name and the StickerAdapter
 * that created it.
 */
package com.zendanex.flipfont.adapter;

public final class Sticker {
	
	final StickerAdapter adapter;
 
	 Sticker(StickerAdapter adapter, int resId, float scale, String name) {
		this.adapter = adapter;
		this.resId = resId;
		this.scale = scale;
		this.name = name;
	}
	public  int		resId;
	public  float	scale;
	public  String	name;
 
}
