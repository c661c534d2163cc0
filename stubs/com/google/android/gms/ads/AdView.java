/*
 * Stand-in for the ad SDK's banner view, which can't be had here. It shows and loads no ad: it only
 * remembers the last request it was handed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public f_2 request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Would load a banner for the request. */
	public void a(f_2 request) {
		this.request = request;
	}
}
