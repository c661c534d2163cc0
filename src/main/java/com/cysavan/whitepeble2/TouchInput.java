package com.cysavan.whitepeble2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

/**
 * The shared touch state that LeafManager and ButtonSprite read, fed by libGDX as the input
 * processor. x and y are in the batch's coordinates, where y runs up the screen.
 */
public class TouchInput extends InputAdapter {
	private static TouchInput instance = null;
	float x;
	float y;
	String state = "up";
	boolean active;

	public static TouchInput getInstance() {
		if (instance == null) {
			instance = new TouchInput();
		}
		return instance;
	}

	private boolean touch(int screenX, int screenY, String newState) {
		x = screenX;
		y = Gdx.graphics.getHeight() - screenY;
		state = newState;
		active = !newState.equals("up");
		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return touch(screenX, screenY, "down");
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return touch(screenX, screenY, "move");
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return touch(screenX, screenY, "up");
	}
}
