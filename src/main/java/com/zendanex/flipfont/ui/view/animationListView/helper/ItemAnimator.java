package com.zendanex.flipfont.ui.view.animationListView.helper;

import android.view.View;
import android.widget.AbsListView;

import com.zendanex.flipfont.constant.AnimationType;

/**
 * Animates the items of a list or grid in as they scroll into sight, with the chosen type.
 */
public final class ItemAnimator implements AbsListView.OnScrollListener {

	/**
	 * Milliseconds, as ViewPropertyAnimator.setDuration takes them.
	 */
	private static final int DURATION = 400;

	private AnimationType animationType = AnimationType.STANDARD;

	/** positions in sight after the last scroll; -1 before the first layout */
	private int firstVisible = -1;
	private int lastVisible = -1;

	public void setAnimationType(AnimationType animationType) {
		this.animationType = animationType;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// E.g. first 10 with 5 in sight gives 14.
		int last = firstVisibleItem + visibleItemCount - 1;
		// The items of the first layout come in without animation, only those a scroll brings.
		if (firstVisible != -1 && visibleItemCount > 0) {
			// Items above the old first one came in at the top; e.g. old 10..14, now 8..12
			// animates 8 and 9.
			for (int position = firstVisibleItem; position < Math.min(firstVisible, last + 1); position++) {
				// getChildAt counts among the shown children, so the position is made relative to
				// the first one in sight.
				animate(view.getChildAt(position - firstVisibleItem), -1);
			}
			// Items below the old last one came in at the bottom; e.g. old 10..14, now 12..16
			// animates 15 and 16.
			for (int position = Math.max(lastVisible + 1, firstVisibleItem); position <= last; position++) {
				animate(view.getChildAt(position - firstVisibleItem), 1);
			}
		}
		firstVisible = firstVisibleItem;
		lastVisible = last;
	}

	/**
	 * Only SLIDE_IN is used (see AnimationType); the other types leave the item still.
	 *
	 * @param direction 1 for an item coming in at the bottom, -1 at the top
	 */
	private void animate(View item, int direction) {
		if (item == null || animationType != AnimationType.SLIDE_IN) {
			return;
		}
		item.setTranslationY(item.getHeight() * direction);
		item.animate().setDuration(DURATION).translationY(0).start();
	}
}
