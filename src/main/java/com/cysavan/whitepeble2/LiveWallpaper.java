/*
 * Android live wallpaper service that hands rendering to a WallpaperListener built with this
 * service. It is configured to receive touch events and not to use the accelerometer or compass.
 * Its static screenWidth, screenHeight, appVersion and textureCache fields are read by LeafManager
 * and Settings, so they must hold real values before those classes use them.
 */
package com.cysavan.whitepeble2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class LiveWallpaper extends AndroidLiveWallpaperService 
{
	public static int screenWidth;
	public static int screenHeight;
	public static int appVersion;
    SpriteBatch batch;
    Texture foregroundTexture;
    Texture backgroundTexture;
	PerspectiveCamera camera;
	static Array textureCache = new Array();
	final String wallpaperName = "whitepebble";
	public PreferenceStore preferences = new PreferenceStore();
	TouchInput touchInput = new TouchInput();
	float timer;

	final int getAppVersionCode() {
		// Returns 0 when the package lookup fails, because the exception is swallowed.
		int appVersionCode=0;
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			appVersionCode = packageInfo.versionCode;
		} catch(PackageManager.NameNotFoundException e){}			
		return appVersionCode;
	}
	
	public void launchSettings(Class<?> cls) {
		Intent intent = new Intent(this.getBaseContext(), Settings.class);
		// A Service context has no task of its own, so starting an activity from it needs
		// NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@Override
    public void onCreateApplication() 
    {
		super.onCreateApplication();    	
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = false;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        // libGDX passes touch input to a live wallpaper only when this flag is set.
        cfg.getTouchEventsForLiveWallpaper = true;
        initialize(new WallpaperListener(this), cfg); 
    }
}
