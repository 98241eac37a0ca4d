/*
 * Models an enemy whose behaviour is keyed by integer type codes. setType stores a code and, for
 * most codes, swaps in a death animation and rewinds it. move advances the position for the code
 * passed to it and recentres the hit box on that position. Because move takes the type as a
 * parameter, the caller chooses which motion applies, apart from the stored type.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Animation;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Enemy extends MovingEntity {

	public int frame;
	public float wobble;
	public static float speed = 2f;
	/**
	 * Shared size for all enemies: the pixel size of the fourth walk frame divided by 40.
	 */
	public static float width = Assets.mermanWalkFrames[3].getRegionWidth() / 40f;
	public static float height = Assets.mermanWalkFrames[3].getRegionHeight() / 40f;
	public int type;
	public Vector2 velocity2 = new Vector2();
	/**
	 * Starts with the merman death animation; setType may replace its frames and duration.
	 */
	public Animation deathAnimation = new Animation(Assets.mermanDeathAnimation);
	
	/**
	 * Only type 4 is recorded here, along with its smaller 1.025 by 0.75 box; any other type
	 * leaves the field at 0 until setType is called.
	 */
	public Enemy(int type, float x, float y) {
		super(x, y, Enemy.width, Enemy.height);
		if (type == 4) {
			this.bounds.width = 1.025f;
			this.bounds.height = 0.75f;
			this.type = 4;
		}
	}

	/**
	 * Each branch that changes the animation first resets frameIndex and stateTime so the new
	 * frames play from the start. Code 2 is stored as 3, codes 3 and 11 keep the current death
	 * animation, code 4 only resizes the box, and unlisted codes change nothing.
	 */
	public final void setType(int type) {
		if (type == 1) {
			this.type = 1;
			this.deathAnimation.frameIndex = 0;
			this.deathAnimation.stateTime = 0;
			this.deathAnimation.keyFrames = Assets.warewolfDeathAnimation.keyFrames;
			this.deathAnimation.frameDuration = Assets.warewolfDeathAnimation.frameDuration;
		} else if (type == 2) {
			this.type = 3;
		}else if (type == 5) {
			this.type = 5;
			this.deathAnimation.frameIndex = 0;
			this.deathAnimation.stateTime = 0;
			this.deathAnimation.keyFrames = Assets.mermanDeathAnimation.keyFrames;
			this.deathAnimation.frameDuration = Assets.warewolfDeathAnimation.frameDuration;
		}else if(type == 6){
			this.type = 6;
			this.deathAnimation.frameIndex = 0;
			this.deathAnimation.stateTime = 0;
			this.deathAnimation.keyFrames = Assets.mermanDeathAnimation.keyFrames;
			this.deathAnimation.frameDuration = Assets.mermanDeathAnimation.frameDuration;
		}else if(type == 8){
			this.type = 8;
			this.deathAnimation.frameIndex = 0;
			this.deathAnimation.stateTime = 0;
			this.deathAnimation.keyFrames = Assets.mermanDeathAnimation.keyFrames;
			this.deathAnimation.frameDuration = Assets.mermanDeathAnimation.frameDuration;
		}else if(type == 9){
			this.type = 9;
			this.deathAnimation.frameIndex = 0;
			this.deathAnimation.stateTime = 0;
			this.deathAnimation.keyFrames = Assets.magmaarDeathAnimation.keyFrames;
			this.deathAnimation.frameDuration = Assets.magmaarDeathAnimation.frameDuration;
		}else if(type == 11){
		    this.type = 11;
		    
		}else if(type == 12) {
		    this.type = 12;
		    this.deathAnimation.frameIndex = 0;
            this.deathAnimation.stateTime = 0;
            this.deathAnimation.keyFrames = Assets.mummyDeathAnimation.keyFrames;
            this.deathAnimation.frameDuration = Assets.mummyDeathAnimation.frameDuration;
		} else if (type == 13){
            this.type = 13;
            this.deathAnimation.frameIndex = 0;
            this.deathAnimation.stateTime = 0;
            this.deathAnimation.keyFrames = Assets.mummyDeathAnimation.keyFrames;
            this.deathAnimation.frameDuration = Assets.mummyDeathAnimation.frameDuration;

        }else if (type == 15) {
            this.type = 15;
            this.deathAnimation.frameIndex = 0;
            this.deathAnimation.stateTime = 0;
            this.deathAnimation.keyFrames = Assets.mummyDeathAnimation.keyFrames;
            this.deathAnimation.frameDuration = Assets.mummyDeathAnimation.frameDuration;

        }else if (type == 16) {
            this.type = 16;
            this.deathAnimation.frameIndex = 0;
            this.deathAnimation.stateTime = 0;
            this.deathAnimation.keyFrames = Assets.mummyDeathAnimation.keyFrames;
            this.deathAnimation.frameDuration = Assets.mummyDeathAnimation.frameDuration;

        }else if (type == 17) {
            this.type = 17;
            this.deathAnimation.frameIndex = 0;
            this.deathAnimation.stateTime = 0;
            this.deathAnimation.keyFrames = Assets.mermanDeathAnimation.keyFrames;
            this.deathAnimation.frameDuration = Assets.mermanDeathAnimation.frameDuration;

        }else if(type == 3) {
            this.type = 3;
            
        }else if (type == 4) {
			this.bounds.width = 1.025f;
			this.bounds.height = 0.75f;
			this.type = 4;
		}
	}

	public final void move(float delta, int type) {
		// The wobble phase rises by 0.12 per call, independent of delta; only the type 4 branch
		// reads it.
		wobble += 0.12;
		final float velY = this.velocity.y * delta;
		final float velX = this.velocity.x * delta;
		// The vertical movers keep whatever box size was last set; only the horizontal branches
		// below reset it.
		if (type == 3 || type == 11) {
			this.position.add(0, velY);
			this.bounds.x = this.position.x - this.bounds.width / 2;
			this.bounds.y = this.position.y - this.bounds.height / 2;
		}else if (type == 22) {
			this.position.add(0, velY);
			this.bounds.x = this.position.x - this.bounds.width / 2;
			this.bounds.y = this.position.y - this.bounds.height / 2;
		}else if(type == 8 || type == 15) {
			// These codes move opposite to the other vertical movers, subtracting velocity.y times
			// delta.
			this.position.add(0, -velY);
			  this.bounds.x = this.position.x - this.bounds.width / 2;
		        this.bounds.y = this.position.y - this.bounds.height / 2;			
		}else if(type == 23) {
	        this.position.add(0, velY);
	          this.bounds.x = this.position.x - this.bounds.width / 2;
	            this.bounds.y = this.position.y - this.bounds.height / 2;
	    }else if (type == 16) {
            // Sideways movers widen the box by one unit beyond the shared width; with a width of
            // 1.5 the box is 2.5 wide and its x is position.x minus 1.25.
            this.bounds.width = Enemy.width + 1f;
            this.bounds.height = Enemy.height;
            // Codes 16 and 17 move right by adding velocity.x, while the default branch moves
            // left.
            this.position.add(velX, 0);
            this.bounds.x = this.position.x - this.bounds.width / 2;
            this.bounds.y = this.position.y - this.bounds.height / 2;           
        }else if (type == 17) {
            this.bounds.width = Enemy.width + 1f;
            this.bounds.height = Enemy.height;
            this.position.add(velX, 0);
            this.bounds.x = this.position.x - this.bounds.width / 2;
            this.bounds.y = this.position.y - this.bounds.height / 2;
        }else if(type == 4) {
			// Flies left while bobbing on a sine wave.
			this.position.set(this.position.x + -velX, this.position.y + 2f * MathUtils.sin(wobble) * delta);
			this.bounds.x = this.position.x - this.bounds.width / 2;
			this.bounds.y = this.position.y - this.bounds.height / 2;
		} else {
			// Any code not matched above, including 0, moves left using the widened box.
			this.bounds.width = Enemy.width + 1f;
			this.bounds.height = Enemy.height;
			this.position.add(-velX, 0);
			this.bounds.x = this.position.x - this.bounds.width / 2;
			this.bounds.y = this.position.y - this.bounds.height / 2;
		}
	}

	@Override
	public final void finalize() {
		System.out.println("enemy gc");
	}

}
