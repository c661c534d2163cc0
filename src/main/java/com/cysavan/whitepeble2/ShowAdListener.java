/*
 * Click handler for the third redirect button; it passes the activity to g_2.a().c and, unlike the
 * other listeners, does not finish it.
 */
package com.cysavan.whitepeble2;

import android.view.View;

import com.appbrain.g_2;

class ShowAdListener implements View.OnClickListener {
	    	final AppRedirection activity;
	    	ShowAdListener(AppRedirection activity) {
	    		this.activity = activity;
	    	}
	    	
	    	@Override
	    	public void onClick(View v){
                g_2.a().c(activity);
			}	    	
}
