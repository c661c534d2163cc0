package com.cysavan.whitepeble2;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the GL renderer, which has no GL here. The host's part is real: Robolectric creates
 * the LiveWallpaper service and its engine, and libGDX initializes. This then does what the GL
 * thread would: onSurfaceChanged with a mock GL10, and libGDX's onDrawFrame once a frame, which
 * processes the queued touches and calls render(). onSurfaceCreated needs EGL, so in its place the
 * graphics get a mock GL10 wrapper. SpriteBatch and Texture are mocked, and each Texture takes its
 * size from its PNG in the assets.
 */
class GLRendererStandIn implements AutoCloseable {
	static {
		// AndroidLiveWallpaperService's static init loads libGDX's natives unless this is set first.
		GdxNativesLoader.disableNativesLoading = true;
	}

	final MockedConstruction<SpriteBatch> batches = mockConstruction(SpriteBatch.class);
	final MockedConstruction<Texture> textures = mockConstruction(Texture.class, (texture, context) -> {
		BufferedImage image = ImageIO.read(((FileHandle) context.arguments().get(0)).read());
		when(texture.getWidth()).thenReturn(image.getWidth());
		when(texture.getHeight()).thenReturn(image.getHeight());
	});
	final GL10 gl = mock(GL10.class);
	final LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
	final WallpaperService.Engine engine = service.onCreateEngine();

	GLRendererStandIn(int width, int height) throws ReflectiveOperationException {
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		Field gl10 = AndroidGraphicsLiveWallpaper.class.getDeclaredField("gl10");
		gl10.setAccessible(true);
		gl10.set(graphics(), mock(com.badlogic.gdx.graphics.GL10.class));
		graphics().onSurfaceChanged(gl, width, height);
	}

	AndroidGraphicsLiveWallpaper graphics() {
		return (AndroidGraphicsLiveWallpaper) Gdx.graphics;
	}

	WallpaperListener listener() {
		return (WallpaperListener) Gdx.app.getApplicationListener();
	}

	SpriteBatch batch() {
		return batches.constructed().get(0);
	}

	/** One frame, about 1/30 s after the last. */
	void frame() throws InterruptedException {
		Thread.sleep(33);
		graphics().onDrawFrame(gl);
	}

	/** A touch as the host hands it to the engine, in screen coordinates (y runs down). */
	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Override
	public void close() {
		listener().dispose();
		batches.close();
		textures.close();
	}

	/** Robolectric keeps statics from one test to the next: this puts back the ones the jobs read. */
	static void resetStatics() {
		Settings.leavesQuantity = 7;
		Settings.leavesSpeed = 200;
		Settings.leavesSize = 2;
		Settings.leavesEnabled = true;
		Settings.settingsShortcut = true;
		Settings.buttonPlacement = 0.075f;
		Settings.multicolor = true;
		Settings.touchable = true;
		TouchInput.getInstance().state = "up";
		TouchInput.getInstance().active = false;
		LeafManager.leaves = new Leaf[15];
		AppBrainState.getInstance().state = null;
		Gdx.app = null;
		Gdx.graphics = null;
		Gdx.input = null;
		Gdx.files = null;
	}
}
