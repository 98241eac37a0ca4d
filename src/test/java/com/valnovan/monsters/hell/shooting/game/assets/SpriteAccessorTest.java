package com.valnovan.monsters.hell.shooting.game.assets;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Sprite;
import org.junit.Test;

public class SpriteAccessorTest {

	@Test
	public void aTimelineThroughTheTweenNamesMovesASprite() {
		a.a.d.a(Sprite.class, new SpriteAccessor<Sprite>());
		Sprite sprite = new Sprite();
		sprite.setPosition(-100, -100);
		a.a.h manager = new a.a.h();
		final int[] completed = {0};
		a.a.c.m().a(a.a.d.a(sprite).a(0, 0)).n()
				.a(a.a.d.a(sprite, 1.0F).a(100, 50))
				.a(new a.a.f() {
					@Override
					public void a() {
						completed[0]++;
					}
				}).a(manager);
		manager.a(0.5f);
		assertEquals(50, sprite.getX(), 1e-3);
		assertEquals(25, sprite.getY(), 1e-3);
		manager.a(0.6f);
		assertEquals(100, sprite.getX(), 1e-3);
		assertEquals(50, sprite.getY(), 1e-3);
		assertEquals(1, completed[0]);
	}
}
