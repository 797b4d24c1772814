// Stand-in for the ad request (no ad service here): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
