package com.zendanex.flipfont.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.c.a.b.f_2;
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

/**
 * Grid of more-font banners loaded through the image loader. Tapping one opens its store link.
 */
public final class MoreFontAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, com.c.a.b.f.a_2 {
	
	private Activity	activity;
	private Context		context;
	
	private List<MoreFontResponse> fonts;

	public MoreFontAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * The list is kept by reference, not copied, and null shows as empty.
	 */
	public void setFonts(List<MoreFontResponse> fonts) {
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
		// A null list or a position past the end returns null, so callers skip the row.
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
			final f_2 d = f_2.a();
			// The shared image loader is initialised on first use.
			if (!d.b()) {
				BitmapUtils.initImageLoader(context);
			}
			d.a(moreFontResponse.getUrl(), holder.image, this);
		}

		return convertView;
	}

	@Override
	public void a() {

	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}

	@Override
	public void a(android.view.View view, android.graphics.Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			((CustomImageView) view).setImageSize(width, height);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MoreFontResponse moreFontResponse = getFontAt(position);
		// The analytics event is logged only when a market app accepted the URL. Otherwise a
		// no-market message is shown.
		if (moreFontResponse != null && moreFontResponse.getGooglePlayUrl() != null) {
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
