// Stand-in for the notification builder (obfuscated android.support.v4.app.ad); hands on to the
// framework's android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class ad {
	private final Notification.Builder builder;

	public ad(Context context) {
		// the app's icon stands as the small icon, which a notification must have to be shown
		builder = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon);
	}

	/** Sets the title. */
	public ad a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Sets the text. */
	public ad b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Sets the style. */
	public ad a(ac style) {
		builder.setStyle(style.style);
		return this;
	}

	/** Sets the intent sent when the notification is tapped. */
	public ad a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
