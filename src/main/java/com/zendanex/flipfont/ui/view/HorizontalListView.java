package com.zendanex.flipfont.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An AdapterView that lays its items out in one row, scrolled sideways with the finger. A tap on an
 * item calls the item click listener with that item's view.
 * 
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	/** the adapter of the items */
	private ListAdapter adapter;
	/** how far the row is scrolled to the left, in px */
	private int offset;
	/** how far the row can be scrolled */
	private int maxOffset;
	/** the item views must be got from the adapter again */
	private boolean dataChanged;
	private GestureDetector detector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The views are rebuilt on the next layout, not here.
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes the detector keep receiving the gesture, so the
				// later scroll and tap are reported.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so a drag to the left gives a
				// positive dx and scrolls further into the row.
				scrollRow((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// The child index equals the adapter position, because onLayout adds one
						// child per item, in order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * show the items of another adapter, from the start of the row
	 */
	public void changeAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Reset so the new items start at the left edge.
		offset = 0;
		// the views of the old adapter are not handed to the new one
		removeAllViewsInLayout();
		dataChanged = true;
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int height = bottom - top;
		if (dataChanged) {
			dataChanged = false;
			// each item gets its old view back to rebind
			List<View> old = new ArrayList<View>();
			for (int i = 0; i < getChildCount(); i++) {
				old.add(getChildAt(i));
			}
			removeAllViewsInLayout();
			int count = adapter == null ? 0 : adapter.getCount();
			for (int i = 0; i < count; i++) {
				// Item i is offered the view item i had before. An adapter must check the type of
				// the view it is given.
				View child = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				// The width bound Integer.MAX_VALUE >> 2 is large enough for any item, yet still
				// fits the 30 bits a MeasureSpec holds for a size.
				child.measure(measureSpec(params.width, Integer.MAX_VALUE >> 2), measureSpec(params.height, height));
			}
		}
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are centred vertically: a 40 px child in a 100 px row sits at top 30.
			int childTop = (height - child.getMeasuredHeight()) / 2;
			child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// The full row width minus the view's width, never negative: items totalling 900 px in a
		// 600 px view scroll 300 px.
		maxOffset = Math.max(0, x + offset - (right - left));
	}

	private static int measureSpec(int size, int max) {
		if (size >= 0) {
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		}
		// WRAP_CONTENT gets AT_MOST the bound; MATCH_PARENT gets exactly the bound.
		return MeasureSpec.makeMeasureSpec(max, size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY
				: MeasureSpec.AT_MOST);
	}

	private void scrollRow(int dx) {
		// Clamped to the range 0..maxOffset.
		int target = Math.max(0, Math.min(maxOffset, offset + dx));
		if (target != offset) {
			for (int i = 0; i < getChildCount(); i++) {
				// The children are shifted rather than laid out again. This matches the next
				// layout, which starts at -offset.
				getChildAt(i).offsetLeftAndRight(offset - target);
			}
			offset = target;
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
