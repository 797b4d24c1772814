/*
 * Lists font previews as read-only rows, each showing its description and sign in its own asset
 * typeface. The list is given once in the constructor and kept as it is. On first use, getView
 * inflates a row with two TextViews and keeps them in a SimpleFontViewHolder tag. It fills them
 * again on every bind.
 */
package com.zendanex.flipfont.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.util.List;

public final class SimpleFontAdapter extends BaseAdapter {
	
	private Context					context;
	private List<FontPreview>	previews;

	public SimpleFontAdapter(Context context, List<FontPreview> previews) {
		this.context = context;
		this.previews = previews;
	}

	@Override
	public int getCount() {
		return previews == null ? 0 : previews.size();
	}

	@Override
	public Object getItem(int position) {
		return getPreview(position);
	}

	private FontPreview getPreview(int position) {
		// Positions at or past the end give null, and getView skips those rows.
		return position < previews.size() ? previews.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleFontViewHolder holder = null;

		// Only a null convertView is inflated. A recycled row is expected to carry a
		// SimpleFontViewHolder tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new SimpleFontViewHolder(this);

			convertView = inflater.inflate(ResUtils.getResId(context, ResourceType.LAYOUT, "list_item_simple_font_preview_font"), null, false);
			holder.previewText = (TextView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_preview_font"));
			holder.signText = (TextView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_sign"));
			convertView.setTag(holder);
		} else {
			holder = (SimpleFontViewHolder) convertView.getTag();
		}

		FontPreview fontPreview = getPreview(position);
		if (fontPreview != null) {
			holder.previewText.setText(fontPreview.getDesc());
			holder.signText.setText(fontPreview.getSign());

			// 设置字体
			Typeface typeface = Typeface.createFromAsset(context.getAssets(),
					StringUtils.concat("fonts/", fontPreview.getTypefaceName(), ".ttf"));
			// The typeface comes from fonts/<typeface name>.ttf and is loaded again on every bind.
			// Both text lines share it.
			holder.previewText.setTypeface(typeface);
			holder.signText.setTypeface(typeface);
		}

		return convertView;
	}
}
