/*
 * Reads and writes the app's private shared preferences file, whose name is the app_name string
 * resource found through ResUtils. savePreferences stores a whole map in one commit, and
 * getIntPreference reads from the same file, so both must resolve the same name.
 */
package com.zendanex.flipfont.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zendanex.flipfont.constant.ResourceType;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PrefsUtil {

	public static final int getIntPreference(Context context, String key) {
		SharedPreferences pre = context.getSharedPreferences(context
				.getString(ResUtils.getResourceId(context, ResourceType.STRING, "app_name")), Context.MODE_PRIVATE);
		// A missing key reads as 0, so a stored 0 cannot be told apart from an absent key.
		return pre.getInt(key, 0);
	}

	public static final void savePreferences(Context context,
			Map<String, Object> map) {
		SharedPreferences pref = context.getSharedPreferences(context
				.getString(ResUtils.getResourceId(context, ResourceType.STRING, "app_name")), Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		Set<String> keys = map.keySet();
		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Object obj = map.get(key);
			// Values of any other type, including null and Double, are skipped without error.
			if (obj instanceof String) {
				editor.putString(key, (String) obj);
			} else if (obj instanceof Boolean) {
				editor.putBoolean(key, (Boolean) obj);
			} else if (obj instanceof Integer) {
				editor.putInt(key, (Integer) obj);
			} else if (obj instanceof Float) {
				editor.putFloat(key, (Float) obj);
			} else if (obj instanceof Long) {
				editor.putLong(key, (Long) obj);
			}
		}
		// commit writes synchronously, so this blocks the calling thread until the file is saved.
		editor.commit();
	}
}
