package com.zendanex.flipfont.util;

import android.content.Context;

import com.zendanex.flipfont.constant.ResourceType;

/**
 * ResUtils.java looks resources up by their names.
 */
public final class ResUtils {

	/**
	 * @return the id of the resource of the given type and name in this app's package, 0 where
	 *         there is none
	 */
	public static int getResId(Context context, String type, String name) {
		// Looked up by name at run time, so a misspelled name gives 0 instead of a build error;
		// only this app's package is searched.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResId(Context context, ResourceType type, String name) {
		// type.getValue() is passed on as the resource type name.
		return getResId(context, type.getValue(), name);
	}

	/**
	 * Same lookup as getResId(Context, ResourceType, String).
	 */
	public static int getResourceId(Context context, ResourceType type, String name) {
		return getResId(context, type, name);
	}

	/**
	 * Same lookup as getResId(Context, String, String).
	 */
	public static int getIdentifier(Context context, String type, String name) {
		return getResId(context, type, name);
	}
}
