/*
 * Callbacks for HttpRequestTask: onStart when reading begins, onSuccess with the text, onFailure
 * with a code.
 */
package com.zendanex.flipfont.net;

public interface RequestCallback {

	public abstract void onSuccess(String url, String result);

	public abstract void onFailure(String url, int code);

	public abstract void onStart(String url);

}
