package com.zendanex.flipfont.ui.view.animationListView.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of the AnimationViewPager put in a frame: its first child is the page itself.
 */
public class ViewPageOutlineContainer extends FrameLayout {

	/**
	 * Only passes the XML attributes on; the frame adds no drawing or layout of its own.
	 */
	public ViewPageOutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
