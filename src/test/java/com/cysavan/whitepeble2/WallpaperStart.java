/*
 * Walks through a start under Robolectric and prints each step; launch also serves
 * AppRedirectionTest. The printing relies on the mocked batch: printLeaves reads the recorded
 * calls and pairs each leaf draw with the last colour set before it.
 */
package com.cysavan.whitepeble2;

import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mockingDetails;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.invocation.Invocation;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: what the host and the GL renderer would do, under Robolectric. It opens the launcher
 * screen, starts the wallpaper, draws a few frames and taps the settings button, printing each.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

	static AppRedirection launch() {
		// Uses the package's own launch intent, so the activity opened is whichever one the
		// manifest marks as the launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cysavan.whitepeble2");
		return Robolectric.buildActivity(AppRedirection.class, launcher).setup().get();
	}

	@Test
	public void start() throws Exception {
		GLRendererStandIn.resetStatics();
		AppRedirection screen = launch();
		System.out.println("Launcher opened " + screen.getComponentName().getClassName() + ":\n"
				+ ((TextView) screen.findViewById(R.id.simpletext)).getText() + "\n");

		try (GLRendererStandIn host = new GLRendererStandIn(480, 800)) {
			ButtonSprite button = host.listener().button;
			System.out.printf("Wallpaper started on 480x800; settings button at (%.0f, %.0f)%n",
					button.getX(), button.getY());
			for (int frame = 1; frame <= 3; frame++) {
				// Clears the recorded calls so that printLeaves sees only this frame's calls.
				clearInvocations(host.batch());
				host.frame();
				printLeaves(frame, host);
			}
			// The button's centre in screen coordinates, where y runs down: 800 minus its base y
			// minus half its height.
			float x = button.getX() + button.getWidth() / 2, y = 800 - button.getY() - button.getHeight() / 2;
			host.touch(MotionEvent.ACTION_DOWN, x, y);
			host.frame();
			System.out.printf("%nFinger down on the button: it moves to (%.0f, %.0f)%n", button.getX(), button.getY());
			host.touch(MotionEvent.ACTION_UP, x, y);
			host.frame();
			System.out.println("Finger up: started " + host.nextStartedActivity());
		}
	}

	private static void printLeaves(int frame, GLRendererStandIn host) {
		StringBuilder leaves = new StringBuilder();
		Object[] color = null;
		int count = 0;
		for (Invocation call : mockingDetails(host.batch()).getInvocations()) {
			Object[] args = call.getArguments();
			// Only the four-float setColor counts as a leaf tint.
			if (call.getMethod().getName().equals("setColor") && args.length == 4) {
				color = args;
			} else if (call.getMethod().getName().equals("draw") && args[0] instanceof TextureRegion) {
				count++;
				// The ten-float draw takes region, x, y, origin x, origin y, width, height, scale
				// x, scale y and rotation, so arguments 1, 2, 5, 6 and 9 give the position, size
				// and angle.
				leaves.append(String.format("  leaf at (%.1f, %.1f), %.0f x %.0f, turned %.0f deg, tint (%.2f, %.2f, %.2f)%n",
						args[1], args[2], args[5], args[6], args[9], color[0], color[1], color[2]));
			}
		}
		System.out.printf("Frame %d: %d leaves drawn%n%s", frame, count, leaves);
	}
}
