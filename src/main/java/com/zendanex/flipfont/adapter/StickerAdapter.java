/*
 * Supplies a fixed set of twelve stickers decoded from raw resources. The constructor looks up
 * sticker00 through sticker11 by name and pairs each with a scale factor. getView decodes the
 * sticker image into an ImageView, sampled for a square whose side is 75 converted by
 * DensityUtils.dpToPx. It tags the view with its Sticker, so whoever handles the click can read
 * the resource id, scale and name.
 */
package com.zendanex.flipfont.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DensityUtils;
import com.zendanex.flipfont.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public final class StickerAdapter extends BaseAdapter {
	
	private Context		context;
	private List<Sticker> stickers;

	public StickerAdapter(Context context) {
		this.context = context;
		stickers = new ArrayList<Sticker>();
		// The order here is the display order. The float is each sticker's scale, stored on the
		// Sticker for other code to read; this adapter does not use it.
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker00"), 0.60f, "sticker00"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker01"), 0.30f, "sticker01"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker02"), 1f, "sticker02"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker03"), 0.30f, "sticker03"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker04"), 0.25f, "sticker04"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker05"), 0.35f, "sticker05"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker06"), 0.50f, "sticker06"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker07"), 0.50f, "sticker07"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker08"), 0.25f, "sticker08"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker09"), 0.25f, "sticker09"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker10"), 1.00f, "sticker10"));
		stickers.add(new Sticker(this,ResUtils.getResId(this.context, ResourceType.RAW, "sticker11"), 1.00f, "sticker11"));
	}

	@Override
	public int getCount() {
		return stickers == null ? 0 : stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return getStickerAt(position);
	}

	private Sticker getStickerAt(int position) {
		// Positions at or past the end give null.
		return position < getCount() ? stickers.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view;
		// Any ImageView handed back by the list is reused. Anything else is replaced with a new
		// one.
		if (convertView != null && convertView instanceof ImageView) {
			view = (ImageView) convertView;
		} else {
			view = new ImageView(context);
		}
		final int stickerSize = DensityUtils.dpToPx(context.getResources(), 75);
		// The image is decoded from the raw stream on every bind, sampled for the square computed
		// on the line above. Nothing is cached between binds.
		view.setImageBitmap(BitmapUtils.decodeSampledStream(context, context.getResources().openRawResource(getStickerAt(position).resId), stickerSize, stickerSize));
		// setPadding takes raw pixels, so this padding does not scale with screen density.
		view.setPadding(5, 5, 5, 5);
		// The tag is the Sticker object itself, not its position.
		view.setTag(getStickerAt(position));

		return view;
	}
}
