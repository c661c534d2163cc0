/*
 * Click handler for the settings button: starts the Settings activity in a new task, then finishes
 * the redirect activity.
 */
package com.cysavan.whitepeble2;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
    	final AppRedirection activity;
    	OpenSettingsListener(AppRedirection activity) {
    		this.activity = activity;
    	}
    	
    	@Override
    	public void onClick(View v){		
    		Intent intent = new Intent(activity.getBaseContext(), Settings.class);
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		activity.startActivity(intent);
    		activity.finish();
		}	    	
 }
