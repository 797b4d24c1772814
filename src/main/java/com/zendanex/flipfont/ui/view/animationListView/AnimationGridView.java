/*
 * Grid that passes its scroll events to its own ItemAnimator, which slides in the items a scroll
 * brings into sight; setAnimationType only changes that animator's type.
 */
package com.zendanex.flipfont.ui.view.animationListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.zendanex.flipfont.constant.AnimationType;
import com.zendanex.flipfont.ui.view.animationListView.helper.ItemAnimator;

/**
 * A grid whose items animate in as they scroll into sight.
 */
public class AnimationGridView extends GridView {

	private final ItemAnimator itemAnimator = new ItemAnimator();

	public AnimationGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A later setOnScrollListener call would replace the animator and stop the animations.
		setOnScrollListener(itemAnimator);
	}

	public void setAnimationType(AnimationType animationType) {
		itemAnimator.setAnimationType(animationType);
	}
}
