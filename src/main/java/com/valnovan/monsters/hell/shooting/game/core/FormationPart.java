package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * One layer of a ParallaxBackground: the sprite it tiles, its parallax factor, its offset and the
 * spacing between tiles.
 */
public final class FormationPart {

	public Sprite region;
	public Vector2 parallax;
	public Vector2 offset;
	public Vector2 spacing;

	/**
	 * In the tests a 64 wide sprite with zero spacing repeats every 64 units. The parallax vector
	 * scales the background's scroll for this layer.
	 */
	public FormationPart(Sprite region, Vector2 parallax, Vector2 offset, Vector2 spacing) {

		this.region = region;
		this.parallax = parallax;
		this.offset = offset;
		this.spacing = spacing;
	}
}
