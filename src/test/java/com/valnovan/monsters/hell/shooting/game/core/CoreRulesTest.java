/*
 * Checks core pieces on the headless host: Animation frame stepping and its shared pause switch,
 * Collision's edge rules, Slider's fill cropping, and ParallaxBackground's scrolling and tiling.
 * One 64x32 texture is cut into every region the tests use.
 */
package com.valnovan.monsters.hell.shooting.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.Headless;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class CoreRulesTest {

	static Texture texture;

	@BeforeClass
	public static void host() {
		Headless.start();
		texture = new Texture(new Pixmap(64, 32, Pixmap.Format.RGBA8888));
	}

	@After
	public void resume() {
		// setAdvancing is static and shared, so a test that switches it off must not leave it off
		// for the next test.
		Animation.setAdvancing(true);
	}

	TextureRegion[] frames(int n) {
		TextureRegion[] frames = new TextureRegion[n];
		for (int i = 0; i < n; i++)
			frames[i] = new TextureRegion(texture, i * 8, 0, 8, 8);
		return frames;
	}

	@Test
	public void animationLoopsOrHoldsAndSharesOnePauseSwitch() {
		TextureRegion[] frames = frames(5);
		// Seven 1/60 s deltas over a 1/61 s frame come to about 7.12, giving index 7, and 7 mod 5
		// selects frame 2.
		Animation looping = new Animation(1 / 61f, frames);
		// The copy shares the frames, and the argument 1 holds it on frame 4 once it runs past the
		// end.
		Animation holding = new Animation(looping);
		// Frame 0 first; seven 1/60 s deltas make index 7: frame 2 looping, the last frame held.
		for (int i = 0; i < 7; i++) {
			looping.getKeyFrame(0);
			holding.getKeyFrame(1);
		}
		assertSame(frames[2], looping.getKeyFrame(0));
		assertSame(frames[4], holding.getKeyFrame(1));

		// With advancing off, a fresh Animation stays on frame 0 and the existing one stops
		// moving, so the switch covers all instances.
		Animation.setAdvancing(false);
		Animation other = new Animation(1 / 60f, frames);
		other.getKeyFrame(0);
		assertSame(frames[0], other.getKeyFrame(0));
		assertSame(looping.getKeyFrame(0), looping.getKeyFrame(0));
	}

	@Test
	public void collisionEdges() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		// Overlap is strict at the edges, so a box starting exactly at x=10 or ending at y=0 only
		// touches. contains, by contrast, accepts points on the edge.
		assertTrue(Collision.overlaps(a, new Rectangle(9.9f, 9.9f, 5, 5)));
		assertFalse(Collision.overlaps(a, new Rectangle(10, 0, 5, 5)));
		assertFalse(Collision.overlaps(a, new Rectangle(0, -5, 5, 5)));
		assertTrue(Collision.contains(a, 10, 10));
		assertTrue(Collision.contains(a, 0, 5));
		assertFalse(Collision.contains(a, 10.01f, 5));
	}

	@Test
	public void sliderCropsTheFillToItsFraction() {
		TextureRegion back = new TextureRegion(texture, 0, 0, 40, 16);
		TextureRegion fill = new TextureRegion(texture, 0, 16, 32, 8);
		Slider slider = new Slider(back, fill);
		// The (4, 4) offset comes from (40 - 32) / 2 and (16 - 8) / 2, so the fill lands at (104,
		// 54).
		slider.setPosition(100, 50);
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// A 0.5 fraction halves the drawn width from 32 to 16 and halves the fill's u range, while
		// v is left whole.
		slider.draw(batch, 0.5f);
		batch.end();
		// Centred in the 40x16 back: offset (4, 4); half of the 32 wide fill.
		assertEquals(104, slider.fillSprite.getX(), 1e-4);
		assertEquals(54, slider.fillSprite.getY(), 1e-4);
		assertEquals(16, slider.fillSprite.getWidth(), 1e-4);
		assertEquals(fill.getU() + (fill.getU2() - fill.getU()) / 2, slider.fillSprite.getU2(), 1e-4);
		assertEquals(fill.getV2(), slider.fillSprite.getV2(), 1e-4);
	}

	@Test
	public void parallaxScrollsWithSpeedAndTilesFromTheLeftEdge() {
		Sprite tile = new Sprite(new TextureRegion(texture, 0, 0, 64, 32));
		// The layer has parallax 2 on x and no offset or spacing, so its tiles sit exactly 64
		// apart.
		FormationPart layer = new FormationPart(tile, new Vector2(2, 0), new Vector2(0, 0), new Vector2(0, 0));
		ParallaxBackground background = new ParallaxBackground(new FormationPart[]{layer}, new Vector2(10, 0));
		// The camera starts at 400, half the 800 view, and moves by speed times time: 400 + 10 ×
		// 0.5 = 405. At parallax 2 the layer has moved 810, and Java's -810 % 64 is -42.
		background.render(0.5f);
		assertEquals(405, background.camera.position.x, 1e-4);
		// The last tile drawn covers the right edge of the 800 wide view; tiles are 64 apart.
		float lastX = tile.getX() + 400;
		assertTrue(lastX >= 800 - 64 && lastX < 800);
		assertEquals(-810 % 64, (lastX % 64) - 64, 1e-3);

		// A negative speed runs the camera back: 405 - 10 × 1 = 395.
		background.setScrollX(-10);
		background.render(1);
		assertEquals(395, background.camera.position.x, 1e-4);
	}
}
