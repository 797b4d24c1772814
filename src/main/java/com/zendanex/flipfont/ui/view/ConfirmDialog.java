package com.zendanex.flipfont.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Dialog with a title, a text and one button (tv_button) or two buttons (tv_left, tv_right). Each
 * button gets the given listener, which tells the buttons apart by their ids and dismisses the
 * dialog itself.
 * 
 */
public class ConfirmDialog extends Dialog {
	/** Context */
	private Context context;
	/** layout of the dialog */
	private int layoutId;
	/** string id of the title */
	private int titleId;
	/** the text */
	private CharSequence text;
	/** string id of the only button's text, 0 in the two-button form */
	private int buttonId;
	/** string ids of the two buttons' texts, 0 in the one-button form */
	private int leftId;
	private int rightId;
	/** listener of the buttons */
	private View.OnClickListener listener;

	/**
	 * one-button dialog, text given as a string id
	 */
	public ConfirmDialog(Context context, int theme, int layoutId, int titleId, int textId, int buttonId,
			View.OnClickListener listener) {
		// The text is resolved here, so textId must name a string resource.
		this(context, theme, layoutId, titleId, context.getString(textId), buttonId, listener);
	}

	/**
	 * one-button dialog, text given as a String
	 */
	public ConfirmDialog(Context context, int theme, int layoutId, int titleId, String text, int buttonId,
			View.OnClickListener listener) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
		this.titleId = titleId;
		this.text = text;
		this.buttonId = buttonId;
		this.listener = listener;
	}

	/**
	 * two-button dialog
	 */
	public ConfirmDialog(Context context, int theme, int layoutId, int titleId, int textId, int leftId,
			int rightId, View.OnClickListener listener) {
		// Passes 0 as the single button's text so tv_button is left alone. leftId and rightId are
		// set before onCreate reads them.
		this(context, theme, layoutId, titleId, context.getString(textId), 0, listener);
		this.leftId = leftId;
		this.rightId = rightId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout decides the form. It must contain tv_title and tv_content, plus whichever
		// button views it uses.
		setContentView(layoutId);
		((TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_title"))).setText(titleId);
		TextView contentView = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, "tv_content"));
		contentView.setText(text);
		// long texts (the disclaimer, the debug info) scroll inside the text view
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		setButton("tv_button", buttonId);
		setButton("tv_left", leftId);
		setButton("tv_right", rightId);
	}

	/**
	 * give the button its text and the listener; a button the form doesn't use is left alone
	 */
	private void setButton(String name, int textId) {
		TextView button = (TextView) findViewById(ResUtils.getResId(context, ResourceType.ID, name));
		// All three buttons are tried in both forms. The unused ids are 0, so those views, if
		// present, keep the layout's text and get no listener.
		if (null != button && 0 != textId) {
			button.setText(textId);
			button.setOnClickListener(listener);
		}
	}
}
