/*
 * Stand-in for the tween engine's Tween under the obfuscated names the game calls. It hands on to
 * aurelienribon.tweenengine.Tween; a call that names no tween type moves SpriteAccessor.POS_XY.
 */
package a.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

public class d {

    static final int POS_XY = 1;

    final Tween tween;

    d(Tween tween) {
        this.tween = tween;
    }

    /** Registers the accessor that reads and writes targets of the given class. */
    public static void a(Class<?> someClass, e accessor) {
        Tween.registerAccessor(someClass, accessor);
    }

    /** Places the target at once. */
    public static d a(Object target) {
        return new d(Tween.set(target, POS_XY));
    }

    /** Moves the target over duration seconds. */
    public static d a(Object target, float duration) {
        return new d(Tween.to(target, POS_XY, duration));
    }

    public d a(float x, float y) {
        tween.target(x, y);
        return this;
    }

    public d a(TweenEquation equation) {
        tween.ease(equation);
        return this;
    }
}
