/*
 * Runs the real WallpaperListener inside a 480 by 800 GLRendererStandIn host. It checks the
 * loading of saved settings, leaf motion, touch pushes, respawn bounds, the settings button and
 * leaf draw counts against the mocked SpriteBatch. Each test sets any Settings it needs before
 * building the host, because create reads them.
 */
package com.cysavan.whitepeble2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	@Before
	public void reset() {
		GLRendererStandIn.resetStatics();
	}

	/**
	 * Matches only the ten-float TextureRegion draw, so the background, foreground and button
	 * don't count and the total equals the number of leaves drawn.
	 */
	static void verifyLeavesDrawn(SpriteBatch batch, int count) {
		verify(batch, times(count)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}

	@Test
	public void startsWithTheSavedSnapshot() throws Exception {
		// Written before the host exists, because create loads it. Keys left out keep the values
		// resetStatics set, such as speed 200.
		RuntimeEnvironment.getApplication().getSharedPreferences("applingwhitepebble2a", 0).edit()
				.putInt("sLeavesQuantity", 4).putBoolean("sMulticolor", false).putFloat("sButtonPlacement", 0.5f).commit();
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			assertEquals(4, Settings.leavesQuantity);
			assertFalse(Settings.multicolor);
			assertEquals(200, Settings.leavesSpeed);
			assertEquals(800, LiveWallpaper.screenHeight);
			assertEquals(2, LiveWallpaper.appVersion);
			// 0.5 of the 800-pixel height gives 400.
			assertEquals(400f, host.listener().button.getY(), 0f);
			assertSame(host.listener(), AppBrainState.getInstance().state);
			assertSame(TouchInput.getInstance(), Gdx.input.getInputProcessor());
		}
		// Closing disposes the listener, which unregisters it.
		assertNull(AppBrainState.getInstance().state);
	}

	@Test
	public void eachFrameTheLeavesFallDriftSpinAndQuantityAreDrawnTinted() throws Exception {
		Settings.leavesQuantity = 4;
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			// Placed mid-screen so that one frame only moves it, far from any edge that would
			// respawn it.
			Leaf leaf = LeafManager.leaves[0];
			leaf.x = 100;
			leaf.y = 400;
			float rotation = leaf.rotation;
			host.frame();
			assertTrue(leaf.x > 100 && leaf.y < 400 && leaf.rotation != rotation);
			verifyLeavesDrawn(host.batch(), 4);
			verify(host.batch()).setColor(leaf.tint, 1f, leaf.tint, 1f);
		}
	}

	@Test
	public void aTouchOverALeafPushesItAwayUnlessTouchIsOff() throws Exception {
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			Leaf leaf = LeafManager.leaves[0];
			leaf.x = 100;
			leaf.y = 300;
			// Below and left of the leaf's centre, in screen coordinates where y runs down.
			host.touch(MotionEvent.ACTION_DOWN, 100 + leaf.sprite.getWidth() / 4, 800 - 300 - leaf.sprite.getHeight() / 4);
			// The queued touch is handled inside onDrawFrame before render, so its push shows on
			// this same frame.
			host.frame();
			assertTrue(leaf.pushVelocity > 0 && leaf.velocityX > 0 && leaf.velocityY < 0);

			// With touchable off, a touch over another leaf must leave that leaf's push at zero.
			Settings.touchable = false;
			Leaf other = LeafManager.leaves[1];
			other.x = 300;
			other.y = 300;
			other.pushVelocity = 0;
			host.touch(MotionEvent.ACTION_MOVE, 300 + other.sprite.getWidth() / 4, 800 - 300 - other.sprite.getHeight() / 4);
			host.frame();
			assertEquals(0f, other.pushVelocity, 0f);
		}
	}

	@Test
	public void theSettingsButtonShiftsWhilePressedOpensSettingsAndHidesWithTheShortcut() throws Exception {
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			ButtonSprite button = host.listener().button;
			float x = button.getX(), y = button.getY();
			float touchX = x + button.getWidth() / 2, touchY = 800 - y - button.getHeight() / 2;
			host.touch(MotionEvent.ACTION_DOWN, touchX, touchY);
			host.frame();
			// While pressed, the button is drawn 2 pixels right and 2 pixels down.
			assertEquals(x + 2, button.getX(), 0f);
			assertEquals(y - 2, button.getY(), 0f);
			host.touch(MotionEvent.ACTION_UP, touchX, touchY);
			host.frame();
			assertEquals(x, button.getX(), 0f);
			assertEquals(Settings.class.getName(), host.nextStartedActivity().getComponent().getClassName());

			// reset re-runs placeButton, which hides the button, so a later press neither moves it
			// nor starts anything.
			Settings.settingsShortcut = false;
			AppBrainState.getInstance().reset();
			host.touch(MotionEvent.ACTION_DOWN, touchX, touchY);
			host.frame();
			host.touch(MotionEvent.ACTION_UP, touchX, touchY);
			host.frame();
			assertEquals(x, button.getX(), 0f);
			assertNull(host.nextStartedActivity());
		}
	}

	@Test
	public void aLeafRespawnsAtTheLeftOnlyOnceFullyOffScreen() throws Exception {
		Settings.leavesQuantity = 5;
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			Leaf[] leaves = LeafManager.leaves;
			// The bounds are inclusive. At x 480 the leaf touches the right edge and stays, while
			// at 481 it is past the edge and respawns. Likewise a leaf at y minus its height
			// stays, and one pixel lower it respawns.
			leaves[0].x = 480;
			leaves[1].x = 481;
			leaves[2].y = -leaves[2].sprite.getHeight();
			leaves[3].y = -leaves[3].sprite.getHeight() - 1;
			// Where a respawn may start, above the top edge, the leaf falls in and is not reset.
			leaves[4].y = 850;
			// A zero delta moves nothing, so only the bounds check acts.
			LeafManager.getInstance().updateLeaves(0);
			assertEquals(480f, leaves[0].x, 0f);
			assertEquals(-leaves[2].sprite.getHeight(), leaves[2].y, 0f);
			assertEquals(850f, leaves[4].y, 0f);
			for (Leaf respawned : new Leaf[] {leaves[1], leaves[3]}) {
				assertEquals(-respawned.sprite.getWidth(), respawned.x, 0f);
				// A respawned leaf starts one width left of the screen, at a height from 400 up to
				// just below 900.
				assertTrue(respawned.y >= 400 && respawned.y < 900);
			}
		}
	}

	@Test
	public void aPushNeedsTheTouchStrictlyInsideTheLeaf() throws Exception {
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			Leaf leaf = LeafManager.leaves[0];
			leaf.x = 100;
			leaf.y = 100;
			float right = 100 + leaf.sprite.getWidth(), top = 100 + leaf.sprite.getHeight();
			// Points on the left, right, bottom and top borders; the strict comparisons reject
			// every one of them.
			float[][] edges = {{100, 150}, {right, 150}, {110, 100}, {110, top}};
			for (float[] edge : edges) {
				LeafManager.getInstance().applyTouchForce(leaf, edge[0], edge[1]);
			}
			assertEquals(0f, leaf.pushVelocity, 0f);
			LeafManager.getInstance().applyTouchForce(leaf, 101, 101);
			// One pixel inside both edges gives a push of 20.
			assertEquals(20f, leaf.pushVelocity, 0f);
		}
	}

	@Test
	public void leavesPastQuantityOrSwitchedOffStayAndMulticolourOffDrawsUntinted() throws Exception {
		Settings.leavesQuantity = 3;
		Settings.multicolor = false;
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			Leaf first = LeafManager.leaves[0], fourth = LeafManager.leaves[3];
			first.x = 100;
			first.y = 400;
			float fourthY = fourth.y;
			host.frame();
			// The fourth leaf lies past quantity 3, so the frame leaves it where it was.
			assertEquals(fourthY, fourth.y, 0f);
			verifyLeavesDrawn(host.batch(), 3);
			// With multicolour off, the colours set are plain white: four calls for the three
			// leaves drawn.
			verify(host.batch(), times(4)).setColor(1f, 1f, 1f, 1f);

			// With leaves switched off, a frame neither moves nor draws any leaf.
			Settings.leavesEnabled = false;
			clearInvocations(host.batch());
			float firstY = first.y;
			host.frame();
			assertEquals(firstY, first.y, 0f);
			verifyLeavesDrawn(host.batch(), 0);
		}
	}

	@Test
	public void theButtonIsHitOnlyStrictlyInsideAndNeverWhenHidden() throws Exception {
		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			ButtonSprite button = host.listener().button;
			TouchInput touch = TouchInput.getInstance();
			float left = button.getX(), bottom = button.getY();
			// Each point sits on one border of the button and one pixel in on the other axis.
			float[][] edges = {{left, bottom + 1}, {left + button.getWidth(), bottom + 1},
					{left + 1, bottom}, {left + 1, bottom + button.getHeight()}};
			for (float[] edge : edges) {
				touch.x = edge[0];
				touch.y = edge[1];
				assertFalse(button.isTouched());
			}
			touch.x = left + 1;
			touch.y = bottom + 1;
			assertTrue(button.isTouched());
			// Once hidden, the button is not hit even with the touch inside it.
			button.setVisible(false);
			assertFalse(button.isTouched());
		}
	}
}
