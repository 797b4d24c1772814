package com.zendanex.flipfont.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Dialog with a title, a text field (et_content) and two buttons (tv_left, tv_right). The watcher
 * follows the field, its given text included; the listener gets the clicks of both buttons and
 * dismisses the dialog itself.
 * 
 */
public class InputDialog extends Dialog {
	/** Context */
	private Context context;
	/** layout of the dialog */
	private int layoutId;
	/** string id of the title */
	private int titleId;
	/** the text the field starts with */
	private String text;
	/** string ids of the two buttons' texts */
	private int leftId;
	private int rightId;
	/** watcher of the field */
	private TextWatcher watcher;
	/** listener of the buttons */
	private View.OnClickListener listener;

	/**
	 * The values are only stored here; the views are filled in onCreate, so the layout must hold
	 * views named tv_title, et_content, tv_left and tv_right.
	 */
	public InputDialog(Context context, int theme, int layoutId, int titleId, String text, int leftId,
			int rightId, TextWatcher watcher, View.OnClickListener listener) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
		this.titleId = titleId;
		this.text = text;
		this.leftId = leftId;
		this.rightId = rightId;
		this.watcher = watcher;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		((TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title"))).setText(titleId);
		EditText field = (EditText) findViewById(ResUtils.getResId(context, ResourceType.ID, "et_content"));
		// the watcher is added first, so it is told the starting text too
		field.addTextChangedListener(watcher);
		field.setText(text);
		// Puts the cursor after the starting text, so typing goes on from its end.
		field.setSelection(field.length());
		TextView left = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_left"));
		left.setText(leftId);
		// Both buttons share one listener, which has to tell them apart by the view it is given;
		// nothing in this class dismisses the dialog.
		left.setOnClickListener(listener);
		TextView right = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_right"));
		right.setText(rightId);
		right.setOnClickListener(listener);
	}
}
