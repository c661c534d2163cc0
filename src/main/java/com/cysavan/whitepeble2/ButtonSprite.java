/*
 * A sprite that acts as a pressable button, driven by the touch state from
 * TouchInput.getInstance(). release is the per-frame entry point and calls pressDown first. While
 * a touch is down inside the bounds, the sprite shifts by +2 in x and -2 in y; on a later up state
 * it returns to its base position.
 */
package com.cysavan.whitepeble2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ButtonSprite extends VisibleSprite {
	private boolean pressed;
	private boolean hit;
	private float baseX, baseY;
	TouchInput touchInput = new TouchInput();
	private boolean down;
	private boolean up;

	public ButtonSprite(float x, float y, TextureRegion region) {
		super(region);
		super.setPosition(x, y);
		baseX = x;
		baseY = y;
		touchInput = TouchInput.getInstance(); 
	}

    public void setBasePosition(float x, float y)
    {
        setPosition(x,y);
    	baseX = x;
    	baseY = y;
    }
	
	public boolean isTouched() {
		hit = false;
		if (isVisible()) {
			float touchX = touchInput.x;
			float touchY = touchInput.y;
			// Bounds are exclusive, so a touch exactly on an edge misses, and hidden sprites never
			// report a hit.
			if (touchX > getX() && touchX < getX() + getWidth()
					&& touchY > getY() && touchY < getY() + getHeight()) {
				hit = true;
			} 
		}
		return hit;
	}
	
	public boolean pressDown() {
		down = false;
		if (touchInput.state.equals("down") && isTouched()) {
			pressed = true;
			setPosition(baseX + 2, baseY - 2);
			down = true;
		}
		return down;
	}

	public boolean release() {
		pressDown();
		up = false;
		// pressed stays true across frames until an up state arrives, so the release counts even
		// if the touch ends outside the bounds.
		if (touchInput.state.equals("up") && pressed) {
			pressed = false;
			setPosition(baseX, baseY);
			up = true;
		}
		return up;
	}
}
