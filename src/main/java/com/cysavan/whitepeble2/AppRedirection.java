/*
 * Shows a thank-you screen naming the app and wires three buttons to listener objects that each
 * receive this activity. One button picks the live wallpaper, one opens settings and one triggers
 * an ad action. The listeners read appName and may finish this activity, so appName must be set in
 * onCreate before any click can arrive.
 */
package com.cysavan.whitepeble2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.appbrain.g_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f_2;

public class AppRedirection extends Activity {
	String appName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app_redirect);
        g_2.b(this);

		appName = getString(R.string.app_name);  
		AdView adview = this.findViewById(R.id.adView);
	    adview.a(new f_2().a());
		// Get the text field and set the text
	    TextView tv = findViewById(R.id.simpletext);
		StringBuilder textToShow = new StringBuilder();
		
		textToShow.append("Thank you for installing '"+ appName + "' live wallpaper! \n\n");
		textToShow.append("Tap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper.");
					
		// Display the text
		tv.setText(textToShow);
    	// Each id must exist in layout_app_redirect, or findViewById returns null and setting the
    	// listener throws.
    	Button btnSet = findViewById(R.id.button1);
    	btnSet.setOnClickListener(new SetWallpaperListener(this));
    	Button btnSettings = findViewById(R.id.button2);
    	btnSettings.setOnClickListener(new OpenSettingsListener(this));
    	Button btnAd = findViewById(R.id.button3);
    	btnAd.setOnClickListener(new ShowAdListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
}
