/*
 * Shows a list of more fonts as images loaded from URLs and opens each font's store page when it
 * is tapped. setFonts swaps in a new list and redraws. getView binds each row's image through
 * ImageLoader with this adapter as the listener, and onLoadingComplete gives the bitmap's size to
 * the CustomImageView. onItemClick opens the font's Google Play URL and logs the click. If that
 * fails, it shows a toast instead.
 */
package com.zendanex.flipfont.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.model.MoreFontResponse;
import com.zendanex.flipfont.ui.view.CustomImageView;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DialogUtils;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.util.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MoreFontAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ImageLoadingListener {
	
	private Activity	activity;
	private Context		context;
	
	/**
	 * Null until setFonts is called, which makes the count 0.
	 */
	private List<MoreFontResponse> fonts;

	public MoreFontAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void setFonts(List<MoreFontResponse> fonts) {
		// Keeps the given list itself rather than a copy, so later changes to that list show up at
		// the next redraw. Passing null empties the list.
		this.fonts = fonts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fonts == null ? 0 : fonts.size();
	}

	@Override
	public Object getItem(int position) {
		return getFontAt(position);
	}

	private MoreFontResponse getFontAt(int position) {
		// Returns null for a null list or for a position at or past the end, so getView and
		// onItemClick skip such rows.
		if (fonts == null || position >= fonts.size()) {
			return null;
		}
		return fonts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreFontViewHolder holder = null;

		// Only a null convertView is inflated. A recycled row is expected to carry a
		// MoreFontViewHolder tag.
		if (convertView == null) {

			holder = new MoreFontViewHolder(this);
			convertView = View.inflate(context, ResUtils.getResId(context, ResourceType.LAYOUT, "list_item_more_font"), null);

			holder.image = (CustomImageView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_image"));
			convertView.setTag(holder);
		} else {
			holder = (MoreFontViewHolder) convertView.getTag();
		}

		MoreFontResponse moreFontResponse = getFontAt(position);
		if (moreFontResponse != null) {
			final ImageLoader imageLoader = ImageLoader.getInstance();
			// The image loader is set up here on first use.
			if (!imageLoader.isInited()) {
				BitmapUtils.initImageLoader(context);
			}
			imageLoader.displayImage(moreFontResponse.getUrl(), holder.image, this);
		}

		return convertView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Unlike the ad images in FontPreviewAdapter, no click handler is attached here. Taps
		// reach onItemClick through the list instead.
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			((CustomImageView) view).setImageSize(width, height);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MoreFontResponse moreFontResponse = getFontAt(position);
		// Rows without a Google Play URL do nothing.
		if (moreFontResponse != null && moreFontResponse.getGooglePlayUrl() != null) {
			// When openMarketUrl returns false, the click is not logged and the toa_no_market
			// string is shown as a short toast.
			if (IntentUtils.openMarketUrl(activity, moreFontResponse.getGooglePlayUrl())) {

				Map<String, String> attributes = new HashMap<String, String>();
				attributes.put("font's name:", moreFontResponse.getPackageName());
				Analytics.logEventWithParams(AnalyticsEvent.CLICK_LIST_ITEM_MORE_FONT, attributes);
			} else {
				DialogUtils.showShortToast(context, ResUtils.getResId(context, ResourceType.STRING, "toa_no_market"));
			}
		}
	}
}
