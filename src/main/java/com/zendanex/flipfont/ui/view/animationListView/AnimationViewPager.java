package com.zendanex.flipfont.ui.view.animationListView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * The pager of the main screen. It keeps the view of each page by position, so that its adapter
 * can remove a page again.
 */
public class AnimationViewPager extends ViewPager {

	private final SparseArray<View> pageViews = new SparseArray<View>();

	public AnimationViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the pager adapter; a new adapter keeps the page that was showing.
	 */
	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Read before super.setAdapter, which starts the pager over at the first page; false then
		// jumps back without the scroll animation.
		int page = getCurrentItem();
		super.setAdapter(adapter);
		setCurrentItem(page, false);
	}

	public void setPageView(View view, int position) {
		// Keyed by position: a second view for the same position replaces the first, and
		// getPageView gives null for a position never set.
		pageViews.put(position, view);
	}

	public View getPageView(int position) {
		return pageViews.get(position);
	}
}
