/*
 * Sends one blocking GET with the caller's user agent and follows its redirects.
 * MarketRedirectHandler reports Play store and market: targets to the listener through
 * RedirectTracker. Because client.execute blocks for up to the 60 second timeouts, call this off
 * the main thread. All exceptions are printed and swallowed, so the caller learns of results only
 * through onTrack.
 */
package com.zendanex.flipfont.net;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zendanex.flipfont.util.DebugLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class UrlLoader {

	public static void trackRequest(Context context, String userAgent,
			String url, final AdapterListener listener) {
		try {
			HttpGet mGet = new HttpGet(url);
			mGet.addHeader("User-Agent", userAgent);
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = tm.getSimCountryIso();
			// The SIM's country ISO code, such as us, is sent as the Accept-Language value.
			mGet.addHeader("Accept-Language", countryCode);
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			HttpClient client = new DefaultHttpClient(params);
			// A chain that revisits a URL is not rejected as circular, so redirects continue until
			// the client stops them.
			client.getParams().setParameter(
					ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
			MarketRedirectHandler mRedirectHandler = new MarketRedirectHandler(
					new RedirectTracker(listener));
			((AbstractHttpClient) client).setRedirectHandler(mRedirectHandler);
			HttpResponse res = client.execute(mGet);
			DebugLog.info(""
					+ res.getStatusLine().getStatusCode());
			// The connection manager is shut down only on success; an exception skips this line.
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
