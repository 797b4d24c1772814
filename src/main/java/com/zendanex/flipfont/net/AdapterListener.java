/*
 * Receives each redirect URL that a tracked request reports for tracking.
 */
package com.zendanex.flipfont.net;

public interface AdapterListener {

	public abstract void onTrack(String url);

}
