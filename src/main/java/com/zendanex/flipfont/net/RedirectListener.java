/*
 * Receives a redirect target that MarketRedirectHandler chooses to report.
 */
package com.zendanex.flipfont.net;

public interface RedirectListener {

	public abstract void onRedirect(String url);

}
