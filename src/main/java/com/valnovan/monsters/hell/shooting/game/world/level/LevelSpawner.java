/*
 * Lays out the level as rows of platforms and fills each row with enemies, obstacles, power-ups
 * and coin formations, chosen by chains of random draws. Every spawn method places platforms and
 * then sorts the platform list by x and resets the reuse index, so once 40 platforms exist
 * newPlatform overwrites the leftmost ones first. Enemies, obstacles and power-ups come from pools
 * filled in the constructor and are handed out by advancing index counters that spawnWave wraps
 * back to 0. The chosen objects are appended to public active lists for other code to read.
 * Per-row caps are reset at the start of each spawnWave, while lifetime flags and counters carry
 * over between rows.
 */
package com.valnovan.monsters.hell.shooting.game.world.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.FormationPart;
import com.valnovan.monsters.hell.shooting.game.core.ParallaxBackground;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet;
import com.valnovan.monsters.hell.shooting.game.entities.CoinSet;
import com.valnovan.monsters.hell.shooting.game.entities.Coin;
import com.valnovan.monsters.hell.shooting.game.entities.Enemy;
import com.valnovan.monsters.hell.shooting.game.entities.Obstacle;
import com.valnovan.monsters.hell.shooting.game.entities.Platform;
import com.valnovan.monsters.hell.shooting.game.entities.PowerUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Builds rows of platforms and places enemies, items, hazards and coin formations on them.
 */
public final class LevelSpawner {
	/**
	 * Scratch references to the pooled obstacle and power-up most recently taken in spawnWave or
	 * spawnOpening; they hold nothing meaningful between calls.
	 */
	Obstacle currentObstacle;
	PowerUp currentPowerUp;
	/**
	 * Next enemyPool slot to hand out. spawnWave wraps it to 0 once it reaches 24. A long row can
	 * add up to three enemies when maxEnemies is 2, so the index stays below the 30 preallocated
	 * enemies.
	 */
	public int enemyPoolIndex = 0;
	/**
	 * Next powerUpPool slot. It wraps at 10, and a row takes at most three entries (one ammo box
	 * plus the two-part surprise box), so it stays inside the pool of 15.
	 */
	public int powerUpPoolIndex = 0;
	/**
	 * Lifetime count of ammo boxes. It is never reset here, so once it reaches 3 no more ammo
	 * boxes spawn.
	 */
	public int ammoBoxesSpawned = 0;
	/**
	 * Per-row cap on ammo boxes, compared against powerUpsThisRow, which spawnWave zeroes at the
	 * start of each row.
	 */
	public int maxPowerUps = 1;
	public int powerUpsThisRow = 0;
	/**
	 * Enemies counted against maxEnemies in the current row. The enemy on the first platform of a
	 * 12-platform row is not counted.
	 */
	int enemiesPlaced = 0;
	/**
	 * Latches true after the first surprise box, which blocks further ones.
	 */
	public boolean surpriseBoxSpawned = false;
	/**
	 * Reuse position in platforms. It is only read once the list holds 40 or more platforms, and
	 * every spawn method resets it to 0 after sorting.
	 */
	int platformPoolIndex;
	/**
	 * Scratch reference to the pooled enemy being configured.
	 */
	Enemy currentEnemy;
	/**
	 * obstaclesPlaced, maxObstacles and maxSpecials are per-row counters and caps. specialsPlaced
	 * counts coin formations against maxSpecials.
	 */
	int obstaclesPlaced = 0;
	int maxObstacles = 1;
	int maxSpecials = 2;
	/**
	 * Wall-clock milliseconds, recorded when the spawner is constructed.
	 */
	public long startTime = 0l;
	/**
	 * Tile and obstacle type passed to Platform and Obstacle. It is derived from the current
	 * background: jungle 1, pyramid 2, volcano 3, swamp 8. It stays 0 until spawnWave or
	 * spawnOpening runs.
	 */
	public int spawnType = 0;
	/**
	 * Two random sources are mixed. This Random drives the probability checks, while
	 * MathUtils.random picks integers such as row length, frames and cursor gaps.
	 */
	Random random = new Random();
	/**
	 * rowY is the third argument of every newPlatform call in spawnWave and spawnOpening. ammoBoxX
	 * keeps the anchor x of the last ammo box placed.
	 */
	public float rowY = -3f, ammoBoxX = 0f;
	/**
	 * True from the moment an ammo box is placed. While it is true, no further ammo box can spawn.
	 */
	public boolean ammoBoxActive = false;
	/**
	 * levelNumber is read only to gate the bonus enemy on short rows (values above 1). maxEnemies
	 * caps the counted enemies per row.
	 */
	public int levelNumber = 0, maxEnemies = 2;
	int specialsPlaced = 0;
	/**
	 * x positions of the last surprise box part and the last coin formation.
	 */
	public float lastSurpriseBoxX = 0f, lastSpecialX = 0f;
	/**
	 * specialsDone latches once a row places a formation and then blocks all formations.
	 * aerialObstacleAllowed gates only the frame 7 obstacle on the 8-platform long row.
	 */
	public boolean specialsDone = false, aerialObstacleAllowed = false;
	/**
	 * Next obstaclePool slot. It wraps once it exceeds 10, and a row places at most one obstacle,
	 * so it stays below the pool size of 15.
	 */
	int obstaclePoolIndex = 0;
	SpriteComparator platformComparator = new SpriteComparator();
	FormationComparator formationComparator = new FormationComparator();

	/**
	 * Raw Comparator that orders Platforms by ascending position.x. Anything other than a Platform
	 * in the list fails the cast.
	 */
	final class SpriteComparator implements Comparator {
		@Override
		public final int compare(final Object el1, final Object el2) {
			Platform s1 = (Platform) el1;
			Platform s2 = (Platform) el2;
			// Example: s1 at x 2 and s2 at x 5 gives -1, so s1 sorts first. Equal x gives 0, and
			// Collections.sort is stable, so ties keep their insertion order.
			return s2.position.x > s1.position.x ? -1 : s2.position.x < s1.position.x ? 1 : 0;
		}
	}

	/**
	 * Orders CoinSets by ascending origin.x. This keeps formations.get(0) the leftmost set, which
	 * is the one addFormation recycles.
	 */
	public final class FormationComparator implements Comparator {
		@Override
		public final int compare(final Object el1, final Object el2) {
			CoinSet s1 = (CoinSet) el1;
			CoinSet s2 = (CoinSet) el2;
			return s2.origin.x > s1.origin.x ? -1 : s2.origin.x < s1.origin.x ? 1 : 0;
		}
	}

	/**
	 * newPlatform stops growing this list at 40, but spawnOpening appends directly, so it can hold
	 * more.
	 */
	public List<Platform> platforms = new ArrayList<Platform>();
	public List<Obstacle> obstacles = new ArrayList<Obstacle>();
	public List<Enemy> activeEnemies = new ArrayList<Enemy>();
	public List<Enemy> enemyPool = new ArrayList<Enemy>();
	/**
	 * Filled with newly constructed enemies rather than pool entries, so it grows by one for each
	 * qualifying short row.
	 */
	public List<Enemy> bonusEnemies;
	/**
	 * Every non-null coin cell is appended each time a formation is laid out, including when a
	 * recycled formation is laid out again.
	 */
	public List<Coin> formationCells = new ArrayList<Coin>();
	public List<Coin> collectedCoins = new ArrayList<Coin>();
	public List<Obstacle> obstaclePool = new ArrayList<Obstacle>();
	public List<PowerUp> activePowerUps;
	public List<PowerUp> powerUpPool;
	/**
	 * Holds the Bullet objects that spawnIntro creates.
	 */
	public List<Bullet> bosses;
	public List<CoinSet> formations;
	/**
	 * currentBackground is compared by reference against the four fields to derive spawnType.
	 */
	public ParallaxBackground pyramidBackground, swampBackground, volcanoBackground, jungleBackground, currentBackground;

	/**
	 * Preallocates 15 obstacles, 30 enemies and 15 power-ups, so row spawning only reconfigures
	 * existing objects. It also builds the four parallax backgrounds and picks the current one.
	 */
	public LevelSpawner() {
		for (int i = 0; i < 15; i++) {
			Obstacle obstacle = new Obstacle();
			obstaclePool.add(obstacle);
		}

		for (int i = 0; i < 30; i++) {
			Enemy enemy = new Enemy(12, 10f, 10f);
			enemyPool.add(enemy);
		}

		bonusEnemies = new ArrayList<Enemy>();
		activePowerUps = new ArrayList<PowerUp>();
		powerUpPool = new ArrayList<PowerUp>();
		for (int i = 0; i < 15; i++) {
			PowerUp powerUp = new PowerUp();
			powerUpPool.add(powerUp);
		}

		bosses = new ArrayList<Bullet>();
		formations = new ArrayList<CoinSet>();

		pyramidBackground = new ParallaxBackground(new FormationPart[]{new FormationPart(Assets.pyramidFrontHillSprite, new Vector2(2f, 0f), new Vector2(0f, 0f), new Vector2(-1.15f, 0f)), new FormationPart(Assets.pyramidForegroundSprite, new Vector2(4f, 0f), new Vector2(0f, 0f), new Vector2(-0.35f, 0f))}, new Vector2(10f, 0f));

		swampBackground = new ParallaxBackground(new FormationPart[]{
				new FormationPart(Assets.swampBgSprite, new Vector2(4f, 0f), new Vector2(0f, 0f), new Vector2(-0.5f, 0f))}, new Vector2(10f, 0f));

		volcanoBackground = new ParallaxBackground(new FormationPart[]{new FormationPart(Assets.volcanoBgSprite, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f)), new FormationPart(Assets.volcanoSprite, new Vector2(4f, 0f), new Vector2(0f, 0f), new Vector2(1600f, 0f)), new FormationPart(Assets.volcanoFlippedSprite, new Vector2(4f, 0f), new Vector2(1600f, 0f), new Vector2(1600f, 0f))}, new Vector2(10f, 0f));

		jungleBackground = new ParallaxBackground(new FormationPart[]{new FormationPart(Assets.jungleBgSprite, new Vector2(0f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f)), new FormationPart(Assets.jungleForegroundSprite, new Vector2(4f, 0f), new Vector2(0f, 0f), new Vector2(0f, 0f))}, new Vector2(10f, 0f));

		// Each condition draws fresh numbers, so the thresholds are not the actual odds. Jungle
		// wins with 0.2. Otherwise, pyramid needs one draw above 0.5 and a second below 0.8, which
		// happens 0.5 × 0.8 = 0.4 of the time.
		if (random.nextFloat() > 0.8f) currentBackground = jungleBackground;
		else if (random.nextFloat() > 0.5f && random.nextFloat() < 0.8f) currentBackground = pyramidBackground;
		else if (random.nextFloat() > 0.3f && random.nextFloat() < 0.5f) currentBackground = volcanoBackground;
		else currentBackground = swampBackground;
		// This assignment overrides the random pick above, so every spawner starts with
		// volcanoBackground and spawnType 3. The four nextFloat calls above still run and advance the
		// Random.
		currentBackground = volcanoBackground;

		// Taken last, after all pools and backgrounds exist.
		startTime = System.currentTimeMillis();
	}

	// Creates platforms until 40 exist, then reuses them in order.
	private Platform newPlatform(int tileType, int frame, float x) {
		final Platform s;
		// The first 40 platforms are created and appended. After that, platforms are reused at
		// platformPoolIndex, which the callers set back to 0 after sorting. That index then points
		// at the leftmost, oldest platform.
		if (platforms.size() < 40) {
			s = new Platform(tileType, frame, x);
			platforms.add(s);
			return s;
		} else {
			s = platforms.get(platformPoolIndex);
			// configure re-initialises the reused platform with the new type, frame and third
			// argument. The callers pass rowY or -3 there.
			s.configure(tileType, frame, x);
			// A row needs at most 12 platforms, so after the reset to 0 the index stays well
			// inside a list of 40 or more.
			platformPoolIndex++;
			return s;
		}
	}

	// Creates formations until 7 exist, then re-lays out the leftmost one.
	private void addFormation(int type, float x, float y) {
		// A CoinSet is created while fewer than 7 exist. After that the leftmost set is laid out
		// again at the new spot.
		if (formations.size() < 7) {
			CoinSet t = new CoinSet(type, x, y);
			formations.add(t);
			// Scans the 6 by 6 coins grid and registers only the cells that the layout filled.
			for (int r = 0; r < 6; r++)
				for (int c = 0; c < 6; c++)
					if (t.coins[r][c] != null) formationCells.add(t.coins[r][c]);
		} else {
			// Index 0 is the leftmost set because the list is sorted at the end of every call. For
			// example, with sets at x 10 to 70, a new formation at x 130 reuses the set at x 10.
			CoinSet t = formations.get(0);
			t.layout(type, x, y);
			for (int r = 0; r < 6; r++)
				for (int c = 0; c < 6; c++)
					if (t.coins[r][c] != null) formationCells.add(t.coins[r][c]);
		}
		// The sort moves the just-placed set to its x order, normally last, so the next recycle
		// again takes the oldest.
		Collections.sort(formations, formationComparator);
	}

	// segmentKind == 1 builds a short row; any other value builds a randomly chosen long or short row.
	public final void spawnWave(int segmentKind) {
		// The per-row ammo box count starts over. Pool indexes wrap only here, before any pool
		// entry is taken.
		powerUpsThisRow = 0;
		if (obstaclePoolIndex > 10) obstaclePoolIndex = 0;
		if (enemyPoolIndex >= 24) enemyPoolIndex = 0;
		if (powerUpPoolIndex >= 10) powerUpPoolIndex = 0;
		// spawnType is recomputed each row from the background. This chain is repeated in
		// spawnOpening, so both places must change together.
		if (currentBackground == jungleBackground) {
			spawnType = 1;
		} else if (currentBackground == pyramidBackground) {
			spawnType = 2;
		} else if (currentBackground == volcanoBackground) {
			spawnType = 3;
		} else if (currentBackground == swampBackground) {
			spawnType = 8;
		} else
			spawnType = 2;

		// These caps are counted per row. ammoBoxesSpawned and specialsDone are not reset here, so
		// they limit hazards and coin formations across rows.
		enemiesPlaced = 0;
		obstaclesPlaced = 0;
		specialsPlaced = 0;

		// Any rowY above -2 is set back to -4. Each row adds 1, so rowY cycles -4, -3, -2 and
		// then resets.
		if (rowY > -2f) rowY = -4f;

		// case 1 builds an 8-platform row and returns early. Every other segmentKind builds a 12-
		// or 8-platform row and falls through to the shared tail.
		switch (segmentKind) {
			case 1:
				Platform platform;
				// The first platform uses frame 3, the last frame 4 and the six in between frame
				// 1. Only the middle platforms receive enemies or formations.
				for (int i = 0; i < 8; i++) {

					if (i == 0) newPlatform(spawnType, 3, rowY);
					else if (i == 7) {
						platform = newPlatform(spawnType, 4, rowY);
						// From level 2 on, the last platform gets a type 4 enemy. It is built with
						// new instead of taken from the pool, sits 0.8 above the platform plus the
						// mid sprite height, and is not counted in enemiesPlaced.
						if (levelNumber > 1) {
							Enemy enemy = new Enemy(4, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.8f);
							bonusEnemies.add(enemy);
						}
					} else {
						platform = newPlatform(spawnType, 1, rowY);
						// Enemies appear only on platforms 3 and 6. A type 8 needs a draw above
						// 0.5 and another below 0.9 (0.45). Otherwise a type 15 needs one below
						// 0.4 and one above 0.1, so 0.55 × 0.36 ≈ 0.198. Both require
						// enemiesPlaced below maxEnemies.
						if (i == 3 || i == 6) {
							if (enemiesPlaced < maxEnemies && random.nextFloat() > 0.5f && random.nextFloat() < 0.9f) {
								currentEnemy = enemyPool.get(enemyPoolIndex);
								currentEnemy.type = 8;
								currentEnemy.position.x = platform.position.x;
								// Both enemy types are raised 9 units above the platform plus the
								// jungle mid sprite height. That same sprite height is used for
								// every spawnType.
								currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 9f;
								currentEnemy.setType(currentEnemy.type);
								activeEnemies.add(currentEnemy);
								enemyPoolIndex++;
								enemiesPlaced++;
							} else if (enemiesPlaced < maxEnemies && random.nextFloat() < 0.4f && random.nextFloat() > 0.1f) {
								// Reached only if the type 8 draws failed. The first two draws are
								// then spent and two new ones decide.
								currentEnemy = enemyPool.get(enemyPoolIndex);
								currentEnemy.type = 15;
								currentEnemy.position.x = platform.position.x;
								currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 9f;
								currentEnemy.setType(currentEnemy.type);
								activeEnemies.add(currentEnemy);
								enemyPoolIndex++;
								enemiesPlaced++;
							}
						} else if (specialsDone == false && specialsPlaced < maxSpecials && i % 2 == 0) {
							// Formations can land here only on platforms 2 and 4. Up to seven
							// tries run in order, each needing two independent draws. The first,
							// type 31, succeeds with 0.9 × 0.2 = 0.18 and the second, type 32,
							// with 0.7 × 0.4 = 0.28, so later types are progressively rarer.
							if (random.nextFloat() > 0.1f && random.nextFloat() < 0.2f) {
								// Formation y is the platform y plus half the mid sprite height,
								// the bullet box sprite height and 4.1. Every formation call in
								// this method uses this offset.
								this.addFormation(31, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							} else if (random.nextFloat() > 0.3f && random.nextFloat() < 0.4f) {
								this.addFormation(32, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							} else if (random.nextFloat() > 0.5f && random.nextFloat() < 0.6f) {
								this.addFormation(33, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							} else if (random.nextFloat() > 0.8f && random.nextFloat() < 0.9f) {
								this.addFormation(34, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							} else if (random.nextFloat() > 0.25 && random.nextFloat() < 0.42f) {
								this.addFormation(35, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							} else if (random.nextFloat() > 0.55 && random.nextFloat() < 0.75f) {
								this.addFormation(36, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							} else if (random.nextFloat() > 0.01 && random.nextFloat() < 0.1f) {
								this.addFormation(37, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
								lastSpecialX = platform.position.x;
								specialsPlaced++;
							}
						}
					}
				}
				// Once a row has placed a formation, specialsDone stays true until the hero is 200
				// units past lastSpecialX or the next level starts.
				if (specialsPlaced > 0) specialsDone = true;

				rowY += 1f;
				// The short row advances the shared cursor by 2 or 3 (MathUtils.random is
				// inclusive) and returns, skipping the 2 to 5 step at the end of the method.
				Platform.xCursor += MathUtils.random(2, 3);
				Collections.sort(platforms, platformComparator);
				platformPoolIndex = 0;
				return;
			default:
				// An inclusive pick of 3 or 4. A result of 3 builds a 12-platform row and 4 builds
				// an 8-platform row.
				int length = MathUtils.random(3, 4);

				if (length == 3) {

					for (int i = 0; i < 12; i++) {
						if (i == 0) {
							platform = newPlatform(spawnType, 3, rowY);
							// The first platform's enemy sits 1.5 units in from the platform x and
							// does not count toward enemiesPlaced. Type 13 has odds of 0.2 and
							// type 1 has 0.8 × 0.2 = 0.16; types 6 and 9 need further draw pairs.
							float r = random.nextFloat();
							if (r < 0.2f) {
								currentEnemy = enemyPool.get(enemyPoolIndex);
								currentEnemy.type = 13;
								currentEnemy.position.x = platform.position.x + 1.5f;
								currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
								currentEnemy.setType(currentEnemy.type);
								activeEnemies.add(currentEnemy);
								// enemiesPlaced is not incremented here, so this row can end up
								// with maxEnemies + 1 enemies.
								enemyPoolIndex++;
							} else if (random.nextFloat() > 0.8f) {
								currentEnemy = enemyPool.get(enemyPoolIndex);
								currentEnemy.type = 1;
								currentEnemy.position.x = platform.position.x + 1.5f;
								currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
								currentEnemy.setType(currentEnemy.type);
								activeEnemies.add(currentEnemy);
								enemyPoolIndex++;
							} else if (random.nextFloat() > 0.25f && random.nextFloat() < 0.5f) {
								currentEnemy = enemyPool.get(enemyPoolIndex);
								currentEnemy.type = 6;
								currentEnemy.position.x = platform.position.x + 1.5f;
								currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
								currentEnemy.setType(currentEnemy.type);
								activeEnemies.add(currentEnemy);
								enemyPoolIndex++;
							} else if (random.nextFloat() > 0.5f && random.nextFloat() < 0.7f) {
								currentEnemy = enemyPool.get(enemyPoolIndex);
								currentEnemy.type = 9;
								currentEnemy.position.x = platform.position.x + 1.5f;
								currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
								currentEnemy.setType(currentEnemy.type);
								activeEnemies.add(currentEnemy);
								enemyPoolIndex++;
							}
						} else if (i == 11) newPlatform(spawnType, 4, rowY);
						else {
							platform = newPlatform(spawnType, 1, rowY);

							// Platform 3 gets a type 5 with odds of 0.5, or else a type 12 with
							// half of the remainder (0.25), subject to the cap.
							if (i == 3) {
								if (enemiesPlaced < maxEnemies && random.nextFloat() > 0.5f) {
									currentEnemy = enemyPool.get(enemyPoolIndex);
									currentEnemy.type = 5;
									currentEnemy.position.x = platform.position.x;
									currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
									currentEnemy.setType(currentEnemy.type);
									activeEnemies.add(currentEnemy);
									enemyPoolIndex++;
									enemiesPlaced++;
								} else if (enemiesPlaced < maxEnemies && random.nextFloat() < 0.5f) {
									currentEnemy = enemyPool.get(enemyPoolIndex);
									currentEnemy.type = 12;
									currentEnemy.position.x = platform.position.x;
									currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
									currentEnemy.setType(currentEnemy.type);
									activeEnemies.add(currentEnemy);
									enemyPoolIndex++;
									enemiesPlaced++;
								}
							} else {
								// Platforms 8 and 10 first try for an enemy with odds of 0.6,
								// split evenly between type 1 and type 9. continue then skips the
								// hazard and item chain for that platform. If no enemy is placed,
								// the platform falls through to the chain.
								if (i == 8 || i == 10) {
									if (enemiesPlaced < maxEnemies && random.nextFloat() > 0.4f) {
										if (random.nextFloat() > 0.5f) {
											currentEnemy = enemyPool.get(enemyPoolIndex);
											currentEnemy.type = 1;
											currentEnemy.position.x = platform.position.x;
											currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.3f;
											currentEnemy.setType(currentEnemy.type);
											activeEnemies.add(currentEnemy);
											enemyPoolIndex++;
											enemiesPlaced++;
										} else {
											currentEnemy = enemyPool.get(enemyPoolIndex);
											currentEnemy.type = 9;
											currentEnemy.position.x = platform.position.x;
											currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
											currentEnemy.setType(currentEnemy.type);
											activeEnemies.add(currentEnemy);
											enemyPoolIndex++;
											enemiesPlaced++;
										}
										continue;
									}
								}
								// The draws split the remaining platforms into three outcomes.
								// Odds of 0.3 lead to the obstacle and enemy branch, 0.7 × 0.4 =
								// 0.28 to the ammo box and formation branch, and the remaining
								// 0.42 to the surprise box branch.
								if (random.nextFloat() > 0.7f) {
									// At most maxObstacles (1) obstacle per row, and only on platforms 4
									// to 7. The case bodies differ only in yOffset and the frame
									// passed to configure.
									if (obstaclesPlaced < maxObstacles && i > 3 && i < 8) {
										// An inclusive frame pick from 1 to 6. Every case takes
										// the next pool obstacle and differs only in height: 2.7
										// for frame 2, 2.6 for frame 3 and 2.5 for the rest.
										int frameNum = MathUtils.random(1, 6);
										float yOffset = 0f;
										switch (frameNum) {
											case 1:
												yOffset = 2.5f;
												currentObstacle = obstaclePool.get(obstaclePoolIndex);
												currentObstacle.position.x = platform.position.x;
												// Obstacle y is the platform y plus half the mid
												// sprite height plus yOffset. For example, frame 2
												// ends up 0.2 higher than frame 1.
												currentObstacle.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + yOffset;
												currentObstacle.configure(spawnType, frameNum);
												obstacles.add(currentObstacle);
												obstaclePoolIndex++;
												obstaclesPlaced++;
												break;
											case 2:
												yOffset = 2.7f;
												currentObstacle = obstaclePool.get(obstaclePoolIndex);
												currentObstacle.position.x = platform.position.x;
												currentObstacle.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + yOffset;
												currentObstacle.configure(spawnType, frameNum);
												obstacles.add(currentObstacle);
												obstaclePoolIndex++;
												obstaclesPlaced++;
												break;
											case 3:
												yOffset = 2.6f;
												currentObstacle = obstaclePool.get(obstaclePoolIndex);
												currentObstacle.position.x = platform.position.x;
												currentObstacle.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + yOffset;
												currentObstacle.configure(spawnType, frameNum);
												obstacles.add(currentObstacle);
												obstaclePoolIndex++;
												obstaclesPlaced++;
												break;
											case 4:
												yOffset = 2.5f;
												currentObstacle = obstaclePool.get(obstaclePoolIndex);
												currentObstacle.position.x = platform.position.x;
												currentObstacle.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + yOffset;
												currentObstacle.configure(spawnType, frameNum);
												obstacles.add(currentObstacle);
												obstaclePoolIndex++;
												obstaclesPlaced++;
												break;
											case 5:
												yOffset = 2.5f;
												currentObstacle = obstaclePool.get(obstaclePoolIndex);
												currentObstacle.position.x = platform.position.x;
												currentObstacle.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + yOffset;
												currentObstacle.configure(spawnType, frameNum);
												obstacles.add(currentObstacle);
												obstaclePoolIndex++;
												obstaclesPlaced++;
												break;
											case 6:
												yOffset = 2.5f;
												currentObstacle = obstaclePool.get(obstaclePoolIndex);
												currentObstacle.position.x = platform.position.x;
												currentObstacle.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + yOffset;
												currentObstacle.configure(spawnType, frameNum);
												obstacles.add(currentObstacle);
												obstaclePoolIndex++;
												obstaclesPlaced++;
												break;
										}
									} else if (enemiesPlaced < maxEnemies && i > 4 && i < 10 && random.nextFloat() > 0.8f) {
										// Reached when the obstacle cap is used up or the platform
										// lies outside 4 to 7. A type 3 enemy on platforms 5 to 9
										// is placed a flat 2 units above the platform, not
										// relative to the sprite height.
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 3;
										currentEnemy.position.x = platform.position.x;
										currentEnemy.position.y = platform.position.y + 2f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else if (random.nextFloat() > 0.1f && random.nextFloat() < 0.8f) {
										// Odds of 0.8 lead to the floating types 15 or 8 on
										// platforms 5 to 9, raised 9 above the sprite. The other
										// 0.2 lead to ground types on platforms 5 to 8.
										if (random.nextFloat() > 0.2f) {
											if (enemiesPlaced < maxEnemies && random.nextFloat() > 0.6f && i > 4 && i < 10) {
												currentEnemy = enemyPool.get(enemyPoolIndex);
												currentEnemy.type = 15;
												currentEnemy.position.x = platform.position.x;
												currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 9f;
												currentEnemy.setType(currentEnemy.type);
												activeEnemies.add(currentEnemy);
												enemyPoolIndex++;
												enemiesPlaced++;
												continue;
											} else if (enemiesPlaced < maxEnemies && random.nextFloat() < 0.6f && i > 4 && i < 10) {
												currentEnemy = enemyPool.get(enemyPoolIndex);
												currentEnemy.type = 8;
												currentEnemy.position.x = platform.position.x;
												currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 9f;
												currentEnemy.setType(currentEnemy.type);
												activeEnemies.add(currentEnemy);
												enemyPoolIndex++;
												enemiesPlaced++;
												continue;
											}
										} else {
											if (enemiesPlaced < maxEnemies && i > 4 && i < 9 && random.nextFloat() > 0.5f) {
												if (random.nextFloat() > 0.7f) {
													currentEnemy = enemyPool.get(enemyPoolIndex);
													currentEnemy.type = 1;
													currentEnemy.position.x = platform.position.x;
													currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.3f;
													currentEnemy.setType(currentEnemy.type);
													activeEnemies.add(currentEnemy);
													enemyPoolIndex++;
													enemiesPlaced++;
												} else if (random.nextFloat() > 0.4f && random.nextFloat() < 0.7f) {
													currentEnemy = enemyPool.get(enemyPoolIndex);
													currentEnemy.type = 9;
													currentEnemy.position.x = platform.position.x;
													currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
													currentEnemy.setType(currentEnemy.type);
													activeEnemies.add(currentEnemy);
													enemyPoolIndex++;
													enemiesPlaced++;
												} else {
													currentEnemy = enemyPool.get(enemyPoolIndex);
													// An inclusive pick, so the enemy becomes type 12 or
													// type 13 at random.
													currentEnemy.type = MathUtils.random(12, 13);
													currentEnemy.position.x = platform.position.x;
													currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
													currentEnemy.setType(currentEnemy.type);
													activeEnemies.add(currentEnemy);
													enemyPoolIndex++;
													enemiesPlaced++;
												}
											} else if (enemiesPlaced < maxEnemies && i > 4 && i < 9 && random.nextFloat() < 0.5f) {
												if (random.nextFloat() > 0.7f) {
													currentEnemy = enemyPool.get(enemyPoolIndex);
													currentEnemy.type = 1;
													currentEnemy.position.x = platform.position.x;
													currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.3f;
													currentEnemy.setType(currentEnemy.type);
													activeEnemies.add(currentEnemy);
													enemyPoolIndex++;
													enemiesPlaced++;
												} else if (random.nextFloat() > 0.4f && random.nextFloat() < 0.7f) {
													currentEnemy = enemyPool.get(enemyPoolIndex);
													currentEnemy.type = 9;
													currentEnemy.position.x = platform.position.x;
													currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
													currentEnemy.setType(currentEnemy.type);
													activeEnemies.add(currentEnemy);
													enemyPoolIndex++;
													enemiesPlaced++;
												} else {
													currentEnemy = enemyPool.get(enemyPoolIndex);
													// This fallback picks type 5 or type 6 instead of 12
													// or 13. Otherwise it mirrors the branch above.
													currentEnemy.type = MathUtils.random(5, 6);
													currentEnemy.position.x = platform.position.x;
													currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
													currentEnemy.setType(currentEnemy.type);
													activeEnemies.add(currentEnemy);
													enemyPoolIndex++;
													enemiesPlaced++;
												}
											}
											continue;
										}
									} else if (enemiesPlaced < maxEnemies && i > 4 && i < 9 && random.nextFloat() > 0.8f) {
										// The remaining draws try type 11 at a flat 2 units up,
										// then type 9, then type 1, each on platforms 5 to 8 and
										// under the cap.
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 11;
										currentEnemy.position.x = platform.position.x;
										currentEnemy.position.y = platform.position.y + 2f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else if (enemiesPlaced < maxEnemies && i > 4 && i < 9 && random.nextFloat() > 0.5 && random.nextFloat() < 0.79f) {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 9;
										currentEnemy.position.x = platform.position.x;
										currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else if (enemiesPlaced < maxEnemies && i > 4 && i < 9 && random.nextFloat() < 0.49f) {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 1;
										currentEnemy.position.x = platform.position.x;
										currentEnemy.position.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.3f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									}
								} else if (random.nextFloat() > 0.6f) {

									// A power-up needs three things: no other power-up active, fewer
									// than 3 spawned over the spawner's life, and fewer than
									// maxPowerUps in this row. GameWorld clears ammoBoxActive while a
									// weapon is held and the hero is 150 units past the last box.
									if (ammoBoxActive == false && ammoBoxesSpawned < 3 && powerUpsThisRow < maxPowerUps && random.nextFloat() > 0.7f && random.nextFloat() < 0.75f) {
										// Beyond the three limits, the ammo box needs a draw above
										// 0.7 and another below 0.75, so 0.3 × 0.75 = 0.225 per
										// eligible platform.
										powerUpsThisRow++;

										ammoBoxActive = true;
										float yOffset = 3.1f;
										currentPowerUp = powerUpPool.get(powerUpPoolIndex);
										// Only the anchor is set for this entry before configure
										// receives index 4. The surprise box entries below also
										// set position.
										currentPowerUp.index = 4;
										currentPowerUp.anchor.x = platform.position.x;
										currentPowerUp.anchor.y = platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + yOffset;
										currentPowerUp.configure(currentPowerUp.index);
										// Records where the ammo box sits, so other code can
										// measure distance from it.
										ammoBoxX = currentPowerUp.anchor.x;
										activePowerUps.add(currentPowerUp);
										powerUpPoolIndex++;
										ammoBoxesSpawned++;
									} else {
										// When no ammo box is placed, even platforms in this
										// branch can take a coin formation. The seven tries, types
										// and height match the short row.
										if (specialsDone == false && specialsPlaced < maxSpecials && i % 2 == 0) {
											float y = 4.1f;
											if (random.nextFloat() > 0.1f && random.nextFloat() < 0.2f) {
												this.addFormation(31, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											} else if (random.nextFloat() > 0.3f && random.nextFloat() < 0.4f) {
												this.addFormation(32, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											} else if (random.nextFloat() > 0.5f && random.nextFloat() < 0.6f) {
												this.addFormation(33, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											} else if (random.nextFloat() > 0.8f && random.nextFloat() < 0.9f) {
												this.addFormation(34, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											} else if (random.nextFloat() > 0.25 && random.nextFloat() < 0.42f) {
												this.addFormation(35, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											} else if (random.nextFloat() > 0.55 && random.nextFloat() < 0.75f) {
												this.addFormation(36, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											} else if (random.nextFloat() > 0.01 && random.nextFloat() < 0.1f) {
												this.addFormation(37, platform.position.x, platform.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + y);
												lastSpecialX = platform.position.x;
												specialsPlaced++;
											}
										}
									}

								} else {
									// The bonus takes two hazard slots, index 13 and index 14,
									// placed above it. surpriseBoxSpawned keeps it to once per spawner
									// unless outside code resets it.
									float yOffset = Assets.junglePlatformMid1Sprite.getHeight() - 1f;

									// A surprise box needs a draw above 0.2 and one below 0.6, so
									// 0.8 × 0.6 = 0.48 while the flag is false. It consumes two
									// consecutive pool entries, advancing powerUpPoolIndex by 2.
									if (surpriseBoxSpawned == false && random.nextFloat() > 0.2f && random.nextFloat() < 0.6f) {
										currentPowerUp = powerUpPool.get(powerUpPoolIndex);
										currentPowerUp.index = 13;
										currentPowerUp.anchor.x = platform.position.x;
										currentPowerUp.anchor.y = platform.position.y + yOffset + 4.5f;
										currentPowerUp.configure(currentPowerUp.index);
										activePowerUps.add(currentPowerUp);
										powerUpPoolIndex++;

										currentPowerUp = powerUpPool.get(powerUpPoolIndex);
										currentPowerUp.index = 14;
										// The second part is shifted right by half the surprise
										// box width minus 0.5. It sits 0.5 above the box's height,
										// and its position and anchor are set to the same point.
										currentPowerUp.position.x = platform.position.x + Assets.surpriseBoxSprite.getWidth() / 2f - 0.5f;
										currentPowerUp.position.y = platform.position.y + yOffset + Assets.surpriseBoxSprite.getHeight() + 0.5f + 4.5f;
										currentPowerUp.anchor.x = platform.position.x + Assets.surpriseBoxSprite.getWidth() / 2f - 0.5f;
										currentPowerUp.anchor.y = platform.position.y + yOffset + Assets.surpriseBoxSprite.getHeight() + 0.5f + 4.5f;
										currentPowerUp.configure(currentPowerUp.index);
										activePowerUps.add(currentPowerUp);
										powerUpPoolIndex++;

										// Records the second part's anchor x, not the first
										// part's.
										lastSurpriseBoxX = currentPowerUp.anchor.x;
										surpriseBoxSpawned = true;
									}
								}
							}
						}
					}
					if (specialsPlaced > 0) specialsDone = true;

					rowY += 1f;
				} else if (length == 4) {
					// The 8-platform long row puts enemies on platforms 3 and 6, the optional
					// frame 7 obstacle on platform 4, and formations on platforms 0 and 2.
					for (int i = 0; i < 8; i++) {
						Platform s = null;
						if (i == 0) {
							s = newPlatform(spawnType, 3, rowY);
							// i is 0 here, so the parity check always passes. A formation can sit
							// on the row's first platform.
							if (specialsDone == false && specialsPlaced < maxSpecials && i % 2 == 0) {
								if (random.nextFloat() > 0.1f && random.nextFloat() < 0.2f) {
									this.addFormation(31, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.3f && random.nextFloat() < 0.4f) {
									this.addFormation(32, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.5f && random.nextFloat() < 0.6f) {
									this.addFormation(33, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.8f && random.nextFloat() < 0.9f) {
									this.addFormation(34, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.25 && random.nextFloat() < 0.42f) {
									this.addFormation(35, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.55 && random.nextFloat() < 0.75f) {
									this.addFormation(36, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.01 && random.nextFloat() < 0.1f) {
									this.addFormation(37, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								}
							}
						} else if (i == 7) {
							s = newPlatform(spawnType, 4, rowY);
						} else {
							s = newPlatform(spawnType, 1, rowY);
							if (i == 3 || i == 6) {
								// The enemy gate needs a draw above 0.5 and another below 0.95
								// (0.475). Inside it, draws pick among types 1, 9 and 5, then 12,
								// 8 and a final type 1.
								if (enemiesPlaced < maxEnemies && random.nextFloat() > 0.5f && random.nextFloat() < 0.95f) {
									// Odds of 0.8 × 0.5 = 0.4 lead to the first nested pick. The
									// type 12 branch after it needs two draws, both above their
									// thresholds, so it has only 0.4 × 0.2 = 0.08.
									if (random.nextFloat() > 0.2f && random.nextFloat() < 0.5f) {
										if (random.nextFloat() > 0.5f && random.nextFloat() < 0.7f) {
											currentEnemy = enemyPool.get(enemyPoolIndex);
											currentEnemy.type = 1;
											currentEnemy.position.x = s.position.x;
											currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.3f;
											currentEnemy.setType(currentEnemy.type);
											activeEnemies.add(currentEnemy);
											enemyPoolIndex++;
											enemiesPlaced++;
										} else if (random.nextFloat() > 0.7f && random.nextFloat() < 0.99f) {
											currentEnemy = enemyPool.get(enemyPoolIndex);
											currentEnemy.type = 9;
											currentEnemy.position.x = s.position.x;
											currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
											currentEnemy.setType(currentEnemy.type);
											activeEnemies.add(currentEnemy);
											enemyPoolIndex++;
											enemiesPlaced++;
										} else {
											currentEnemy = enemyPool.get(enemyPoolIndex);
											currentEnemy.type = 5;
											currentEnemy.position.x = s.position.x;
											currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
											currentEnemy.setType(currentEnemy.type);
											activeEnemies.add(currentEnemy);
											enemyPoolIndex++;
											enemiesPlaced++;
										}
									} else if (random.nextFloat() > 0.6f && random.nextFloat() > 0.8f) {
										// Both conditions use greater-than, so this type 12 is
										// rare compared with the other branches.
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 12;
										currentEnemy.position.x = s.position.x;
										currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else if (random.nextFloat() > 0.6f) {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 8;
										currentEnemy.position.x = s.position.x;
										currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 9f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 1;
										currentEnemy.position.x = s.position.x;
										currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.3f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									}
								} else if (enemiesPlaced < maxEnemies && random.nextFloat() > 0.1f && random.nextFloat() < 0.4f) {
									// If the first gate fails, a second one with 0.9 × 0.4 = 0.36
									// chooses type 5, type 12 or, failing both, type 9.
									if (random.nextFloat() > 0.2f && random.nextFloat() < 0.5f) {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 5;
										currentEnemy.position.x = s.position.x;
										currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else if (random.nextFloat() > 0.6f && random.nextFloat() < 0.9f) {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 12;
										currentEnemy.position.x = s.position.x;
										currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									} else {
										currentEnemy = enemyPool.get(enemyPoolIndex);
										currentEnemy.type = 9;
										currentEnemy.position.x = s.position.x;
										currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
										currentEnemy.setType(currentEnemy.type);
										activeEnemies.add(currentEnemy);
										enemyPoolIndex++;
										enemiesPlaced++;
									}
								}
							} else if (i == 4) {
								// The frame 7 obstacle on platform 4 depends only on aerialObstacleAllowed.
								// It does not count toward obstaclesPlaced or maxObstacles.
								if (aerialObstacleAllowed && random.nextFloat() > 0.2f) {
									currentObstacle = obstaclePool.get(obstaclePoolIndex);
									currentObstacle.position.x = s.position.x;
									currentObstacle.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + 7.7f;
									currentObstacle.configure(spawnType, 7);
									obstacles.add(currentObstacle);
									obstaclePoolIndex++;
								}
							} else if (specialsDone == false && specialsPlaced < maxSpecials && i % 2 == 0) {
								// In this branch only platform 2 is even and not already taken by
								// the enemy or obstacle checks, so formations here are limited to
								// platform 2.
								if (random.nextFloat() > 0.1f && random.nextFloat() < 0.2f) {
									this.addFormation(31, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.3f && random.nextFloat() < 0.4f) {
									this.addFormation(32, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.5f && random.nextFloat() < 0.6f) {
									this.addFormation(33, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.8f && random.nextFloat() < 0.9f) {
									this.addFormation(34, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.25 && random.nextFloat() < 0.42f) {
									this.addFormation(35, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.55 && random.nextFloat() < 0.75f) {
									this.addFormation(36, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								} else if (random.nextFloat() > 0.01 && random.nextFloat() < 0.1f) {
									this.addFormation(37, s.position.x, s.position.y + Assets.junglePlatformMid1Sprite.getHeight() / 2f + Assets.bulletBoxSprite.getHeight() + 4.1f);
									lastSpecialX = s.position.x;
									specialsPlaced++;
								}
							}
						}
					}
					if (specialsPlaced > 0) specialsDone = true;

					rowY += 1f;
				}
				// Both long-row sizes fall through to the shared tail below.
				break;
		}

		// Long rows advance the shared cursor by an inclusive 2 to 5, which is wider than the
		// short row's 2 or 3.
		Platform.xCursor += MathUtils.random(2, 5);
		Collections.sort(platforms, platformComparator);
		platformPoolIndex = 0;
	}

	/**
	 * Intro row of 8 platforms at x -3. The last one gets a Bullet, the fire thrower, placed at the
	 * boss sprite's height plus 1. It leaves xCursor where it is.
	 */
	public final void spawnIntro() {
		// The first platform uses frame 3 and the rest frame 1, including the last. It uses
		// whatever spawnType is current, which is 0 if no row has been built yet.
		for (int i = 0; i < 8; i++) {

			Platform s;

			if (i == 0) newPlatform(spawnType, 3, -3f);
			else if (i == 7) {
				s = newPlatform(spawnType, 1, -3f);
				// The Bullet's y is absolute (the boss sprite height plus 1), while its x comes
				// from the last platform.
				Bullet bullet = new Bullet(s.position.x, Assets.bossStillSprite.getHeight() + 1f);
				bosses.add(bullet);
			} else newPlatform(spawnType, 1, -3f);

		}

		Platform.xCursor += 0f;
		// The sort and index reset make this row's platforms reusable in x order, as after every
		// row.
		Collections.sort(platforms, platformComparator);
		platformPoolIndex = 0;
	}

	/**
	 * Eight frame-1 platforms at -3 with no edge frames and no entities, using the current
	 * spawnType. The cursor stays where it is.
	 */
	public final void spawnFlatRow() {
		for (int i = 0; i < 8; i++) {
			newPlatform(spawnType, 1, -3f);
		}
		Platform.xCursor += 0f;
		Collections.sort(platforms, platformComparator);
		platformPoolIndex = 0;
	}

	/**
	 * Opening stretch: 25 platforms, or 21 when invincible. These bypass newPlatform and append
	 * directly, so sprites can hold more than the 40 that newPlatform treats as its limit.
	 */
	public final void spawnOpening(boolean invincible) {
		Platform s;

		// The same background-to-spawnType mapping as spawnWave. It must run before the platforms
		// are constructed below.
		if (currentBackground == jungleBackground) {
			spawnType = 1;
		} else if (currentBackground == pyramidBackground) {
			spawnType = 2;
		} else if (currentBackground == volcanoBackground) {
			spawnType = 3;
		} else if (currentBackground == swampBackground) {
			spawnType = 8;
		} else
			spawnType = 2;

		// The non-invincible run has 25 platforms, all frame 1 except a frame 4 last one, and no
		// frame 3 start. The cursor then advances 4.
		if (invincible == false) {
			for (int i = 0; i < 25; i++) {
				if (i == 24) {
					s = new Platform(spawnType, 4, rowY);
					platforms.add(s);
				} else {
					s = new Platform(spawnType, 1, rowY);
					platforms.add(s);
				}
			}
			Platform.xCursor += 4f;
		} else {
			for (int i = 0; i < 21; i++) {
				if (i == 20) {
					s = new Platform(spawnType, 4, rowY);
					platforms.add(s);

				} else {
					s = new Platform(spawnType, 1, rowY);
					platforms.add(s);
				}
			}
			Platform.xCursor += 4f;
		}

		// When invincible, a second 12-platform segment follows with a frame 3 start, a frame 4
		// end and a type 9 enemy on platform 5, so the total is 33 platforms.
		if (invincible) {

			for (int i = 0; i < 12; i++) {
				if (i == 11) {
					s = new Platform(spawnType, 4, rowY);
					platforms.add(s);
				} else if (i == 0) {
					s = new Platform(spawnType, 3, rowY);
					platforms.add(s);
				} else {
					s = new Platform(spawnType, 1, rowY);
					platforms.add(s);
					if (i == 5) {
						// enemyPoolIndex is not wrapped here, and the enemiesPlaced increment is
						// cleared when the next spawnWave starts.
						currentEnemy = enemyPool.get(enemyPoolIndex);
						currentEnemy.type = 9;
						currentEnemy.position.x = s.position.x;
						currentEnemy.position.y = s.position.y + Assets.junglePlatformMid1Sprite.getHeight() + 0.5f;
						currentEnemy.setType(currentEnemy.type);
						activeEnemies.add(currentEnemy);
						enemyPoolIndex++;
						enemiesPlaced++;
					}
				}
			}
			Platform.xCursor += 4f;
		}
		// Sorting and resetting platformPoolIndex means the next newPlatform reuse, once 40 or more
		// platforms exist, starts from the leftmost platform.
		Collections.sort(platforms, platformComparator);
		platformPoolIndex = 0;
	}

	/**
	 * Runs only if the garbage collector finalizes this object, which Java does not guarantee. It
	 * just prints a line.
	 */
	@Override
	public final void finalize() {
		System.out.println("level gc");
	}
}
