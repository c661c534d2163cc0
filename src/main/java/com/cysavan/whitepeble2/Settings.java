/*
 * Preference screen that also holds the live settings as static fields, which LeafManager and
 * others read directly. onSharedPreferenceChanged copies each change into the matching field; it
 * is registered in onCreate and removed in onDestroy. On pause, every field is written back under
 * its own s-prefixed key in the same preferences file. If the shared state holder has a state, the
 * state is reset and the leaves are resized.
 */
package com.cysavan.whitepeble2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.appbrain.g_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f_2;

public class Settings extends PreferenceActivity 
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * These defaults hold until onSharedPreferenceChanged sees the matching key.
	 */
	static int leavesQuantity = 7;
	static int leavesSpeed = 200;
	static int leavesSize = 2;
	static boolean leavesEnabled = true;
	static int curAppVersion;
	static boolean settingsShortcut = true;
	static boolean soundEnabled = false;
	static boolean touchEnabled = true;
	static boolean waterDropsEnabled = true;
	static float buttonPlacement = 0.075f;
	static int fps = 0;
	static boolean multicolor = true;
	/**
	 * Both fields are replaced in onCreate by the instances from getInstance, and onPause acts on
	 * those.
	 */
	private AppBrainState stateHolder = new AppBrainState();
	private LeafManager leafManager = new LeafManager();
	static boolean touchable = true;

    final void shareApp() {
    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    	shareIntent.setType("text/plain");
    	shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.wallpaper");
    	shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
    	//Add chooser to Intent
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    
	@Override
	public void onBackPressed() {
        g_2.a().b(this);
		finish();
	}  
    
/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	// The theme is set before super.onCreate so it applies to the window being created.
    	this.setTheme(android.R.style.Theme_Black);
        super.onCreate(savedInstanceState);

        g_2.b(this);
        // The file name must be set before addPreferencesFromResource so the preference widgets
        // use the same file that onPause writes.
        getPreferenceManager().setSharedPreferencesName("applingwhitepebble2a");
        
        addPreferencesFromResource(R.xml.wallpaper_settings);
        setContentView(R.layout.main);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        stateHolder = AppBrainState.getInstance();
        leafManager = LeafManager.getInstance();
        AdView adview = this.findViewById(R.id.adView);
        adview.a(new f_2().a());
        // Copied here so onPause saves it with the other values.
        curAppVersion = LiveWallpaper.appVersion;
        // findPreference returns null for a key missing from wallpaper_settings, so each of these
        // keys must exist there.
        final Preference shareButton = findPreference("cbp_share");
        shareButton.setOnPreferenceClickListener(new ShareClickListener(this));
        final Preference freeApps = findPreference("cbp_free_apps");
        freeApps.setOnPreferenceClickListener(new FreeAppsClickListener(this));
        final Preference settingsInfo = findPreference("checkBoxSettingsInfo");
        settingsInfo.setOnPreferenceClickListener(new SettingsInfoClickListener(this));
    }

    @Override
    protected void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {    	
    	Log.i(">>>>>>>>>>>>>>","Settings.onPause");
        super.onPause();
    	// commit writes synchronously, so the values are saved before pausing finishes.
    	SharedPreferences preferences = getSharedPreferences("applingwhitepebble2a", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sMulticolor", multicolor);
        editor.putBoolean("sTouchable", touchable);
        editor.putInt("sLeavesQuantity", leavesQuantity);
        editor.putInt("sLeavesSpeed", leavesSpeed);
        editor.putInt("sLeavesSize", leavesSize);
        editor.putBoolean("sTouch", touchEnabled);
        editor.putBoolean("sSound", soundEnabled);
        editor.putBoolean("sWaterDrops", waterDropsEnabled);
        editor.putBoolean("sSettingsShortcut", settingsShortcut);
        editor.putInt("sCurAppVersion", curAppVersion);
        editor.putFloat("sButtonPlacement", buttonPlacement);
        editor.putInt("sFps", fps);
        editor.putBoolean("sMulticolor", multicolor);
        editor.commit();
        // Only when the state holder has a state are it reset and the leaves resized, so new size
        // and quantity settings show right after leaving settings.
        if (stateHolder.state != null) {
        	stateHolder.reset();
        	leafManager.resizeLeaves();
        }
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences p, String key) {
    	// Only the key that changed is read again. List preferences store strings, so numeric
    	// values are parsed, and a non-numeric string throws NumberFormatException.
    	if (key.equals("cbp_leaves")) {
    		leavesEnabled = p.getBoolean("cbp_leaves", true);
    	}
    	if (key.equals("list_leaves_quantity")) {
    		leavesQuantity = Integer.parseInt(p.getString("list_leaves_quantity","8"));
    	}
    	if (key.equals("list_leaves_speed")) {
    		leavesSpeed = Integer.parseInt(p.getString("list_leaves_speed", "200"));
    	}
    	if (key.equals("list_leaves_size")) {
    		leavesSize = Integer.parseInt(p.getString("list_leaves_size", "1"));
    	}
    	if (key.equals("cb_touch")) {
    		touchEnabled = p.getBoolean("cb_touch",true);
    	}
    	if (key.equals("cb_sound")) {
    		soundEnabled = p.getBoolean("cb_sound",true);
    	}
    	if (key.equals("cb_waterdrops")) {
    		waterDropsEnabled = p.getBoolean("cb_waterdrops",true);
    	}
    	if (key.equals("lp_buttons")) {
    		buttonPlacement = Float.parseFloat(p.getString("lp_buttons", "0.125"));
    	}
    	if (key.equals("lp_fps")) {
    		fps = Integer.parseInt(p.getString("lp_fps", "29"));
    	}
    	if (key.equals("cbp_multicolor")) {
    		multicolor = p.getBoolean("cbp_multicolor",true);
    	}
    	if (key.equals("cbp_touchable")) {
    		touchable = p.getBoolean("cbp_touchable",true);
    	}    	
    }
}
