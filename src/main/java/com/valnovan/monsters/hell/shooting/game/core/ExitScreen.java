package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the screen the game-over screen's exit button opens: it asks the application to
 * quit on its first frame.
 */
public final class ExitScreen extends Screen {

	public ExitScreen(Game game) {

		super(game);
	}

	@Override
	public void render(float deltaTime) {

		// Exit is asked on every frame drawn. Back is ignored, so it cannot take the player off
		// this screen.
		Gdx.app.exit();
	}

	@Override
	public void pause() {
	}

	@Override
	public void onBack() {
	}
}
