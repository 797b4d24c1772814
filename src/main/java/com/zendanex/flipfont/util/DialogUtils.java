package com.zendanex.flipfont.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.ui.view.ConfirmDialog;

/**
 * DialogUtils.java is toolkit for dialog.
 * 
 */
public final class DialogUtils {
	/** short toast */
	private static Toast shortToast;
	/** long toast */
	private static Toast longToast;

	/**
	 * show 免責聲明
	 * 
	 * @param context
	 *            上下文
	 * @param listener
	 *            响应事件
	 * @return 对话框
	 */
	public static ConfirmDialog showDisclaimerDialog(Context context, View.OnClickListener listener) {
		ConfirmDialog dialog = new ConfirmDialog(context, ResUtils.getResId(context,
				ResourceType.STYLE, "CustomDialog"), ResUtils.getResId(context,
				ResourceType.LAYOUT, "dialog_with_one_button"), ResUtils.getResId(context,
				ResourceType.STRING, "tit_disclaimer"), ResUtils.getResId(context,
				ResourceType.STRING, "help_text"), ResUtils.getResId(context, ResourceType.STRING,
				"dia_close"), listener);
		// The dialog can't be dismissed by touching outside it, only through its button or the
		// back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
	
	/**
	 * show debug dialog
	 * 
	 * @param context
	 *            context
	 * @param listener
	 *            listener
	 * @param log
	 *            extra text appended to the debug info
	 * @return dialog
	 */
	public static ConfirmDialog showDebugDialog(Context context, View.OnClickListener listener, String log) {
		// The message lists the stored metadata values from the manifest under their key names.
		String message = "Debug info:\n";

		message = StringUtils.concat(message, "PackageName:",
				StringUtils.getPackageInfo(context).packageName, "\n");
		message = StringUtils.concat(
				message,
				"AppName:",
				context.getString(ResUtils.getResId(context, ResourceType.STRING,
						"app_name")), "\n");
		message = StringUtils.concat(message, "PackageVersionCode:",
				StringUtils.getPackageInfo(context).versionCode, "\n");
		message = StringUtils.concat(message, "PackageVersionName:",
				StringUtils.getPackageInfo(context).versionName, "\n");
		message = StringUtils.concat(message, "UMENG_APPKEY:",
				StringUtils.getMetaData(context, "UMENG_APPKEY"), "\n");
		message = StringUtils.concat(message, "FLURRY_API_KEY:",
				StringUtils.getMetaData(context, "FLURRY_API_KEY"), "\n");
		message = StringUtils.concat(message, "GA_TRACK_ID:",
				StringUtils.getMetaData(context, "GA_TRACK_ID"), "\n");
		// The log is appended only when it is non-empty, with no trailing newline added.
		if (!StringUtils.isEmpty(log)) {
			message = StringUtils.concat(message, log);
		}
		ConfirmDialog dialog = new ConfirmDialog(context, ResUtils.getResId(context,
				ResourceType.STYLE, "CustomDialog"), ResUtils.getResId(context,
				ResourceType.LAYOUT, "dialog_with_one_button"), ResUtils.getResId(context,
				ResourceType.STRING, "tit_debug"), message, ResUtils.getResId(context,
				ResourceType.STRING, "dia_close"), listener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		return dialog;
	}

	/**
	 * display short toast
	 * 
	 * @param context
	 *            context
	 * @param text
	 *            text id
	 */
	public static void showShortToast(Context context, int text) {
		// One static Toast is reused, so repeated calls replace its text instead of queueing new
		// toasts. It keeps the application context of the first call's context.
		if (null == shortToast) {
			shortToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		// setText is needed because makeText sets the text only on the first call.
		shortToast.setText(text);
		shortToast.show();
	}

	/**
	 * display long toast
	 * 
	 * @param context
	 *            context
	 * @param text
	 *            text id
	 */
	public static void showLongToast(Context context, int text) {
		// This is the same single-instance reuse as the short toast, with its own static field.
		if (null == longToast) {
			longToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		}
		longToast.setText(text);
		longToast.show();
	}
}
