package com.zendanex.flipfont.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * NetworkUtil.java is toolkit for the network and the device's phone state.
 * 
 */
public final class NetworkUtil {

	/**
	 * @return true when the active network is connected
	 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// isConnected also needs data to be able to pass; isNetworkAvailable below only asks
		// whether a connection is possible.
		return null != info && info.isConnected();
	}

	/**
	 * @return true when there is an active network and it is available
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return null != info && info.isAvailable();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service both checks answer false.
		return null == cm ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * The switch of mobile data is read through ConnectivityManager's hidden getMobileDataEnabled.
	 * 
	 * @return true when mobile data is switched on; false when it is off or can't be read
	 */
	public static boolean isMobileDataEnabled(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Called by reflection because the method is not public; Boolean.TRUE.equals also
			// reads a null result as false.
			Object enabled = ConnectivityManager.class.getMethod("getMobileDataEnabled").invoke(cm);
			return Boolean.TRUE.equals(enabled);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return the serial number (ICCID) of the SIM card, null when there is no SIM or it may not
	 *         be read
	 */
	public static String getIccId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getSimSerialNumber();
		} catch (Exception e) {
			// newer systems keep the serial from apps (SecurityException)
			return null;
		}
	}

	/**
	 * @return the first IPv4 address of the device that is not a loopback address, null when there
	 *         is none
	 */
	public static String getLocalIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces gives null when the device has no interfaces at all.
			while (null != interfaces && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// IPv6 addresses are skipped; with several IPv4 ones, the order the system
					// lists the interfaces decides which is returned.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any error is printed and answered with null, as when nothing is found.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return the language of the device's locale, e.g. "en"
	 */
	public static String getLanguage(Context context) {
		// Only the language, without the country: en-US and en-GB both give "en".
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * @return true when the package is installed on the device
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Flag 0 asks for no extra data; only whether the lookup succeeds matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
