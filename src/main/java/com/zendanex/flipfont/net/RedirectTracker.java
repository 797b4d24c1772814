/*
 * Adapts a RedirectListener to an AdapterListener: each reported redirect URL goes to onTrack and
 * is then logged.
 */
package com.zendanex.flipfont.net;

import com.zendanex.flipfont.util.DebugLog;

final class RedirectTracker implements RedirectListener {

	final AdapterListener callback;

	RedirectTracker(AdapterListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onRedirect(String url) {
		callback.onTrack(url);
		DebugLog.debug("TrackGP....." + url);
	}
}
