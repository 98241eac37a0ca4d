/*
 * Keeps a single world-space point: each touch-down converts its screen position through the given
 * camera, and game code polls that point instead of receiving events. Every handler returns false,
 * so input is reported as not handled.
 */
package com.valnovan.monsters.hell.shooting.game.entities;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/** TouchInput is the {@link InputProcessor} that records the last touch in world coordinates. */
public final class TouchInput implements InputProcessor {

    private Vector3 touchPoint;
    OrthographicCamera camera;
 public  TouchInput(OrthographicCamera cam) {
        // Until the first touch, or after resetTouchPoint(), the point reads (0, 500, 0).
        touchPoint = new Vector3(0, 500, 0);
     camera=cam;
    }

    /** Returns the last touch point. */
    public final Vector3 getTouchPoint() {
        // The same instance is returned on every call, so a caller holding it sees later touches
        // and resets.
        return this.touchPoint;
    }

    /** Sets the touchPoint to the starting coordinates. */
    public final void resetTouchPoint() {
        this.touchPoint.set(0, 500, 0);
    }

    @Override
    public final boolean keyDown(int keycode) {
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
        // z is set to 0 so that unproject maps the touch onto the camera's near plane.
        touchPoint.set(screenX, screenY, 0);
        // Convert the screen coordinates into world coordinates.
        camera.unproject(touchPoint);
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
