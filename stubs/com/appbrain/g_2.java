/*
 * Stand-in for the ad SDK's entry point, which can't be had here. It shows and loads no ad: it only
 * remembers the activity that each call was handed.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class g_2 {
	private static final Offers offers = new Offers();

	/** Would start the SDK for this context. */
	public static void b(Context context) {
	}

	public static Offers a() {
		return offers;
	}

	public static class Offers {
		public Activity interstitialShown;
		public Activity offerWallShown;

		/** Would show an interstitial as the activity closes. */
		public void b(Activity activity) {
			interstitialShown = activity;
		}

		/** Would open the free-apps offer wall over the activity. */
		public void c(Activity activity) {
			offerWallShown = activity;
		}
	}
}
