package com.zendanex.flipfont.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.util.ResUtils;

/**
 * Base dialog.
 * 
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
	/** Context */
	private Context context;

	/**
	 * Construct a new dialog
	 * 
	 * @param context
	 *            context
	 * @param theme
	 *            theme
	 */
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView and initData, because both look up views that
		// exist only after inflation.
		setContentView(getLayoutId());
		initView();
		initData();
	}

	@Override
	public void onClick(View v) {
		// Any view whose id matches one of the four cancel ids dismisses the dialog. The ids are
		// resolved by name on each click.
		if (v.getId() == ResUtils.getResId(context, "id", "ll_cancel")
				|| v.getId() == ResUtils.getResId(context, "id", "tv_cancel")
				|| v.getId() == ResUtils.getResId(context, "id", "iv_cancel")
				|| v.getId() == ResUtils.getResId(context, "id", "bt_cancel")) {
			this.dismiss();
		}
	}

	/**
	 * Get the layout Id
	 * 
	 * @return layout Id
	 */
	protected abstract int getLayoutId();

	/**
	 * Initialize the data
	 */
	protected abstract void initData();

	/**
	 * Initialize the view object.
	 */
	protected abstract void initView();

	/**
	 * Open activity
	 * 
	 * @param activity Activity used for the transition animation
	 * @param cls Class of the activity to open
	 */
	protected final void openActivity(Activity activity, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		// overridePendingTransition takes effect only when it is called right after startActivity,
		// so keep this order.
		context.startActivity(intent);
		// Slide transition between the activities
		activity.overridePendingTransition(ResUtils.getResourceId(context, ResourceType.ANIM, "from_right_to_current"),
				ResUtils.getResourceId(context, ResourceType.ANIM, "from_current_to_left"));
	}

	/**
	 * Set the click listener for all views
	 * 
	 * @param views views
	 */
	protected final void setClickListeners(View... views) {
		// Null views are skipped, so a subclass can pass views that its layout may not contain.
		for (View v : views) {
			if (v != null) {
				v.setOnClickListener(this);
			}
		}
	}
}
