/*
 * Turns a list of font names into rows that each show text in that font, with one row highlighted
 * as the selected one. The constructor loads every typeface from the app's assets at once and puts
 * a default entry with no typeface at position 0. As a result, each row's position is one more
 * than the index of its name in the given list. setSelectedIndex redraws the list, so getView
 * moves the highlight background to the new row.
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
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class FontListAdapter extends BaseAdapter {
	
	private Context				context;
	private List<FontItem>		fonts;
	/**
	 * Starts at 0, so the default entry is highlighted until setSelectedIndex is called.
	 */
	private int					selectedIndex;

	public FontListAdapter(Context context, ArrayList<String> fontPaths) {
		this.context = context;
		loadFonts(fontPaths);
	}

	private void loadFonts(ArrayList<String> fontPaths) {
		// Rebuilds the list from the start. A null list of names leaves only the default entry.
		fonts = new ArrayList<FontItem>();
		// 默认项
		fonts.add(new FontItem(this,null, "default"));

		if (fontPaths != null) {
			for (String font : fontPaths) {
				// A name such as "abc" becomes the asset path "fonts/abc.ttf", and that path is
				// what the FontItem keeps.
				font = StringUtils.concat("fonts/", font, ".ttf");
				Typeface typeface = null;
				try {
					typeface = Typeface.createFromAsset(context.getAssets(), font);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// 加载失败，设置为null，显示默认项
				fonts.add(new FontItem(this,typeface, font));
			}
		}
	}

	/**
	 * 设置选中的字体
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	private FontItem getFontAt(int index) {
		return index < getCount() ? fonts.get(index) : null;
	}

	@Override
	public int getCount() {
		return fonts == null ? 0 : fonts.size();
	}

	@Override
	public Object getItem(int position) {
		return getFontAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontListViewHolder holder = null;

		// A row is reused only when its tag is a FontListViewHolder. Any other view is replaced by
		// a newly inflated row.
		if (convertView != null && convertView.getTag() instanceof FontListViewHolder) {
			holder = (FontListViewHolder) convertView.getTag();
		} else {
			holder = new FontListViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(ResUtils.getResId(context, ResourceType.LAYOUT, "list_item_textcuite_font"), null, false);
			holder.fontText = (TextView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_font"));
			convertView.setTag(holder);
		}

		// Both branches set the background, because a recycled row may still carry the highlight
		// from another position.
		if (position != this.selectedIndex) {
			holder.fontText.setBackgroundResource(0);
		} else {
			holder.fontText.setBackgroundResource(ResUtils.getResId(context, ResourceType.DRAWABLE, "bg_frame_white"));
		}
		holder.fontText.setTypeface(getFontAt(position).typeface);

		return convertView;
	}

}
