package com.cysavan.whitepeble2;

import android.preference.Preference;

import com.appbrain.g_2;

class FreeAppsClickListener implements Preference.OnPreferenceClickListener {
	final Settings activity;
	FreeAppsClickListener(Settings activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Hands the activity to g_2, as the post-install screen's third button does.
		g_2.a().c(activity);
		return true;
	}
}
