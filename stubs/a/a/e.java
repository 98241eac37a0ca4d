/*
 * Stand-in for the tween engine's accessor under the obfuscated name the game calls: a() reads a
 * target's values and b() writes them. It hands on to aurelienribon.tweenengine.TweenAccessor.
 */
package a.a;

import aurelienribon.tweenengine.TweenAccessor;

public interface e extends TweenAccessor<Object> {

    int a(Object target, int tweenType, float[] values);

    void b(Object target, int tweenType, float[] newValues);

    @Override
    default int getValues(Object target, int tweenType, float[] values) {
        return a(target, tweenType, values);
    }

    @Override
    default void setValues(Object target, int tweenType, float[] newValues) {
        b(target, tweenType, newValues);
    }
}
