/*
 * Stand-in for the ad SDK's banner request builder, which can't be had here. The request it builds
 * is the builder itself, and nothing is sent anywhere.
 */
package com.google.android.gms.ads;

public class f_2 {
	/** Builds the request that AdView.a takes. */
	public f_2 a() {
		return this;
	}
}
