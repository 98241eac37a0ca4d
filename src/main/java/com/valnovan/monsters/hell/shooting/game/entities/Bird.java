/*
 * A bird entity sized from the fourth flight frame, with width equal to its pixel width over 40
 * and height equal to its pixel height over 40 plus one.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.math.MathUtils;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Bird extends MovingEntity {
    
    public static float speed = 10;
    public float phase;
    
	public Bird(float x, float y) {
		super(x, y, Assets.birdFlyFrames[3].getRegionWidth() / 40f, Assets.birdFlyFrames[3].getRegionHeight() / 40f + 1);
	}
	
	// Moves left while bobbing up and down on a sine wave.
	public final void glide(float delta) {
	    // The phase grows by 0.2 per call regardless of delta, so the bob rate follows the call
	    // rate, while the vertical step, at most 3 times delta, scales with time.
	    this.phase += 0.2;
        this.position.add(-(this.velocity.x * delta), 3 * MathUtils.sin(this.phase) * delta);
    }
	
	@Override
	public final void finalize() {
        System.out.println("Bird gc");
    }
	

}
