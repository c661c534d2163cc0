/*
 * Simulates and draws falling, spinning leaves held in a static array of 15. initLeaves must run
 * first: it takes the leaf texture from LiveWallpaper.textureCache, fills all 15 slots and gets
 * the TouchInput instance. Each frame, updateLeaves moves the first Settings.leavesQuantity
 * leaves, respawns any that left the screen and, when touch is on, pushes leaves under the touch
 * point. drawLeaves then renders those same leaves. All tuning comes from static fields in
 * Settings.
 */
package com.cysavan.whitepeble2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class LeafManager {
	
	private static LeafManager instance = null;
	/**
	 * Static, so every LeafManager instance works on the same 15 leaves.
	 */
	public static Leaf[] leaves = new Leaf[15];
	private TextureRegion leafRegion;
	final float minSize = 0.4f;
	final float maxSize = 0.6f;
	final float fallSpeed = 1.5f;
	final float minSpeed = 0.3f;
	final int spawnOffset = 120;
	/**
	 * Replaced by TouchInput.getInstance() at the end of initLeaves.
	 */
	private TouchInput touchState = new TouchInput();
    Random random = new Random();

    public LeafManager() {
    	
    }
    
    private float randomBetween(float min, float max) {
    	// Uniform in [min, max) because nextFloat returns [0, 1); for example, min 0.4, max 0.6
    	// and nextFloat 0.5 give 0.5.
    	return (min + (max - min) * random.nextFloat());
    }
    
  //returns the angle in degrees
    public static float angleDegrees(float centerX, float centerY, float placeX, float placeY) {
        // abs folds atan2's -180..180 range into 0..180, and points with larger y are mirrored to
        // 360 minus that, giving 0..360 measured the other way round. For example, center (0,0)
        // and place (0,10) give atan2 90, which becomes 270; place (0,-10) stays 90.
        float globalAngle = 0;
        float difX = placeX-centerX;
        float difY = placeY-centerY;
        
        double rads = Math.abs(Math.atan2(difY, difX));
        globalAngle = (float) Math.toDegrees(rads);

        if(centerY < placeY) { 
            globalAngle = 360 - globalAngle;
        }
        
        return globalAngle;
	}
	
    private VisibleSprite createLeafSprite(TextureRegion leafRegionIn, float x, float y, float scale)
    {
        VisibleSprite leaf = new VisibleSprite(leafRegionIn);
        leaf.setPosition(x,y);
        leaf.setSize(leaf.getWidth()*scale,leaf.getHeight()*scale);
    	return leaf;
    }
    
	public static LeafManager getInstance() {
		if (instance == null) {
			instance = new LeafManager();
		}
		return instance;
	}
	
	// respawns the leaf at the left edge once it has left the screen
	private Leaf resetLeaf(Leaf leaf) {
		boolean reset = false;
		// A reset happens only once the leaf is fully past any screen edge, or at the top past the
		// 100 above it where respawns start.
		if (leaf.x > LiveWallpaper.screenWidth 
				|| leaf.x < -leaf.sprite.getWidth() 
				|| leaf.y < -leaf.sprite.getHeight() 
				|| leaf.y > LiveWallpaper.screenHeight + 100) reset = true;
				
		// A respawn gives new size, rotation, drift, spin and tint, and keeps spinDirection.
		// Height is twice the width: leavesSize 2 with factor 0.5 gives size 200 and a sprite of
		// 100 by 200. The leaf restarts just off the left edge at a random height between half the
		// screen and 100 above the top.
		if (reset) {
			leaf.size = Settings.leavesSize * 200 * randomBetween(minSize, maxSize);
			leaf.sprite.setSize(leaf.size/2, leaf.size);
			leaf.sprite.setOrigin(leaf.sprite.getWidth() / 2, leaf.sprite.getHeight() / 2);
			leaf.rotation = random.nextInt(360);
			// Drift, the horizontal speed factor, comes from the narrower, faster range 0.8..1.35
			// while touch is active, otherwise from 0.3..1.35.
			if (!touchState.active) leaf.drift = randomBetween(minSpeed,1.35f);
			if (touchState.active) leaf.drift = randomBetween(0.8f,1.35f);
			leaf.spin = randomBetween(2.0f,15.0f);
			leaf.tint = randomBetween(0.3f,1.0f); 
			// Cleared so a leaf respawned mid-push does not keep flying.
			leaf.pushVelocity = 0;
			leaf.x = -leaf.sprite.getWidth();
			leaf.y = randomBetween(LiveWallpaper.screenHeight / 2,LiveWallpaper.screenHeight + 100);
		} 
		return leaf;
	}    
	
    public void updateLeaves(float delta){
    	if (!Settings.leavesEnabled) return;
    	for (int i = 0; i < Settings.leavesQuantity; i++) {
    		// Both moves scale by delta, leavesSpeed and 0.25: leavesSpeed 200 and delta 0.016
    		// give 0.8 down per frame, and with drift 1.0 also 0.8 right.
    		leaves[i].x += leaves[i].drift * delta * Settings.leavesSpeed * 0.25f;
    		leaves[i].y -= Settings.leavesSpeed * delta * 0.25f;
    		leaves[i].rotation += leaves[i].spinDirection * delta * leaves[i].spin;
    		leaves[i].sprite.setRotation(leaves[i].rotation);
    		// The reset runs before the push, so a push can carry a leaf off screen until the next
    		// frame's check catches it.
    		leaves[i] = resetLeaf(leaves[i]);

    		if (!Settings.touchable) continue;
	    	// A move or down state renews the push on every frame the touch overlaps the leaf.
	    	if ( (touchState.state.equals("move") || touchState.state.equals("down")) ) { 
	    			applyTouchForce(leaves[i], touchState.x,touchState.y );
	    	}
    		if (leaves[i].pushVelocity > 0) {
    			// The push decays by 7 per second: leavesSpeed 200 starts it at 20, so it ends
    			// after about 2.9 seconds.
    			leaves[i].pushVelocity -= 7.0f * delta;
    			leaves[i].velocityX =  (float) (Math.cos( Math.toRadians(leaves[i].windAngle) ) * leaves[i].pushVelocity);
    			leaves[i].velocityY =  (float) (Math.sin( Math.toRadians(leaves[i].windAngle) ) * leaves[i].pushVelocity);
    			leaves[i].x += leaves[i].velocityX  * delta * 10.f;
    			// y is subtracted because angleDegrees mirrors y. A leaf straight above the touch
    			// gets 270, where sin is -1, so y grows and the leaf moves away.
    			leaves[i].y -= leaves[i].velocityY * delta * 10.f;
    		}
    	}
    }

    // pushes the leaf away from the touch point when the touch is over it
    public void applyTouchForce(Leaf leaf, float tX, float tY){
    	// Passes when the leaf center is within half the leaf width of the touch in x and within
    	// half its height in y. With width 100 and leaf.x 0, the center is 50, so the touch x must
    	// lie strictly between 0 and 100.
    	float leafHalfWidth = leaf.sprite.getWidth() * 0.5f;
    	float leafHalfHeight = leaf.sprite.getHeight() * 0.5f;
    	if ((leaf.x + leafHalfWidth) < tX + leafHalfWidth && (leaf.x + leafHalfWidth) > tX - leafHalfWidth) {
    		if ((leaf.y + leafHalfHeight) < tY + leafHalfHeight && (leaf.y + leafHalfHeight) > tY - leafHalfHeight) {
    			leaf.windAngle = angleDegrees(tX, tY, leaf.x + leafHalfWidth, leaf.y + leafHalfHeight);
    			// Assigned rather than added, so repeated touches restart the push instead of
    			// piling it up.
    			leaf.pushVelocity = Settings.leavesSpeed * 0.1f;
    		}
    	}
    }
    
    public void drawLeaves(SpriteBatch batch) {
    	// Begins and ends the batch itself, so the caller must not already be inside begin/end.
    	batch.begin();

    	if (Settings.leavesEnabled) {
    		for (int i = 0; i < Settings.leavesQuantity; i++) {
    			if (Settings.multicolor) {
    				// Red and blue are scaled by tint while green stays full, so lower tint values
    				// look greener.
    				batch.setColor(leaves[i].tint, 1f, leaves[i].tint, 1.0f); 
    			} else {
    				batch.setColor(1f, 1f, 1f, 1.0f); 
    			}
    			// Position and rotation come from the leaf fields; the sprite supplies only
    			// origin, size and scale.
    			batch.draw(leafRegion, leaves[i].x, leaves[i].y, 
    			leaves[i].sprite.getOriginX(), leaves[i].sprite.getOriginY(),
    			leaves[i].sprite.getWidth(), leaves[i].sprite.getHeight(),
    			leaves[i].sprite.getScaleX(), leaves[i].sprite.getScaleY(),
    			leaves[i].rotation);
    		}
    	}
    	// Reset to white so later draws with this batch are not tinted.
    	batch.setColor(1f, 1f, 1f, 1.0f); 
    	batch.end();
    }
    
    public void initLeaves() {
    	// Index 2 of textureCache must hold a TextureRegion, or the cast fails.
    	leafRegion = (TextureRegion)LiveWallpaper.textureCache.get(2);
        for (int i = 0; i < 15; i++) {
        	leaves[i] = new Leaf(this);
        	// screenWidth and screenHeight must be positive by now, since nextInt throws for zero.
        	leaves[i].x = random.nextInt(LiveWallpaper.screenWidth);
        	leaves[i].y = random.nextInt(LiveWallpaper.screenHeight);
        	leaves[i].drift = randomBetween(minSpeed, 2.0f);
        	leaves[i].spin = randomBetween(2.0f,15.0f);
        	leaves[i].rotation = random.nextInt(360);
        	// spinDirection ends up as 1 or -1.
        	leaves[i].spinDirection = random.nextInt(2) + 1;
        	if (leaves[i].spinDirection==2) { leaves[i].spinDirection = -1; }
        	leaves[i].tint = randomBetween(0.3f,1.0f);
        	// Scale 1 keeps the region's own size until resizeLeaves or a respawn sets the real
        	// size.
        	leaves[i].sprite = createLeafSprite(leafRegion, leaves[i].x, leaves[i].y, 1);
        }
        touchState = TouchInput.getInstance();
    }
    
    public void resizeLeaves() {
    	// Hides all 15, then shows only the first leavesQuantity when leaves are enabled. All 15
    	// are resized: leavesSize 2 with factor 0.5 gives size 300 and a sprite of 150 by 300.
    	for (int i = 0; i < 15; i++) {
    		leaves[i].sprite.setVisible(false);
    	}
    	if (Settings.leavesEnabled) {
    		for (int i = 0; i < Settings.leavesQuantity; i++) {
    			leaves[i].sprite.setVisible(true);
    		}
    	}
    	for (int i = 0; i < 15; i++) {
        	leaves[i].size = Settings.leavesSize * 300 * randomBetween(minSize,maxSize);
        	leaves[i].sprite.setSize(leaves[i].size/2, leaves[i].size);
        	leaves[i].sprite.setOrigin(leaves[i].sprite.getWidth() / 2, leaves[i].sprite.getHeight() / 2);    
    	}
    }    
}
