/*
 * Runs LevelSpawner and CoinSet without a display, after loading the game's real assets once for
 * the whole class. The row helper records the spawner's list sizes and formation origins, runs one
 * spawn call, and then checks two things: the platforms at or past the old Platform.xCursor form
 * one gapless run of an allowed length, and everything newly placed lies on that run. The first
 * test seeds both random sources and lays an opening row, 80 wave rows and an intro row, then
 * checks that no pool grew. The second test traces CoinSet's shape layout and the rewinding of its
 * coin pool.
 */
package com.valnovan.monsters.hell.shooting.game.world.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.ParallaxBackground;
import com.valnovan.monsters.hell.shooting.game.entities.Coin;
import com.valnovan.monsters.hell.shooting.game.entities.CoinSet;
import com.valnovan.monsters.hell.shooting.game.entities.Enemy;
import com.valnovan.monsters.hell.shooting.game.entities.Obstacle;
import com.valnovan.monsters.hell.shooting.game.entities.Platform;
import com.valnovan.monsters.hell.shooting.game.entities.PowerUp;
import com.valnovan.monsters.hell.shooting.game.screen.LoadingScreen;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelSpawnerTest {

	@BeforeClass
	public static void loadAssets() {
		Headless.start();
		// The files LoadingScreen queues, handed to Assets as the game does once they are loaded.
		AssetManager assets = new LoadingScreen(null, new SpriteBatch()).assets;
		assets.finishLoading();
		Assets.load(assets);
	}

	LevelSpawner stage;
	float rowStart, rowEnd;
	int enemies, items, hazards, formations;

	/** Runs one spawn call and checks the row it laid from xCursor and the things it put on it. */
	void row(Runnable spawn, int... lengths) {
		// The sizes taken here let the loops below look only at entries appended by the spawn
		// call.
		rowStart = Platform.xCursor;
		enemies = stage.activeEnemies.size();
		items = stage.obstacles.size();
		hazards = stage.activePowerUps.size();
		formations = stage.formations.size();
		// Formations are reused rather than appended, so a set counts as placed only when its
		// origin x differs from every origin recorded before the call.
		float[] origins = new float[stage.formations.size()];
		for (int i = 0; i < origins.length; i++)
			origins[i] = stage.formations.get(i).origin.x;
		spawn.run();

		List<Platform> row = new ArrayList<Platform>();
		for (Platform p : stage.platforms)
			if (p.position.x >= rowStart) row.add(p);
		Collections.sort(row, stage.platformComparator);
		boolean knownLength = false;
		// The row passes if its size equals any one of the allowed lengths.
		for (int n : lengths) knownLength |= row.size() == n;
		assertTrue("row of " + row.size(), knownLength);
		assertEquals(rowStart, row.get(0).position.x, 0f);
		for (int i = 1; i < row.size(); i++) {
			Platform a = row.get(i - 1), b = row.get(i);
			assertTrue(b.position.x > a.position.x);
			// Platforms may overlap, but each must start no later than the previous one's right
			// edge; the 1e-4 allows for float rounding.
			assertTrue("gap after platform " + (i - 1), b.position.x <= a.position.x + a.sprite.getWidth() + 1e-4f);
			// Every platform's top bounds must sit exactly 5.9 above its position.
			assertEquals(a.position.y + 5.9f, a.topBounds.y, 1e-4f);
		}
		Platform last = row.get(row.size() - 1);
		rowEnd = last.position.x + last.sprite.getWidth();

		for (int i = enemies; i < stage.activeEnemies.size(); i++)
			onRow(stage.activeEnemies.get(i).position.x);
		for (int i = items; i < stage.obstacles.size(); i++)
			onRow(stage.obstacles.get(i).position.x);
		for (int i = hazards; i < stage.activePowerUps.size(); i++)
			onRow(stage.activePowerUps.get(i).anchor.x);
		for (CoinSet set : stage.formations) {
			boolean moved = true;
			for (float x : origins) moved &= x != set.origin.x;
			if (moved) onRow(set.origin.x);
		}
	}

	void onRow(float x) {
		assertTrue(x + " not on the row " + rowStart + ".." + rowEnd, x >= rowStart && x <= rowEnd);
	}

	@Test
	public void rowsAreLaidWithoutGapsFromTheCursorAndFilledFromFixedPools() {
		Platform.xCursor = 0;
		stage = new LevelSpawner();
		// Both MathUtils.random and the spawner's own Random are seeded, so every run draws the
		// same row sequence.
		MathUtils.random.setSeed(3);
		stage.random = new Random(3);
		row(new Runnable() {
			public void run() {
				stage.spawnOpening(false);
			}
		}, 25);
		ParallaxBackground[] themes = {stage.pyramidBackground, stage.swampBackground, stage.volcanoBackground, stage.jungleBackground};
		int placedEnemies = 0, placedItems = 0, placedFormations = 0;
		for (int r = 0; r < 80; r++) {
			stage.currentBackground = themes[r % 4];
			// Every third wave (r = 0, 3, 6, …) uses kind 1, which must lay 8 platforms; other
			// waves may lay 8 or 12.
			final int kind = r % 3 == 0 ? 1 : 0;
			row(new Runnable() {
				public void run() {
					stage.spawnWave(kind);
				}
			}, kind == 1 ? new int[]{8} : new int[]{8, 12});
			placedEnemies += stage.activeEnemies.size() - enemies;
			placedItems += stage.obstacles.size() - items;
			// A row counts as placing a formation only if the formation list grew during it.
			placedFormations += stage.formations.size() > formations ? 1 : 0;
			// As GameWorld does once the hero has run on, formations may be placed again.
			stage.specialsDone = false;
		}
		assertTrue(placedEnemies > 20 && placedItems > 5 && placedFormations > 0 && stage.activePowerUps.size() > 0);

		// The intro row carries the fire thrower on its last platform.
		row(new Runnable() {
			public void run() {
				stage.spawnIntro();
			}
		}, 8);
		assertEquals(1, stage.bosses.size());
		// The boss stands at the x of the last platform in the spawner's list.
		assertEquals(stage.platforms.get(stage.platforms.size() - 1).position.x, stage.bosses.get(0).position.x, 0f);

		// Pools are reused, never grown.
		assertEquals(40, stage.platforms.size());
		assertEquals(30, stage.enemyPool.size());
		assertEquals(15, stage.obstaclePool.size());
		assertEquals(15, stage.powerUpPool.size());
		assertEquals(7, stage.formations.size());
		for (Enemy e : stage.activeEnemies) assertTrue(stage.enemyPool.contains(e));
		for (Obstacle o : stage.obstacles) assertTrue(stage.obstaclePool.contains(o));
		for (PowerUp p : stage.activePowerUps) assertTrue(stage.powerUpPool.contains(p));
		for (CoinSet set : stage.formations) assertEquals(65, set.coinPool.size());
	}

	@Test
	public void coinSetLaysItsShapesTopRowUpAndRewindsItsPool() {
		// Triangle: 1, 3, 5, 3 and 1 coins on rows 1 to 5; row 0 of a shape is the top row.
		CoinSet set = new CoinSet(34, 10f, 20f);
		// The triangle uses 1+3+5+3+1 = 13 coins, so the next free pool index is 13.
		assertEquals(13, set.nextCoin);
		Coin top = set.coins[1][2];
		assertSame(set.coinPool.get(0), top);
		// Coins are spaced 0.75 apart: column 2 gives x = 10 + 1.5, and row 1, four rows above the
		// bottom row 5, gives y = 20 + 3.
		assertEquals(10f + 2 * 0.75f, top.position2.x, 1e-5f);
		assertEquals(20f + 4 * 0.75f, top.position2.y, 1e-5f);
		assertEquals(top.position2.x, top.bounds2.x, 0f);
		assertEquals(20f, set.coins[5][2].position2.y, 1e-5f);
		assertEquals(null, set.coins[0][0]);

		int[][] counts = {{31, 20}, {32, 20}, {33, 12}, {35, 21}, {36, 20}, {37, 16}};
		int next = 13;
		for (int[] shape : counts) {
			// The top coin is marked collected and visible so the final check can show that
			// relaying it clears both flags.
			top.collected = top.visible = true;
			set.layout(shape[0], 1f, 2f);
			// The pool rewinds to its first coin only once 35 or more are used.
			int start = next >= 35 ? 0 : next;
			assertEquals(start + shape[1], set.nextCoin);
			next = set.nextCoin;
			assertEquals(1f, set.origin.x, 0f);
			assertEquals(4.5f, set.bounds.width, 0f);
		}
		assertFalse(top.collected || top.visible);

		// A code outside 31..37 places no coin but still moves the set.
		set.layout(30, 5f, 6f);
		// Because no coin is placed, nextCoin keeps its previous value.
		assertEquals(next, set.nextCoin);
		assertEquals(5f, set.bounds.x, 0f);
	}
}
