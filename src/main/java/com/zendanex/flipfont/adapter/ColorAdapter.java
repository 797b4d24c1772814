package com.zendanex.flipfont.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.DensityUtils;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Colour picker list: one square per text colour. Each item's tag is its colour, and the selected
 * index gets a framed background.
 */
public final class ColorAdapter extends BaseAdapter {

	/** the colours offered, white (the text's starting colour) first */
	private static final int[]	COLORS	= { 0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
			0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFEC407A, 0xFF6D4C41, 0xFF9E9E9E };

	private Context				context;
	/**
	 * Starts at 0, so white is selected until setSelectedIndex is called.
	 */
	private int					selectedIndex;

	public ColorAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置选中的颜色
	 */
	public void setSelectedIndex(int index) {
		// Any index outside 0..11 leaves no square framed.
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return COLORS.length;
	}

	@Override
	public Object getItem(int position) {
		return COLORS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view;
		// Only colour squares are reused: their tag is an Integer.
		if (convertView instanceof ImageView && convertView.getTag() instanceof Integer) {
			view = (ImageView) convertView;
		} else {
			view = new ImageView(context);
			// The square is 50 dp with 6 dp of padding on each side, so the colour fills 38 dp and
			// the frame background shows in the 6 dp around it.
			int size = DensityUtils.dpToPx(context.getResources(), 50);
			view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			int padding = DensityUtils.dpToPx(context.getResources(), 6);
			view.setPadding(padding, padding, padding, padding);
		}
		view.setImageDrawable(new ColorDrawable(COLORS[position]));
		if (position != this.selectedIndex) {
			// Resource 0 clears the background, so a reused square that was selected loses its
			// frame.
			view.setBackgroundResource(0);
		} else {
			view.setBackgroundResource(ResUtils.getResId(context, ResourceType.DRAWABLE, "bg_frame_white"));
		}
		// The Integer tag carries the colour and is what lets the view be reused above.
		view.setTag(COLORS[position]);

		return view;
	}
}
