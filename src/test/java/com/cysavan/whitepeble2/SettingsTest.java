/*
 * Drives the Settings preference screen under Robolectric. Each preference's change must land in
 * the static the wallpaper reads, and the share, free-apps and back actions must hand off. Pausing
 * saves the snapshot and, only while a wallpaper runs, applies it there. Each test starts from
 * reset statics and a fully set-up activity.
 */
package com.cysavan.whitepeble2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.appbrain.g_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	ActivityController<Settings> controller;
	Settings settings;

	@Before
	public void open() {
		GLRendererStandIn.resetStatics();
		controller = Robolectric.buildActivity(Settings.class).setup();
		settings = controller.get();
	}

	Preference find(String key) {
		return settings.findPreference(key);
	}

	/** A tap on the preference's row, as the list hands it on. */
	void click(String key) {
		// Uses the preference's order as the row position, which relies on each row sitting at its
		// preference's order.
		settings.getListView().performItemClick(null, find(key).getOrder(), 0);
	}

	@Test
	public void eachPreferenceSetsTheStaticTheWallpaperReads() {
		((CheckBoxPreference) find("cbp_leaves")).setChecked(false);
		((ListPreference) find("list_leaves_quantity")).setValue("15");
		((ListPreference) find("list_leaves_speed")).setValue("300");
		((ListPreference) find("list_leaves_size")).setValue("3");
		((CheckBoxPreference) find("cbp_multicolor")).setChecked(false);
		((CheckBoxPreference) find("cbp_touchable")).setChecked(false);
		((ListPreference) find("lp_buttons")).setValue("0.5");
		// Runs whatever the changes queued on the main looper before the statics are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Settings.leavesEnabled);
		assertEquals(15, Settings.leavesQuantity);
		assertEquals(300, Settings.leavesSpeed);
		assertEquals(3, Settings.leavesSize);
		assertFalse(Settings.multicolor);
		assertFalse(Settings.touchable);
		assertEquals(0.5f, Settings.buttonPlacement, 0f);
	}

	@Test
	public void shareOpensAChooserForPlainText() {
		click("cbp_share");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is a link, and only its scheme is checked.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
		assertEquals("Check out my new live wallpaper <3", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void freeAppsHandsTheScreenToTheAdSdk() {
		click("cbp_free_apps");
		assertSame(settings, g_2.a().offerWallShown);
	}

	@Test
	public void checkboxSwitchesTheWallpapersButton() throws Exception {
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			// The click only sets the static; the running wallpaper hides its button when the
			// activity pauses.
			click("checkBoxSettingsInfo");
			controller.pause();
			assertFalse(Settings.settingsShortcut);
			assertFalse(host.listener().button.isVisible());
			click("checkBoxSettingsInfo");
			// The activity must be resumed before it can pause again and reapply the change.
			controller.resume().pause();
			assertTrue(host.listener().button.isVisible());
		}
	}

	@Test
	public void leavingSavesTheSnapshotAndUpdatesTheRunningWallpaper() throws Exception {
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			((ListPreference) find("list_leaves_size")).setValue("3");
			((ListPreference) find("lp_buttons")).setValue("0.5");
			shadowOf(Looper.getMainLooper()).idle();
			controller.pause();
			SharedPreferences saved = settings.getSharedPreferences("applingwhitepebble2a", 0);
			assertEquals(3, saved.getInt("sLeavesSize", 0));
			assertEquals(0.5f, saved.getFloat("sButtonPlacement", 0), 0f);
			// Untouched values are saved too: quantity keeps the 7 that resetStatics set.
			assertEquals(7, saved.getInt("sLeavesQuantity", 0));
			assertTrue(saved.getBoolean("sSettingsShortcut", false));
			for (Leaf leaf : LeafManager.leaves) {
				// The leaves were resized to size 3 on pause, so each now stands at least 360
				// tall.
				assertTrue(leaf.sprite.getHeight() >= 3 * 300 * 0.4f);
			}
			// 0.5 of 800 gives 400, so the new placement reached the running button.
			assertEquals(400f, host.listener().button.getY(), 0f);
		}
	}

	@Test
	public void leavingWithNoWallpaperRunningLeavesTheLeavesAlone() {
		// No wallpaper has registered, so pausing doesn't touch the empty leaf array that
		// resetStatics left.
		controller.pause();
		assertNull(LeafManager.leaves[0]);
	}

	@Test
	public void backShowsTheAdSdkAndFinishes() {
		settings.onBackPressed();
		// Back records the activity as the interstitial's and closes the screen.
		assertSame(settings, g_2.a().interstitialShown);
		assertTrue(settings.isFinishing());
	}
}
