/*
 * Click handler that sends the user to the system live wallpaper screen and then finishes the
 * redirect activity. Above API 15 it opens the change screen with this app's LiveWallpaper
 * component preselected. On older versions it opens the general chooser and shows a toast asking
 * the user to pick the app by name.
 */
package com.cysavan.whitepeble2;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class SetWallpaperListener implements View.OnClickListener {
    	final AppRedirection activity;
		SetWallpaperListener(AppRedirection activity) {
			this.activity = activity;
		}
		
    	@Override
    	public void onClick(View v){		
			Intent i = new Intent();	
			if( Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			{
				i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				String packageName = LiveWallpaper.class.getPackage().getName();
				String canonicalName = LiveWallpaper.class.getCanonicalName();
				i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, canonicalName));
			}
			else
			{
				i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				String msg = "Please select '" + activity.appName + "'!"; 
				Toast.makeText(activity.getApplicationContext(), msg, 10).show();			
			}
			
			activity.startActivityForResult(i, 0);
			activity.finish();
		}	    	
 }
