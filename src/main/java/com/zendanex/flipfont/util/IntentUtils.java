package com.zendanex.flipfont.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.zendanex.flipfont.constant.ResourceType;
import com.zendanex.flipfont.ui.activity.FeedBackActivity;

/**
 * IntentUtils.java is toolkit for opening other pages and apps.
 * 
 */
public final class IntentUtils {

	/** package of the Google Play store app */
	private static final String GOOGLE_PLAY = "com.android.vending";

	/** request code of the album; TextcuiteActivity.onActivityResult reads the picked image */
	public static final int REQUEST_ALBUM = 3;

	/**
	 * open the feedback page
	 * 
	 * @param context
	 *            context
	 */
	public static void openFeedback(Context context) {
		context.startActivity(new Intent(context, FeedBackActivity.class));
	}

	/**
	 * open the app's page in the market; a toast tells when there is no market app
	 * 
	 * @param activity
	 *            activity
	 * @param packageName
	 *            package of the app
	 */
	public static void openGooglePlay(Activity activity, String packageName) {
		if (!openMarketUrl(activity, StringUtils.concat("market://details?id=", packageName))) {
			// Shown only when no app at all can open the link.
			DialogUtils.showShortToast(activity, ResUtils.getResId(activity, ResourceType.STRING, "toa_no_market"));
		}
	}

	/** @see #openGooglePlay(Activity, String) */
	public static void openMarketApp(Activity activity, String packageName) {
		// Same as openGooglePlay; both names call the one path.
		openGooglePlay(activity, packageName);
	}

	/**
	 * open the market's home page; a toast tells when there is no market app
	 * 
	 * @param context
	 *            context
	 */
	public static void openMarketHome(Context context) {
		// The selector matches any app declaring the market category, so stores other than Google
		// Play can answer.
		Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET);
		// Needed because context may be no Activity; starting an activity from such a context
		// without NEW_TASK throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!start(context, intent)) {
			DialogUtils.showShortToast(context, ResUtils.getResId(context, ResourceType.STRING, "toa_no_market"));
		}
	}

	/**
	 * open the url with the market app (Google Play where it is installed)
	 * 
	 * @param activity
	 *            activity
	 * @param url
	 *            market:// or store url
	 * @return true when an app took it, false when none can open it
	 */
	public static boolean openMarketUrl(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Pinned so no chooser appears when several stores can open the link; without Google Play
		// any app for the url may take it.
		if (NetworkUtil.isPackageInstalled(activity, GOOGLE_PLAY)) {
			intent.setPackage(GOOGLE_PLAY);
		}
		return start(activity, intent);
	}

	/**
	 * open the system's settings where the font style is chosen
	 * 
	 * @param context
	 *            context
	 */
	public static void openSetFontPage(Context context) {
		Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The result is dropped: with no such settings screen nothing opens and nothing is shown.
		start(context, intent);
	}

	/** @see #openSetFontPage(Context) */
	public static void openFontSettings(Context context) {
		openSetFontPage(context);
	}

	/**
	 * start the given activity of another app when it is there
	 * 
	 * @param context
	 *            context
	 * @param packageName
	 *            package of the app
	 * @param className
	 *            class of the activity
	 * @return true when the activity is there (and was started), false otherwise
	 */
	public static boolean isActivityAvailable(Context context, String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(packageName, className);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This starts the activity when it resolves, so calling it just to check opens that app.
		return start(context, intent);
	}

	/**
	 * share a text through the app the user picks
	 * 
	 * @param context
	 *            context
	 * @param title
	 *            string id of the subject
	 * @param text
	 *            text to share
	 * @param chooserTitle
	 *            string id of the chooser's title
	 */
	public static void share(Context context, int title, String text, int chooserTitle) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// title and chooserTitle are string resource ids, not text; getString throws
		// Resources.NotFoundException for an unknown id.
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(title));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, context.getString(chooserTitle));
		chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/**
	 * let the user pick an image from the album; the result comes back with request code 3
	 * 
	 * @param activity
	 *            activity that receives the result
	 */
	public static void openAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// The result comes to the caller's onActivityResult under REQUEST_ALBUM, so no other
		// request there may use 3.
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * @return true when an activity took the intent
	 */
	private static boolean start(Context context, Intent intent) {
		// The lookup answers the common case without an exception; the catch still covers an
		// activity that goes away between lookup and start.
		if (null == intent.resolveActivity(context.getPackageManager())) {
			return false;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
