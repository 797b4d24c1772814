/*
 * Feeds a list that mixes font previews and ads into a ListView and handles clicks on its rows.
 * setFontPreviews and setFontPreviewsWithAds fill one shared items list. getItemViewType tells
 * font rows (type 0) apart from ad rows (type 1), and getView binds each row to its holder. Font
 * rows load their typeface from assets and have an edit button that starts the editor activity for
 * a result. Ad images load through ImageLoader, which calls back into this adapter to size them
 * and make them clickable. Tapping a font row that has a URL runs FetchUrlTask on a new thread.
 * onTrack opens whatever URL it is given.
 */
package com.zendanex.flipfont.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zendanex.flipfont.constant.AnalyticsEvent;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.net.AdapterListener;
import com.zendanex.flipfont.model.FontPreview;
import com.zendanex.flipfont.model.FontPreviewAdResponse;
import com.zendanex.flipfont.ui.activity.EditFontPreviewActivity;
import com.zendanex.flipfont.ui.view.ConfirmDialog;
import com.zendanex.flipfont.ui.view.CustomImageView;
import com.zendanex.flipfont.ui.view.expandListView.ExpandItemClickListener;
import com.zendanex.flipfont.util.Analytics;
import com.zendanex.flipfont.util.BitmapUtils;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.IntentUtils;
import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontPreviewAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener, ImageLoadingListener, AdapterListener, ExpandItemClickListener {

	private static final String TAG = FontPreviewAdapter.class.getSimpleName();

	/** request code of the preview editor */
	public static final int REQUEST_EDIT = 2;
	/**
	 * Lets FetchUrlTask pass this adapter on to UrlLoader.trackRequest.
	 */
	FontPreviewAdapter	self = this
	;
	
	/**
	 * Package-visible so FetchUrlTask can hand it to UrlLoader. It is also used here for inflating
	 * rows, reading resources and starting activities.
	 */
	Context				context;
	private Activity	activity;
	/**
	 * Holds FontPreview and FontPreviewAdResponse objects in display order. The position in every
	 * callback is an index into this list.
	 */
	private List<Object>	items;
	private ConfirmDialog	dialog;

	/**
	 * The activity is kept for starting the editor for a result and for opening market pages. The
	 * context handles everything else.
	 */
	public FontPreviewAdapter(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.items = new ArrayList<Object>();
	}

	public void setFontPreviews(List<FontPreview> fontPreviewList) {
		// Replaces every item with font previews only, so any ads inserted earlier are dropped.
		this.items.clear();
		this.items.addAll(fontPreviewList);
		notifyDataSetChanged();
	}

	public void setFontPreviewsWithAds(List<FontPreview> fontPreviewList, List<FontPreviewAdResponse> adResponseList) {
		this.items.clear();
		// Fonts go in first. Then each ad is inserted in the order of the ad list.
		this.items.addAll(fontPreviewList);
		if (adResponseList != null) {
			// 按优先级插入广告，超出范围则追加到末尾
			for (FontPreviewAdResponse p : adResponseList) {
				// The priority is the target position in the list as it stands after the earlier
				// ads went in. A value that is not a number throws NumberFormatException. Example:
				// with 3 fonts and ads of priority 1 and then 10, the first ad lands at position
				// 1, making 4 items. The second is clamped to 4 and appended at the end.
				int n = Integer.parseInt(p.getPriority());
				if (n >= getCount()) {
					n = getCount();
					this.items.add(n, p);
				} else {
					this.items.add(n, p);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Any item that is not a FontPreview counts as an ad row. Positions past the end give -1.
		if (position < getCount()) {
			Object item = getItem(position);
			if (item instanceof FontPreview) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontPreviewViewHolder holder = null;
		AdViewHolder adHolder = null;

		Object item = getItem(position);

		// New rows are inflated according to the view type of this position. The holder goes into
		// the row's tag so that a recycled row can skip findViewById.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (getItemViewType(position)==0) {
				holder =new FontPreviewViewHolder(this) ;

				convertView = inflater.inflate(ResUtils.getResId(context, ResourceType.LAYOUT, "list_item_font_preview_font"), null, false);
				holder.previewText = (TextView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_preview_font"));
				holder.signText = (TextView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_sign"));
				holder.editView = convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_edit"));
				// The adapter itself is the click listener. onClick tells the edit button apart by
				// its id.
				holder.editView.setOnClickListener(this);
				convertView.setTag(holder);
			}
			if (getItemViewType(position)==1){
				adHolder = new AdViewHolder(this) ;

				convertView = inflater.inflate(ResUtils.getResId(context, ResourceType.LAYOUT, "list_item_font_preview_ad"), null, false);
				adHolder.image = (CustomImageView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "iv_image"));
				convertView.setTag(adHolder);
			}
		} else {
			if (getItemViewType(position)==0){
			holder = (FontPreviewViewHolder) convertView.getTag();}
			if (getItemViewType(position)==1){
				adHolder = (AdViewHolder) convertView.getTag();				
			}
		}

		if (getItemViewType(position)==0){
		FontPreview fontPreview = (FontPreview) item;
		if (fontPreview != null) {
			holder.previewText.setText(fontPreview.getDesc());
			holder.signText.setText(fontPreview.getSign());
			// The edit button finds its row again through this position.
			holder.editView.setTag(position);

			// 设置字体
			try {
				// The asset path is fonts/<typeface name>.ttf. If creating the typeface throws,
				// the error is logged and reported to analytics with the typeface name, and the
				// row is still shown.
				Typeface typeface = Typeface.createFromAsset(context.getAssets(), StringUtils.concat("fonts/", fontPreview.getTypefaceName(), ".ttf"));
				holder.previewText.setTypeface(typeface);
				holder.signText.setTypeface(typeface);
			} catch (Exception e) {
				DebugLog.error(TAG, e);

				Map<String, String> attributes = new HashMap<String, String>();
				attributes.put("typeface name:", fontPreview.getTypefaceName());
				Analytics.logEventWithParams(AnalyticsEvent.CANNOT_CREATE_TYPEFACE, attributes);
			}

			// Zero means no colour was given, so the row takes the layout's colours back.
			if (fontPreview.getColor() != 0) {
				holder.previewText.setTextColor(fontPreview.getColor());
				holder.signText.setTextColor(fontPreview.getColor());
			} else {
				holder.previewText.setTextColor(context.getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, "main_preview_text")));
				holder.signText.setTextColor(context.getResources().getColor(ResUtils.getResId(context, ResourceType.COLOR, "main_sign_text")));
			}

			// Only a positive scale changes the text size. For example, size 20 with scale 1.5
			// gives 30 sp on both lines. Otherwise the size is left as it was.
			if (fontPreview.getScale() > 0) {
				holder.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontPreview.getSize() * fontPreview.getScale());
				holder.signText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontPreview.getSize() * fontPreview.getScale());
			}
		}}
		if (getItemViewType(position)==1){
			FontPreviewAdResponse fontPreviewAdResponse = (FontPreviewAdResponse) item;
			if(fontPreviewAdResponse != null) {
				// The image loader is set up here on first use, so ad rows can be bound before
				// anything else has initialised it.
				final ImageLoader imageLoader = ImageLoader.getInstance();
				if (!imageLoader.isInited()) {
					BitmapUtils.initImageLoader(context);
				}
				// The Google Play URL is stored on the image's tag so that onClick can open it
				// when the image is tapped.
				adHolder.image.setTag(fontPreviewAdResponse.getGooglePlayUrl());

				// Passing this adapter as the listener sends the loaded bitmap to
				// onLoadingComplete.
				imageLoader.displayImage(fontPreviewAdResponse.getSoftPreview(), adHolder.image, this);
			}
		}
			
		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, and these shift whenever ads are inserted.
		return false;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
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
	public void onExpandedItemClick(View expandItem, int position) {
		// Switches the background of the row's "item" layout, searched under the clicked view's
		// parent, to the expanded style. It then logs a click event keyed by the sign for fonts or
		// by the app name for ads.
		Object obj = getItem(position);
		View item = (View) expandItem.getParent();
		View itemLayout = item.findViewById(ResUtils.getResId(context, ResourceType.ID, "item"));
		itemLayout.setBackgroundResource(ResUtils.getResId(context, ResourceType.DRAWABLE, "bg_list_item_font_preview_expand_bottom"));
		if (obj instanceof FontPreview) {
			FontPreview fontPreview = (FontPreview) obj;

			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("font's name:", fontPreview.getSign());
			Analytics.logEventWithParams(AnalyticsEvent.CLICK_LIST_ITEM_FONT_PREVIEW_FONT, attributes);
		}
		if (obj instanceof FontPreviewAdResponse) {
			FontPreviewAdResponse fontPreviewAdResponse = (FontPreviewAdResponse) obj;

			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("package's name:", fontPreviewAdResponse.getSoftName());
			Analytics.logEventWithParams(AnalyticsEvent.CLICK_LIST_ITEM_FONT_PREVIEW_AD, attributes);
		}
	}

	@Override
	public void onNormalItemClick(View normalItem, int position) {
		// Does the same as onExpandedItemClick, but restores the normal row background.
		Object obj = getItem(position);
		View item = (View) normalItem.getParent();
		View itemLayout = item.findViewById(ResUtils.getResId(context, ResourceType.ID, "item"));		
		itemLayout.setBackgroundResource(ResUtils.getResId(context, ResourceType.DRAWABLE, "bg_list_item_font_preview"));
		if (obj instanceof FontPreview) {
			FontPreview fontPreview = (FontPreview) obj;

			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("font's name:", fontPreview.getSign());
			Analytics.logEventWithParams(AnalyticsEvent.CLICK_LIST_ITEM_FONT_PREVIEW_FONT, attributes);
		}
		if (obj instanceof FontPreviewAdResponse) {
			FontPreviewAdResponse fontPreviewAdResponse = (FontPreviewAdResponse) obj;

			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("package's name:", fontPreviewAdResponse.getSoftName());
			Analytics.logEventWithParams(AnalyticsEvent.CLICK_LIST_ITEM_FONT_PREVIEW_AD, attributes);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// A click handler is attached only once a bitmap has arrived, so an ad whose image failed
		// or is still loading cannot be tapped. CustomImageView receives the bitmap's size in
		// pixels.
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			((CustomImageView) view).setImageSize(width, height);
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// 不支持当前应用
		if (v.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_left")) {
			IntentUtils.openMarketHome(context);
			dialog.dismiss();

			Analytics.logEvent(AnalyticsEvent.CLICK_DIALOG_NOT_SUPPORT_NO);
		}

		if (v.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_right")) {
			IntentUtils.openMarketApp(activity, "com.zendanex365.font");
			dialog.dismiss();

			Analytics.logEvent(AnalyticsEvent.CLICK_DIALOG_NOT_SUPPORT_YES);
		}

		// 编辑预览，结果回到Activity的onActivityResult
		if (v.getId() == ResUtils.getResId(context, ResourceType.ID, "tv_edit")) {
			// The tag is the position that getView stored on the button. The editor receives the
			// preview and that position under the two extra keys.
			int position = (Integer) v.getTag();
			Intent intent = new Intent(context, EditFontPreviewActivity.class);
			intent.putExtra("intent_font_preview", (FontPreview) getItem(position));
			intent.putExtra("intent_list_position", position);
			activity.startActivityForResult(intent, REQUEST_EDIT);
		}

		// 点击广告
		if (v.getId() == ResUtils.getResId(context, ResourceType.ID, "iv_image")) {
			// The tag holds the Google Play URL that getView set on the image.
			IntentUtils.openMarketUrl(activity, (String) v.getTag());
		}
	}

	@Override
	public void onTrack(String parbat) {
		// Opens the URL with ACTION_VIEW. When the com.android.vending package is installed, the
		// intent is aimed at its AssetBrowserActivity and started as a new task. The URL is then
		// logged to analytics.
		Uri parbatUri = Uri.parse(parbat);
		Intent parbatIntent = new Intent(Intent.ACTION_VIEW, parbatUri);
		if (NetworkUtil.isPackageInstalled(context, "com.android.vending")) {
			parbatIntent.setComponent(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"));
			parbatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(parbatIntent);

		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("parbat's url:", parbat);
		Analytics.logEventWithParams(AnalyticsEvent.CLICK_LIST_ITEM_FONT_PREVIEW_PARBAT, attributes);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only font rows with a non-empty URL react. Ad rows and rows with an empty URL return
		// without doing anything.
		Object obj = getItem(position);

		if (obj instanceof FontPreview) {
			FontPreview fontPreview = (FontPreview) obj;

			if (StringUtils.isEmpty(fontPreview.getUrl())) {
				return;
			}

			// A throwaway WebView is built only to read the default user agent string, and WebView
			// has to be created on the UI thread. The call to UrlLoader then runs on a new thread.
			WebView webView = new WebView(this.context);
			webView.layout(0, 0, 0, 0);
			WebSettings settings = webView.getSettings();
			final String ua = settings.getUserAgentString();
			new Thread(new FetchUrlTask(this, ua, fontPreview)).start();
		}
	}
}
