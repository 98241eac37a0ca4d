/*
 * Stand-in for the tween engine's manager under the obfuscated name the game calls. It hands on to
 * aurelienribon.tweenengine.TweenManager.
 */
package a.a;

import aurelienribon.tweenengine.TweenManager;

public class h {

    final TweenManager manager = new TweenManager();

    /** Moves every running tween on by delta seconds. */
    public void a(float delta) {
        manager.update(delta);
    }
}
