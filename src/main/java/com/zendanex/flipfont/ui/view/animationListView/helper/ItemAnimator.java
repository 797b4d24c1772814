package com.zendanex.flipfont.ui.view.animationListView.helper;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;

import com.zendanex.flipfont.constant.AnimationType;

/**
 * Animates the items of a list or grid in as they scroll into sight, with the chosen type.
 */
public final class ItemAnimator implements AbsListView.OnScrollListener {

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
		int last = firstVisibleItem + visibleItemCount - 1;
		// The items of the first layout come in without animation, only those a scroll brings.
		if (firstVisible != -1 && visibleItemCount > 0) {
			for (int position = firstVisibleItem; position < Math.min(firstVisible, last + 1); position++) {
				animate(view.getChildAt(position - firstVisibleItem), position, -1);
			}
			for (int position = Math.max(lastVisible + 1, firstVisibleItem); position <= last; position++) {
				animate(view.getChildAt(position - firstVisibleItem), position, 1);
			}
		}
		firstVisible = firstVisibleItem;
		lastVisible = last;
	}

	/**
	 * @param direction 1 for an item coming in at the bottom, -1 at the top
	 */
	private void animate(View item, int position, int direction) {
		if (item == null || animationType == AnimationType.STANDARD) {
			return;
		}
		int width = item.getWidth();
		int height = item.getHeight();
		item.setPivotX(width / 2f);
		item.setPivotY(height / 2f);
		ViewPropertyAnimator animator = item.animate().setDuration(DURATION);
		switch (animationType) {
			case GROW:
				item.setScaleX(0.01f);
				item.setScaleY(0.01f);
				animator.scaleX(1).scaleY(1);
				break;
			case CARDS:
				item.setPivotY(direction > 0 ? 0 : height);
				item.setRotationX(90 * direction);
				animator.rotationX(0);
				break;
			case CURL:
				item.setPivotX(0);
				item.setRotationY(90);
				animator.rotationY(0);
				break;
			case WAVE:
				item.setTranslationX(-width);
				animator.translationX(0);
				break;
			case FLIP:
				item.setRotationX(-180 * direction);
				animator.rotationX(0);
				break;
			case FLY:
				item.setRotationX(135 * direction);
				item.setTranslationY(height * direction);
				animator.rotationX(0).translationY(0);
				break;
			case REVERSE_FLY:
				item.setRotationX(-135 * direction);
				item.setTranslationY(-height * direction);
				animator.rotationX(0).translationY(0);
				break;
			case HELIX:
				item.setRotationY(180 * direction);
				animator.rotationY(0);
				break;
			case FAN:
				item.setPivotX(0);
				item.setPivotY(0);
				item.setRotation(70 * direction);
				animator.rotation(0);
				break;
			case TILT:
				item.setScaleX(0.7f);
				item.setScaleY(0.7f);
				item.setTranslationY(height / 2f * direction);
				animator.scaleX(1).scaleY(1).translationY(0);
				break;
			case ZIPPER:
				item.setTranslationX(position % 2 == 0 ? -width : width);
				animator.translationX(0);
				break;
			case FADE:
				item.setAlpha(0);
				animator.alpha(1);
				break;
			case TWIRL:
				item.setRotationX(80 * direction);
				item.setRotationY(70);
				item.setRotation(10);
				animator.rotationX(0).rotationY(0).rotation(0);
				break;
			case SLIDE_IN:
				item.setTranslationY(height * direction);
				animator.translationY(0);
				break;
			default:
				break;
		}
		animator.start();
	}
}
