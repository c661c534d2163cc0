/*
 * Copies the saved settings snapshot into Settings' statics in one pass. WallpaperListener.create
 * calls load before it builds the leaves and the button, so the saved quantity, size and placement
 * shape the first frame.
 */
package com.cysavan.whitepeble2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Loads the snapshot that Settings.onPause saves under the "s…" keys back into Settings' statics.
 * Where a key is missing, the current value stays.
 */
public class PreferenceStore {

	public void load() {
		// On Android this name is the SharedPreferences file that the tests write and read, so it
		// must match the name Settings.onPause saves under.
		Preferences p = Gdx.app.getPreferences("applingwhitepebble2a");
		Settings.multicolor = p.getBoolean("sMulticolor", Settings.multicolor);
		Settings.touchable = p.getBoolean("sTouchable", Settings.touchable);
		Settings.leavesQuantity = p.getInteger("sLeavesQuantity", Settings.leavesQuantity);
		Settings.leavesSpeed = p.getInteger("sLeavesSpeed", Settings.leavesSpeed);
		Settings.leavesSize = p.getInteger("sLeavesSize", Settings.leavesSize);
		Settings.touchEnabled = p.getBoolean("sTouch", Settings.touchEnabled);
		Settings.soundEnabled = p.getBoolean("sSound", Settings.soundEnabled);
		Settings.waterDropsEnabled = p.getBoolean("sWaterDrops", Settings.waterDropsEnabled);
		Settings.settingsShortcut = p.getBoolean("sSettingsShortcut", Settings.settingsShortcut);
		Settings.curAppVersion = p.getInteger("sCurAppVersion", Settings.curAppVersion);
		Settings.buttonPlacement = p.getFloat("sButtonPlacement", Settings.buttonPlacement);
		Settings.fps = p.getInteger("sFps", Settings.fps);
	}
}
