package com.zendanex.flipfont.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * StringUtils.java is toolkit for string
 * 
 */
public final class StringUtils {

	/**
	 * join the given values into one string, each written as String.valueOf writes it
	 * 
	 * @param args
	 *            values
	 * @return the joined string
	 */
	public static String concat(Object... args) {
		StringBuilder builder = new StringBuilder();
		for (Object arg : args) {
			// append writes null as "null"; e.g. concat("id=", null) gives "id=null".
			builder.append(arg);
		}
		return builder.toString();
	}

	/** @see #concat(Object...) */
	public static String join(Object... args) {
		// Same result as concat.
		return concat(args);
	}

	/** @see #concat(Object...) */
	public static String joinArgs(Object[] args) {
		// Same result as concat.
		return concat(args);
	}

	/**
	 * @return true when the text is null or has no characters
	 */
	public static boolean isEmpty(String text) {
		return null == text || text.length() == 0;
	}

	/**
	 * md5 digest of the text
	 * 
	 * @param text
	 *            text
	 * @return 32 lower-case hex digits, null for a null text
	 */
	public static String md5(String text) {
		if (null == text) {
			return null;
		}
		try {
			// UTF-8 bytes, so the digest is the same on every device whatever its default charset.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Each byte as two lower-case hex digits with the leading zero kept, e.g. 10 gives
				// "0a" and -1 gives "ff".
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 come with every Java platform, so these catches are not expected to
			// run.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param object
	 *            request entity
	 * @return the entity as JSON, its properties named as its getters name them
	 */
	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

	/**
	 * build a form body: the prefix (e.g. "param=") followed by the entity's JSON, URL-encoded
	 * 
	 * @param prefix
	 *            name of the form field with its "="
	 * @param object
	 *            request entity
	 * @return form body
	 */
	public static String buildParam(String prefix, Object object) {
		try {
			// Only the JSON is encoded, the prefix stays as given; URLEncoder writes spaces as
			// "+", as form bodies use.
			return concat(prefix, URLEncoder.encode(toJson(object), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the number rounded to a whole number, e.g. 80.4 gives "80"
	 */
	public static String formatNumber(float number) {
		// Halves round up: 80.5 gives "81", -0.5 gives "0".
		return String.valueOf(Math.round(number));
	}

	/**
	 * @return this app's package info
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// an app always finds its own package
			throw new IllegalStateException(e);
		}
	}

	/**
	 * read a meta-data value of the manifest's application
	 * 
	 * @param context
	 *            context
	 * @param key
	 *            name of the meta-data
	 * @return the value as a string, null where the manifest has none
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			Object value = null == metaData ? null : metaData.get(key);
			// A number or boolean value comes back as its text, e.g. an integer 5 as "5".
			return null == value ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
