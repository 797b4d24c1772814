/*
 * A Runnable that passes the adapter's context, a user agent string, a preview's URL and the
 * adapter itself to UrlLoader.trackRequest, so that the call can run on a thread other than the
 * one that started it.
 */
package com.zendanex.flipfont.adapter;

import com.zendanex.flipfont.net.UrlLoader;
import com.zendanex.flipfont.model.FontPreview;

final class FetchUrlTask implements Runnable {
	
	final FontPreviewAdapter adapter;

    final FontPreview preview;

    final String userAgent;

	FetchUrlTask(FontPreviewAdapter adapter, String ua, FontPreview preview) {
		this.adapter = adapter;
		this.userAgent = ua;
		this.preview = preview;
	}
	
    @Override
    public final void run() {
    	UrlLoader.trackRequest(adapter.context,userAgent,preview.getUrl(),adapter.self);
    }
}
