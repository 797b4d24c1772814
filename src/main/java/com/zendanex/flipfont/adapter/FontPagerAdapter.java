package com.zendanex.flipfont.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendanex.flipfont.constant.AnimationType;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.DebugLog;
import com.zendanex.flipfont.util.ResUtils;
import com.zendanex.flipfont.ui.view.animationListView.AnimationGridView;
import com.zendanex.flipfont.ui.view.animationListView.AnimationListView;
import com.zendanex.flipfont.ui.view.animationListView.AnimationViewPager;
import com.zendanex.flipfont.ui.view.animationListView.helper.ViewPageOutlineContainer;

/**
 * 首页ViewPage 的 Adpter 只有字体预览和更多字体两页
 */
public class FontPagerAdapter extends PagerAdapter {

	private static final String TAG = FontPagerAdapter.class.getSimpleName();

	private Context context;

	private AnimationViewPager viewPager;

	private FontPreviewAdapter listAdapter;

	private MoreFontAdapter gridAdapter;

	public FontPagerAdapter(Context context, AnimationViewPager pager, FontPreviewAdapter listAdapter, MoreFontAdapter gridAdapter) {
		this.context = context;
		this.viewPager = pager;
		this.listAdapter = listAdapter;
		this.gridAdapter = gridAdapter;
	}

	// 只有两页
	@Override
	public final int getCount() {
		return 2;
	}

	// 创建指定位置的页面
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {

		View v = null;

		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch (position) {
		case 0:
			// Position 0 is the more-fonts grid and position 1 the preview list.
			v = inflate.inflate(ResUtils.getResourceId(context, ResourceType.LAYOUT, "list_more_font"), null, false);
			AnimationGridView gv = (AnimationGridView)v.findViewById(ResUtils.getResourceId(context, ResourceType.ID, "gv"));
			gv.setAnimationType(AnimationType.SLIDE_IN);
			gv.setAdapter(gridAdapter);
			gv.setOnItemClickListener(gridAdapter);
			break;

		case 1:
			v = inflate.inflate(ResUtils.getResourceId(context, ResourceType.LAYOUT, "list_font_preview"), null, false);
			AnimationListView alv = (AnimationListView)v.findViewById(ResUtils.getResourceId(context, ResourceType.ID, "aelv"));
			alv.setAnimationType(AnimationType.SLIDE_IN);
			alv.setAdapter(listAdapter);
			alv.setOnItemClickListener(listAdapter);
			break;

		}
		DebugLog.debug(TAG, "instantiateItem position:", position);
		container.addView(v);
		// Recording the page here is what lets destroyItem() find the same view again to remove it.
		viewPager.setPageView(v, position);
		return v;
	}

	// 判断页面View是否对应该对象
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		boolean r = true;
		// A page wrapped in ViewPageOutlineContainer is matched through its first child, since the
		// object returned from instantiateItem() is the inner page and not the wrapper.
		if (view instanceof ViewPageOutlineContainer) {
			if (((ViewPageOutlineContainer)view).getChildAt(0) != object) {
				r = false;
			}
		} else if (view != object) {
			r = false;
		}

		return r;
	}

	// 移除指定位置的页面
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// This depends on setPageView having recorded this position in instantiateItem(); neither the
		// container nor the object is searched for the view.
		container.removeView(viewPager.getPageView(position));
	}

}
