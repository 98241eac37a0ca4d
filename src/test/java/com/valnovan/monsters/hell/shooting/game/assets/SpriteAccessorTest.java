/*
 * Registers SpriteAccessor for Sprite and runs a tween-engine Timeline on a plain sprite. The test
 * checks the position halfway through and at the end, and checks that the completion callback
 * fires exactly once.
 */
package com.valnovan.monsters.hell.shooting.game.assets;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import org.junit.Test;

public class SpriteAccessorTest {

	@Test
	public void aTimelineMovesASprite() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor<Sprite>());
		Sprite sprite = new Sprite();
		sprite.setPosition(-100, -100);
		TweenManager manager = new TweenManager();
		final int[] completed = {0};
		// Tween.set moves the sprite to (0, 0) at once, so the one-second tween starts from there
		// rather than from (-100, -100).
		Timeline.createSequence().push(Tween.set(sprite, SpriteAccessor.POS_XY).target(0, 0)).beginSequence()
				.push(Tween.to(sprite, SpriteAccessor.POS_XY, 1.0F).target(100, 50))
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						completed[0]++;
					}
				}).start(manager);
		// Half of the 1 s duration gives half the distance: (50, 25).
		manager.update(0.5f);
		assertEquals(50, sprite.getX(), 1e-3);
		assertEquals(25, sprite.getY(), 1e-3);
		// The extra 0.1 s passes the end. The tween stops at its target and the sequence
		// completes, which calls the callback.
		manager.update(0.6f);
		assertEquals(100, sprite.getX(), 1e-3);
		assertEquals(50, sprite.getY(), 1e-3);
		assertEquals(1, completed[0]);
	}
}
