package com.zendanex.flipfont.ui.view.expandListView;

import android.view.View;

/**
 * Told when a row of the list is expanded or collapsed by a tap.
 */
public interface ExpandItemClickListener {

	/**
	 * the row at this position was expanded; itemView is the tapped part of the row
	 */
	public abstract void onExpandedItemClick(View itemView, int position);

	/**
	 * the row at this position was collapsed back to its normal form
	 */
	public abstract void onNormalItemClick(View itemView, int position);

}
