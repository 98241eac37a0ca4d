/*
 * Connects the tween engine to libGDX sprites. For each tween type constant, getValues() copies
 * the sprite's current numbers into the engine's array and reports how many it wrote. setValues()
 * then writes the interpolated numbers back in the same order.
 */
package com.valnovan.monsters.hell.shooting.game.assets;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** This class reads and writes the values of LibGDX's Sprites for the tween engine. */
public class SpriteAccessor<T extends Sprite> implements TweenAccessor<T> {

    /**
     * Tween type ids. Each one selects a switch branch in both getValues() and setValues(), so a
     * new id needs a case in both.
     */
    public static final int POS_XY = 1;
    public static final int CENTER_XY = 2;

    public static final int SCALE_XY = 3;
    public static final int ANGLE = 4;
    public static final int OPACITY = 5;
    public static final int RGB = 6;

    @Override
    public final int getValues(T sprite, int tweenType, float[] values) {

        switch (tweenType) {
            case POS_XY:
                values[0] = sprite.getX();
                values[1] = sprite.getY();
                return 2;
            // This reports the centre, not the corner: a sprite at x = 10 with width 20 yields 20.
            case CENTER_XY:
                values[0] = sprite.getX() + sprite.getWidth() / 2;
                values[1] = sprite.getY() + sprite.getHeight() / 2;
                return 2;
            case SCALE_XY:
                values[0] = sprite.getScaleX();
                values[1] = sprite.getScaleY();
                return 2;
            case ANGLE:
                values[0] = sprite.getRotation();
                return 1;
            case OPACITY:
                values[0] = sprite.getColor().a;
                return 1;
            case RGB:
                values[0] = sprite.getColor().r;
                values[1] = sprite.getColor().g;
                values[2] = sprite.getColor().b;
                return 3;
            // An unknown type trips the assert only when assertions are enabled; otherwise -1 is
            // returned as the value count.
            default:
                assert false;
                return -1;
        }
    }

    /**
     * Reads newValues in the same order that getValues() writes them for each type.
     */
    @Override
    public final void setValues(T sprite, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_XY:
                sprite.setPosition(newValues[0], newValues[1]);
                break;
            // This is the inverse of the CENTER_XY read: a centre of 20 with width 20 puts the
            // corner back at x = 10.
            case CENTER_XY:
                sprite.setPosition(newValues[0]-sprite.getWidth() / 2, newValues[1]-sprite.getHeight() / 2);
                break;
            case SCALE_XY:
                sprite.setScale(newValues[0], newValues[1]);
                break;
            case ANGLE:
                sprite.setRotation(newValues[0]);
                break;
            case OPACITY:
                // Only alpha changes here; the current r, g and b are kept, and the colour is
                // pushed back with setColor().
                Color color = sprite.getColor();
                color.set(color.r, color.g, color.b, newValues[0]);
                sprite.setColor(color);
                break;
            case RGB:
                color = sprite.getColor();
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                sprite.setColor(color);
                break;
            default:
                assert false;
                break;
        }
    }
}
