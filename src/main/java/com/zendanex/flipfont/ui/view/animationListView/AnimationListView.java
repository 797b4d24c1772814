package com.zendanex.flipfont.ui.view.animationListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zendanex.flipfont.constant.AnimationType;
import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.ui.view.animationListView.helper.ItemAnimator;
import com.zendanex.flipfont.ui.view.expandListView.ExpandItemClickListener;
import com.zendanex.flipfont.util.ResUtils;

/**
 * A list whose rows animate in as they scroll into sight. A row holding an "expandable" part under
 * its "item" part opens and closes it when tapped, one row at a time; an adapter that is an
 * ExpandItemClickListener is told of each change.
 */
public class AnimationListView extends ListView implements AbsListView.RecyclerListener {

	private final ItemAnimator itemAnimator = new ItemAnimator();

	/** the open row and its position, or null */
	private View expandedRow;
	private int expandedPosition = INVALID_POSITION;

	public AnimationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(itemAnimator);
		// Lets onMovedToScrapHeap close the open row before its view is reused for another
		// position.
		setRecyclerListener(this);
	}

	public void setAnimationType(AnimationType animationType) {
		itemAnimator.setAnimationType(animationType);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (view != null && findPart(view, "expandable") != null) {
			// Tapping the open row closes it; tapping another row closes the open one first, so at
			// most one row is open.
			if (view == expandedRow) {
				collapse();
			} else {
				collapse();
				findPart(view, "expandable").setVisibility(View.VISIBLE);
				expandedRow = view;
				expandedPosition = position;
				if (getAdapter() instanceof ExpandItemClickListener) {
					((ExpandItemClickListener) getAdapter()).onExpandedItemClick(findPart(view, "item"), position);
				}
			}
		}
		// The normal item click still runs after any expanding or collapsing, so an
		// OnItemClickListener sees every tap, rows with no expandable part included.
		return super.performItemClick(view, position, id);
	}

	/**
	 * A row leaving the screen, or rebound to other data, closes.
	 */
	@Override
	public void onMovedToScrapHeap(View view) {
		if (view == expandedRow) {
			collapse();
		}
	}

	/**
	 * Hides the part and tells the adapter before clearing the fields, since onNormalItemClick
	 * needs the old row and position.
	 */
	private void collapse() {
		if (expandedRow != null) {
			findPart(expandedRow, "expandable").setVisibility(View.GONE);
			if (getAdapter() instanceof ExpandItemClickListener) {
				((ExpandItemClickListener) getAdapter()).onNormalItemClick(findPart(expandedRow, "item"), expandedPosition);
			}
			expandedRow = null;
			expandedPosition = INVALID_POSITION;
		}
	}

	private View findPart(View row, String name) {
		// Gives null when the row has no view of that name; performItemClick relies on this to
		// pass plain rows by.
		return row.findViewById(ResUtils.getResId(getContext(), ResourceType.ID, name));
	}
}
