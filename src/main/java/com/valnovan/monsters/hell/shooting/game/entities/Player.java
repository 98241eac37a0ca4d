package com.valnovan.monsters.hell.shooting.game.entities;

import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Player extends MovingEntity {

    public float velocityX;
    public float velocityY;
    public float lift;

	public boolean grounded = false;
    public boolean jumping = false;
    public boolean falling = false;
    public boolean shooting = false;
    public boolean crouching = false;
    public boolean hurt = false;
    public boolean dead = false;
	public int coins = 0;
	public boolean invincible = false;
	public static float jumpVelocity = 0;
	public boolean facingLeft = false;
	public int level = 1;
	public int shotCooldown = 0;
	public float hurtTimer = 0;
	public float jumpTimer = 0;
	
	public Player() {
		// Starts at (0, 5); size is frame 3 of the player animation at 1/40 scale plus one unit of
		// height.
		super(0, 5, Assets.heroWalkFrames[3].getRegionWidth() / 40f, Assets.heroWalkFrames[3].getRegionHeight() / 40f + 1);
		// Sets the shared static jump velocity to 13 every time a Player is built.
		Player.jumpVelocity = 13f;
	}
	
}
