/*
 * Holds the player's state: a start at (0, 5), a size taken from the fourth walk frame with one
 * unit added to its height, and flags and counters for modes, death, facing, ground contact, kills
 * and distance.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Player extends MovingEntity {

    public float lastY;
    public float velocityY;
    public float groundY;

	public boolean grounded = false;
    public boolean shieldMode = false;
    public boolean droidMode = false;
    public boolean bikeMode = false;
    public boolean cybrogMode = false;
    public boolean jetpackMode = false;
    public boolean dead = false;
	public int weapon = 0;
	public boolean invincible = false;
	/**
	 * Static, so every Player shares it; each constructor call sets it to 13.
	 */
	public static float runSpeed = 0;
	public boolean facingLeft = false;
	public int state = 1;
	public int killCount = 0;
	public float lastX = 0;
	public float distanceRun = 0;
	
	public Player() {
		super(0, 5, Assets.heroWalkFrames[3].getRegionWidth() / 40f, Assets.heroWalkFrames[3].getRegionHeight() / 40f + 1);
		Player.runSpeed = 13f;
	}
	
}
