/*
 * A libGDX Sprite with a visible flag: both draw overloads skip drawing when it is false, and
 * ButtonSprite ignores touches on hidden sprites. Drawing the region directly through the batch,
 * as LeafManager does, does not check the flag.
 */
package com.cysavan.whitepeble2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VisibleSprite extends Sprite {
	public boolean visible = true;
	public VisibleSprite(TextureRegion region) {
		super(region);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean isVisible() {
		return visible;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		if (visible) {
			super.draw(batch);
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alphaModulation) {
		if (visible) {
			super.draw(spriteBatch, alphaModulation);
		}
	}	
}
