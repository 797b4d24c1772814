// Stand-in for the big-text notification style (obfuscated android.support.v4.app.ac); hands on to
// the framework's android.app.Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public final class ac {
	final Notification.BigTextStyle style = new Notification.BigTextStyle();

	/** Sets the long text. */
	public ac a(CharSequence text) {
		style.bigText(text);
		return this;
	}
}
