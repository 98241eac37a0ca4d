/*
 * A boss fire projectile sized from the particle sprite's pixel size divided by 40, minus one from
 * both width and height; travel keeps its hit box centred.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Fireball extends MovingEntity {
    
    public static final float WIDTH = Assets.bossFireParticleSprite.getRegionWidth() / 40f - 1;
    public static final float HEIGHT = Assets.bossFireParticleSprite.getRegionHeight() / 40f - 1;
    
	public Fireball() {
		super(0, 0, WIDTH, HEIGHT);
	}
	
	public final void travel(float delta) {
	    // Both axes subtract velocity, so a velocity of (5, 2) with delta 0.1 moves it by (-0.5,
	    // -0.2).
	    this.position.add(-(this.velocity.x * delta), -(this.velocity.y * delta));
        this.bounds.x = this.position.x - this.bounds.width / 2;
        this.bounds.y = this.position.y - this.bounds.height / 2;
	}
	
	@Override
    public final void finalize() {
        System.out.println("fireballs gc");
    }
}
