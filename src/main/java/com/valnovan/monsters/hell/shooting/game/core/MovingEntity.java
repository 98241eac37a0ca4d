/*
 * Entity with velocity and acceleration vectors, both starting at zero; this class does not apply
 * them to position.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.math.Vector2;

public class MovingEntity extends Entity {

	public final Vector2 velocity = new Vector2();
	public final Vector2 acceleration = new Vector2();

	public MovingEntity(float x, float y, float width, float height) {

		super(x, y, width, height);
	}
}
