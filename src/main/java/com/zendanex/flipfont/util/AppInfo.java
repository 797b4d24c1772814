package com.zendanex.flipfont.util;

import android.content.Context;

/**
 * AppInfo.java reads this app's version.
 * 
 */
public final class AppInfo {

	/**
	 * @return the versionCode of the manifest
	 */
	public static int getVersionCode(Context context) {
		// getPackageInfo throws IllegalStateException instead of returning null, so this never has
		// to check for null.
		return StringUtils.getPackageInfo(context).versionCode;
	}
}
