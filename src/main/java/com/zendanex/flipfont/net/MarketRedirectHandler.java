/*
 * Redirect handler for the Apache HTTP client that inspects each redirect target before deciding
 * to follow it. A market: link is passed to the listener and not followed. A link to the Play
 * store host is passed on and followed, and any other target is followed silently.
 */
package com.zendanex.flipfont.net;

import com.zendanex.flipfont.util.DebugLog;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public final class MarketRedirectHandler extends DefaultRedirectHandler {
	private final String host = "play.google.com";
	private RedirectListener listener;

	public MarketRedirectHandler(RedirectListener listener) {
		this.listener = listener;
	}

	@Override
	public final URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		return super.getLocationURI(response, context);
	}

	@Override
	public final boolean isRedirectRequested(HttpResponse response,
			HttpContext context) {
		// Non-redirect responses also end here: getLocationURI throws when there is no Location
		// header, and that exception, like a null scheme or host, is caught and yields false.
		try {
			URI url = super.getLocationURI(response, context);
			if (url != null) {
				if (url.getScheme().equals("market")) {
					// market links are reported and not followed
					DebugLog.debug("market....." + url);
					listener.onRedirect(url.toString());
					return false;
				} else {
					if (url.getHost().equals(host)) {
						listener.onRedirect(url.toString());
					}
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
