/*
 * A coin entity with a second position and a smaller second hit box alongside the inherited ones;
 * it starts neither collected nor visible.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.core.MovingEntity;

public final class Coin extends MovingEntity {

	public boolean collected;
	public Rectangle bounds2 = new Rectangle();
	public Vector2 position2;
	public boolean visible;
	
	public Coin(float x, float y) {
		super(x, y, 2f, 2f);
		this.position2 = new Vector2(x, y);
		this.collected = false;
		this.visible = false;
	}

	/**
	 * The box is always 0.75 square, the same as CoinSet.coinSpacing.
	 */
	public final void setBounds(float x, float y) {
		this.bounds2.set(x, y, 0.75f, 0.75f);
	}
	
	@Override
    public final void finalize() {
        System.out.println("coin gc");
    }
}
