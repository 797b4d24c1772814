package com.zendanex.flipfont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.ResUtils;

import java.util.List;

/**
 * Feedback reasons, one row each, with a check box. The checked states are read from the list the
 * caller passes in, which the caller keeps changing; notifyDataSetChanged shows the new states.
 */
public final class CheckListAdapter extends BaseAdapter {

	private Context			context;
	/**
	 * the reason texts, from the string array feedback_reasons
	 */
	private String[]		reasons;
	private List<Boolean>	checkedItems;

	public CheckListAdapter(Context context, List<Boolean> checkedItems) {
		this.context = context;
		this.checkedItems = checkedItems;
		this.reasons = context.getResources().getStringArray(
				ResUtils.getResId(context, ResourceType.ARRAY, "feedback_reasons"));
	}

	@Override
	public int getCount() {
		// The row count follows the checked states, not the reasons, so the caller's list must
		// hold one entry per reason. A null list shows no rows.
		return checkedItems == null ? 0 : checkedItems.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is the row's Boolean check state, not its reason text.
		return checkedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					ResUtils.getResId(context, ResourceType.LAYOUT, "list_item_check"), parent, false);
		}
		TextView reasonText = (TextView) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_content"));
		CheckBox checkBox = (CheckBox) convertView.findViewById(ResUtils.getResId(context, ResourceType.ID, "cb_check"));
		reasonText.setText(reasons[position]);
		// Set on every call, because a reused row still shows the check state of the row it last
		// held.
		checkBox.setChecked(checkedItems.get(position));
		return convertView;
	}
}
