/*
 * Forwards the libGDX lifecycle to whichever Screen is current. create asks the subclass for the
 * start screen, render passes the frame delta to it, and setScreen pauses the outgoing screen
 * before swapping. The subclass must assign batch, which dispose releases.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Game implements ApplicationListener, InputProcessor {

	// This works as a pointer to the current screen state
	Screen screen;
	public SpriteBatch batch;

	@Override
	public void create() {

		screen = createStartScreen();
	}

	@Override
	public void resize(int w, int h) {
	}

	@Override
	public void resume() {

	}

	@Override
	public void render() {

		screen.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void pause() {

		screen.pause();
	}

	@Override
	public void dispose() {

		batch.dispose();
	}

	public final void setScreen(Screen gs) {

		screen.pause();
		screen = gs;
	}

	public final Screen getScreen() {

		return screen;
	}

	public abstract Screen createStartScreen();
}
