package com.cysavan.whitepeble2;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * settingsShortcut is the one static that no key sets: the checkbox sets it here, and the
 * wallpaper shows its settings button only while it is true.
 */
class SettingsInfoClickListener implements Preference.OnPreferenceClickListener {
	final Settings activity;
	SettingsInfoClickListener(Settings activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Settings.settingsShortcut = ((CheckBoxPreference) preference).isChecked();
		return true;
	}
}
