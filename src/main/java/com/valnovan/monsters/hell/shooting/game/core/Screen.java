/*
 * Base for one game state, holding its Game; Game.setScreen calls pause on the outgoing screen.
 */
package com.valnovan.monsters.hell.shooting.game.core;

public abstract class Screen {

	public Game game;

	public Screen(Game game) {

		this.game = game;
	}

	public abstract void render(float deltaTime);

	public abstract void pause();

	public abstract void onBack();
}
