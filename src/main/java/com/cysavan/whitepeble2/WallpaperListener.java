/*
 * Runs the wallpaper's life under libGDX. create sizes the screen, loads the saved settings,
 * builds the textures, leaves and button, installs touch input and only then registers with
 * AppBrainState. render paints the background, leaves, foreground and button in that order, and
 * opens Settings when the button is released. dispose unregisters first and then frees each
 * texture.
 */
package com.cysavan.whitepeble2;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The wallpaper's libGDX listener. It works on the fields that LiveWallpaper holds for it: leaves
 * fall between the background and the foreground, and the settings button is drawn on top.
 */
public class WallpaperListener implements ApplicationListener {
	final LiveWallpaper wallpaper;
	ButtonSprite button;

	public WallpaperListener(LiveWallpaper wallpaper) {
		this.wallpaper = wallpaper;
	}

	@Override
	public void create() {
		LiveWallpaper.screenWidth = Gdx.graphics.getWidth();
		LiveWallpaper.screenHeight = Gdx.graphics.getHeight();
		LiveWallpaper.appVersion = wallpaper.getAppVersionCode();
		// Must come before initLeaves and placeButton, which read the loaded quantity, size and
		// placement.
		wallpaper.preferences.load();
		wallpaper.batch = new SpriteBatch();
		wallpaper.backgroundTexture = new Texture(Gdx.files.internal("background.png"));
		wallpaper.foregroundTexture = new Texture(Gdx.files.internal("foreground.png"));
		// LeafManager.initLeaves reads entry 2 as the leaf's region.
		LiveWallpaper.textureCache.clear();
		LiveWallpaper.textureCache.add(wallpaper.backgroundTexture);
		LiveWallpaper.textureCache.add(wallpaper.foregroundTexture);
		LiveWallpaper.textureCache.add(new TextureRegion(new Texture(Gdx.files.internal("leaf.png"))));
		LeafManager.getInstance().initLeaves();
		LeafManager.getInstance().resizeLeaves();
		button = new ButtonSprite(0, 0, new TextureRegion(new Texture(Gdx.files.internal("settings.png"))));
		// Needs the screen size set above: on a screen 800 pixels high with placement 0.075, the
		// button sits at y 60.
		placeButton();
		wallpaper.touchInput = TouchInput.getInstance();
		Gdx.input.setInputProcessor(wallpaper.touchInput);
		// Done last, so Settings' reset can only reach a listener whose button already exists.
		AppBrainState.getInstance().state = this;
	}

	/** The button sits at the right edge, Settings.buttonPlacement of the height up the screen. */
	void placeButton() {
		button.setBasePosition(LiveWallpaper.screenWidth - button.getWidth(),
				LiveWallpaper.screenHeight * Settings.buttonPlacement);
		button.setVisible(Settings.settingsShortcut);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		SpriteBatch batch = wallpaper.batch;
		batch.begin();
		batch.draw(wallpaper.backgroundTexture, 0, 0, LiveWallpaper.screenWidth, LiveWallpaper.screenHeight);
		batch.end();
		LeafManager.getInstance().updateLeaves(Gdx.graphics.getDeltaTime());
		LeafManager.getInstance().drawLeaves(batch);
		batch.begin();
		batch.draw(wallpaper.foregroundTexture, 0, 0, LiveWallpaper.screenWidth, LiveWallpaper.screenHeight);
		button.draw(batch);
		batch.end();
		// Checked after drawing. In the tests this is true on the frame after a finger lifts over
		// the visible button.
		if (button.release()) {
			wallpaper.launchSettings(Settings.class);
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Cleared before anything is freed, so Settings no longer reaches this listener. The leaf
		// texture is freed through cache entry 2, since no field keeps it.
		AppBrainState.getInstance().state = null;
		wallpaper.batch.dispose();
		wallpaper.backgroundTexture.dispose();
		wallpaper.foregroundTexture.dispose();
		((TextureRegion) LiveWallpaper.textureCache.get(2)).getTexture().dispose();
		button.getTexture().dispose();
		LiveWallpaper.textureCache.clear();
	}
}
