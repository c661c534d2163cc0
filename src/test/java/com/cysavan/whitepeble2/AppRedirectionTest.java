/*
 * Checks the launcher screen: its text, button labels and banner request, and where each of its
 * three buttons leads. Every test opens a fresh screen through WallpaperStart.launch, with the
 * intent the launcher itself uses.
 */
package com.cysavan.whitepeble2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.appbrain.g_2;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {
	AppRedirection screen;

	@Before
	public void launch() {
		screen = WallpaperStart.launch();
	}

	@Test
	public void opensWithThanksButtonsAndBanner() {
		// Holds only if the manifest marks AppRedirection as the package's launcher activity.
		assertTrue(screen.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
		String text = ((TextView) screen.findViewById(R.id.simpletext)).getText().toString();
		assertTrue(text.startsWith("Thank you for installing 'White Pebble' live wallpaper!"));
		assertTrue(text.contains("Tap 'Set Wallpaper'"));
		assertEquals("Set Wallpaper", ((TextView) screen.findViewById(R.id.button1)).getText());
		assertEquals("Settings", ((TextView) screen.findViewById(R.id.button2)).getText());
		// AdView.request is set only by its a method, so a non-null value means the screen asked
		// for a banner.
		assertNotNull(((AdView) screen.findViewById(R.id.adView)).request);
	}

	@Test
	public void setWallpaperOpensThePickerOnThisService() {
		screen.findViewById(R.id.button1).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals("com.cysavan.whitepeble2/com.cysavan.whitepeble2.LiveWallpaper", wallpaper.flattenToString());
		// The component must also resolve to a declared service, or the picker would have nothing
		// to offer.
		assertNotNull(screen.getPackageManager().resolveService(new Intent().setComponent(wallpaper), 0));
		// The first and second buttons both close the screen after starting the next one.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void settingsButtonOpensSettings() {
		screen.findViewById(R.id.button2).performClick();
		assertEquals(Settings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void thirdButtonHandsTheScreenToTheAdSdk() {
		screen.findViewById(R.id.button3).performClick();
		assertSame(screen, g_2.a().offerWallShown);
		// Unlike the other two, this button leaves the screen open.
		assertFalse(screen.isFinishing());
	}
}
