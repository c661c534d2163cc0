/*
 * Forwards a tap on the share preference to Settings.shareApp and reports the click as handled.
 */
package com.cysavan.whitepeble2;

import android.preference.Preference;

class ShareClickListener implements Preference.OnPreferenceClickListener {
	final Settings activity;
	ShareClickListener(Settings activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.shareApp();
		return true;
	}
}
