package com.cysavan.whitepeble2;

/**
 * Shared holder of the running wallpaper. state is set only while the wallpaper's leaves exist, so
 * that Settings applies its changes to a running wallpaper alone.
 */
public class AppBrainState {
	private static AppBrainState instance = null;
	WallpaperListener state;

	public static AppBrainState getInstance() {
		if (instance == null) {
			instance = new AppBrainState();
		}
		return instance;
	}

	/** Applies the settings button's placement and visibility to the running wallpaper. */
	public void reset() {
		state.placeButton();
	}
}
