/*
 * Base game object whose position and bounds start at the same corner; they are separate objects,
 * and nothing here keeps them in step.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Entity {

	public final Vector2 position;
	public final Rectangle bounds;

	public Entity(float x, float y, float width, float height) {

		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
	}
}
