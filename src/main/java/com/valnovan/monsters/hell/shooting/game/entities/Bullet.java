/*
 * A 4 by 4 moving entity that starts inactive, with two lives and a target of -1.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Bullet extends MovingEntity {

	public boolean active = false;
	public int lives = 2;
	public int target = -1;
	
	public Bullet(float x, float y) {
		super(x, y, 4f, 4f);
	}

}
