/*
 * Starts the game: create() wires the tween engine, a SpriteBatch and input, then defers to the
 * base Game, and the start screen is a LoadingScreen built on that batch. As its own input
 * processor it reacts only to the back key, which it forwards to the current screen; every handler
 * returns false, so each event is reported as not handled.
 */
package com.valnovan.monsters.hell.shooting.game.assets;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.screen.LoadingScreen;

/** The game's entry point; it also forwards the back key to the current screen. */
public final class Sounds extends Game {

    /**
     * Static, so screens can read it as Sounds.listener; each constructor call replaces it, and it
     * may be null.
     */
    public static NavigationListener listener;

    public Sounds(NavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void create() {
        // Lets tweens on Sprite targets read and write values through SpriteAccessor.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor<Sprite>());
        batch = new SpriteBatch();
        Gdx.input.setInputProcessor(this);
        // Keeps the platform from acting on the back key itself, so keyDown() receives it.
        Gdx.input.setCatchBackKey(true);
        super.create();
    }

    @Override
    public final Screen createStartScreen() {
        return new LoadingScreen(this, batch);
    }

    @Override
    public final boolean keyDown(int keycode) {
        if (keycode == Keys.BACK)
            getScreen().onBack();

        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
