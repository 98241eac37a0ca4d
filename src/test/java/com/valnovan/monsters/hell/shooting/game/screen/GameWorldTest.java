/*
 * Tests step a GameWorld directly through update at a fixed 1/60 s, with no renderer or screen
 * involved. build zeroes two static fields, builds the world the way the screen does after the
 * tutorial, and runs one second so the hero has landed before any test starts. run applies a
 * launch power only on the first frame of its batch, so run(1, p) is a single jump impulse, and
 * groundY works out the hero's standing height from the first platform. The tests cover landing
 * and jumping, falling off the platforms, coin pickup, mystery boxes, fireball throwers, and shots
 * against enemies.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import static org.junit.Assert.*;

import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet2;
import com.valnovan.monsters.hell.shooting.game.entities.Coin;
import com.valnovan.monsters.hell.shooting.game.entities.Enemy;
import com.valnovan.monsters.hell.shooting.game.entities.Platform;
import com.valnovan.monsters.hell.shooting.game.entities.Player;
import com.valnovan.monsters.hell.shooting.game.entities.PowerUp;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameWorldTest {

    /**
     * A fixed step, so 60 frames are exactly one second of game time.
     */
    static final float DT = 1 / 60f;
    GameWorld world;
    Player hero;

    /** Loads the real game files once, through the loading screen, up to the menu. */
    @BeforeClass
    public static void load() {
        // The returned game is dropped; only the loading of the static assets matters.
        Headless.startGame();
    }

    /** Builds the world as GameScreen does after the tutorial, and lets the hero land. */
    @Before
    public void build() {
        // Both fields are static and would otherwise carry values over from an earlier world.
        Platform.xCursor = 0.0f;
        GameWorld.lastHitY = 0.0f;
        world = new GameWorld(false);
        hero = world.hero;
        run(60, 0);
    }

    void run(int frames, float launchPower) {
        // Launch power is applied only on the first frame, so a jump is one push and later frames
        // just fall.
        for (int i = 0; i < frames; i++) world.update(DT, i == 0 ? launchPower : 0);
    }

    float groundY() {
        // A standing hero's y is 1.5 above the first platform's top; the asserts allow 0.3 either
        // way.
        return world.stage.platforms.get(0).topBounds.y + 1.5f;
    }

    @Test
    public void heroLandsRunsJumpsAndLandsAgain() {
        assertEquals(1, hero.state);
        assertEquals(groundY(), hero.position.y, 0.3f);
        float x = hero.position.x;
        run(60, 0);
        // One second of running moves x by runSpeed, so runSpeed is in units per second.
        assertEquals(x + Player.runSpeed, hero.position.x, 0.5f);
        assertEquals(groundY(), hero.position.y, 0.3f);

        float top = hero.position.y;
        // A power of 6 puts the hero in state 2, and the loop tracks the peak for up to 120 frames
        // (2 s) until it lands.
        run(1, 6f);
        assertEquals(2, hero.state);
        for (int i = 0; i < 120 && hero.state == 2; i++) {
            run(1, 0);
            top = Math.max(top, hero.position.y);
        }
        assertTrue(top > groundY() + 3);
        assertEquals(1, hero.state);
        assertEquals(groundY(), hero.position.y, 0.3f);
    }

    @Test
    public void runningOffThePlatformsEndsBelowTheWorld() {
        // x of the last platform in the opening; the walk is capped at 1800 frames (30 s) or stops
        // once y drops below -6.
        float openingEnd = world.stage.platforms.get(world.stage.platforms.size() - 1).position.x;
        for (int i = 0; i < 1800 && hero.position.y > -6; i++) run(1, 0);
        assertTrue(hero.position.y < -6);
        assertTrue(hero.position.x > openingEnd);
    }

    @Test
    public void aCoinOverlappedIsCountedOnce() {
        int coins = Settings.coins;
        Coin coin = new Coin(0, 0);
        // The coin sits half a unit behind the hero at its height and stays overlapped for three
        // frames, yet it must count only once.
        coin.setBounds(hero.position.x - 0.5f, hero.position.y);
        world.stage.formationCells.add(coin);
        run(3, 0);
        assertEquals(1, world.coinsCollected);
        assertEquals(coins + 1, Settings.coins);
        assertEquals(1.03f, world.comboMultiplier, 0.001f);
        assertTrue(world.stage.collectedCoins.contains(coin));
    }

    /** Mystery boxes, picked up until each weapon and each mode has come up. */
    @Test
    public void pickupsStartTheirWeaponOrModeForTheirSettingsLevel() {
        Settings.badhogLevel = 0;
        Settings.leserLevel = 1;
        Settings.rifleLevel = 2;
        Settings.venomLevel = 3;
        Settings.jetpackLevel = 0;
        Settings.bikeLevel = 1;
        Settings.cybrogLevel = 2;
        Settings.droidLevel = 3;
        // Indexed by nextEvent up to 12; 150 rounds leave room for the random draw to reach events
        // 5 to 12.
        boolean[] seen = new boolean[13];
        for (int n = 0; n < 150; n++) {
            // Put back on the ground and into the running state each round, since a pickup may
            // have launched the hero or changed its state.
            hero.state = 1;
            hero.position.y = groundY();
            PowerUp box = world.stage.powerUpPool.get(0), arrow = world.stage.powerUpPool.get(1);
            // The box lies 1 below the hero and the arrow 3 above; both must be gone after one
            // update.
            box.anchor.set(hero.position.x, hero.position.y - 1);
            box.configure(13);
            arrow.anchor.set(hero.position.x, hero.position.y + 3);
            arrow.configure(14);
            world.stage.activePowerUps.add(box);
            // Every other box comes last in the list, without its arrow.
            if (n % 2 == 0) world.stage.activePowerUps.add(arrow);
            run(1, 0);
            assertTrue(world.stage.activePowerUps.isEmpty());
            int e = world.nextEvent;
            seen[e] = true;
            if (e >= 5 && e <= 8) {
                assertEquals(e - 4, hero.weapon);
                // Events 5 to 8 give weapons 1 to 4 with 5 ammo per weapon number; for example,
                // event 7 gives weapon 3 and 15 ammo.
                assertEquals(5 * (e - 4), world.ammo);
            } else if (e >= 9) {
                boolean[] modes = {hero.jetpackMode, hero.bikeMode, hero.cybrogMode, hero.droidMode};
                for (int m = 0; m < 4; m++) assertEquals(m == e - 9, modes[m]);
                // Events 9 to 12 turn on only jetpack, bike, cyborg or droid mode, in that order,
                // lasting 8 + 2 × (e - 9): event 9 lasts 8, event 12 lasts 14.
                assertEquals(8 + 2 * (e - 9), world.effectDuration, 0.001f);
            }
        }
        for (int e = 5; e <= 12; e++) assertTrue("event " + e, seen[e]);
    }

    @Test
    public void throwersInRangeThrowFireballsWhileAHitOneRecovers() {
        // Lives 6 marks a hit thrower and 5 a ready one, 5 and 6 units ahead of the hero.
        Bullet hit = new Bullet(hero.position.x + 5, 4), ready = new Bullet(hero.position.x + 6, 4);
        hit.lives = 6;
        ready.lives = 5;
        world.stage.bosses.clear();
        world.stage.bosses.add(hit);
        world.stage.bosses.add(ready);
        world.activeFireballs.clear();
        run(1, 0);
        // A single fireball shows that only the ready thrower threw.
        assertEquals(1, world.activeFireballs.size());
    }

    @Test
    public void aShotKnocksOutTheEnemyItHits() {
        // With no ground enemy about, a shot still takes a bonus enemy.
        Enemy lone = new Enemy(4, hero.position.x + 10, hero.position.y + 3);
        world.stage.bonusEnemies.add(lone);
        run(1, 0);
        // Pool index 2 keeps this shot apart from indices 0 and 1 used below; it is placed 1.5
        // units right of the enemy so it overlaps in one step.
        Bullet2 first = world.bulletPool.get(2);
        first.type = 1;
        first.setType(first.type);
        first.position.set(lone.position.x + 1.5f, lone.position.y);
        world.activeBullets.add(first);
        run(1, 0);
        assertFalse(world.stage.bonusEnemies.contains(lone));
        // Cleared so that the first shot cannot take part in the two-target round.
        world.activeBullets.clear();

        Enemy walker = world.stage.enemyPool.get(0);
        walker.type = 1;
        walker.position.set(hero.position.x + 8, hero.position.y);
        walker.setType(walker.type);
        world.stage.activeEnemies.add(walker);
        Enemy flyer = new Enemy(4, hero.position.x + 10, hero.position.y + 3);
        world.stage.bonusEnemies.add(flyer);
        run(1, 0);

        for (Enemy target : new Enemy[]{walker, flyer}) {
            Bullet2 shot = world.bulletPool.get(target == walker ? 0 : 1);
            shot.type = 1;
            shot.setType(shot.type);
            shot.position.set(target.position.x + 1.5f, target.position.y);
            world.activeBullets.add(shot);
        }
        run(1, 0);
        // The walker goes from type 1 to 2 when hit and counts as the one kill, while the flyer is
        // simply removed from the bonus list.
        assertEquals(2, walker.type);
        assertEquals(1, hero.killCount);
        assertFalse(world.stage.bonusEnemies.contains(flyer));
    }
}
