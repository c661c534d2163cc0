/*
 * Mutable state for one falling leaf, read and written by LeafManager; owner records the manager
 * that created it.
 */
package com.cysavan.whitepeble2;

public class Leaf {
	VisibleSprite sprite;
	float x;
	float y;
	float velocityX;
	float velocityY;
	float size;
	float drift;
	float rotation;
	float spin;
	float tint;
	int spinDirection;
	float windAngle;
	float pushVelocity;
	final LeafManager owner;
	
	public Leaf(LeafManager outer) {
		owner = outer;
	}
}
