/*
 * Tests drive a GameRenderer over a GameWorld rebuilt before each test, once the game's files have
 * been loaded a single time through the loading screen. build zeroes two static fields, builds the
 * world and renderer, and turns animation advancing on; frame then counts as one frame of drawing,
 * render followed by renderPlayer. fillStage fills every list the renderer reads with one object
 * of each kind just ahead of the hero, and its variant changes bullet phase and two world flags.
 * One test sweeps hero states, modes and weapons while checking that the camera follows the hero;
 * the other steps frames until animations end and checks the state each ending leaves behind.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Animation;
import com.valnovan.monsters.hell.shooting.game.entities.Bird;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet2;
import com.valnovan.monsters.hell.shooting.game.entities.Coin;
import com.valnovan.monsters.hell.shooting.game.entities.Enemy;
import com.valnovan.monsters.hell.shooting.game.entities.Obstacle;
import com.valnovan.monsters.hell.shooting.game.entities.Platform;
import com.valnovan.monsters.hell.shooting.game.entities.Player;
import com.valnovan.monsters.hell.shooting.game.entities.PowerUp;
import com.valnovan.monsters.hell.shooting.game.world.level.LevelSpawner;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameRendererTest {

    /**
     * Rebuilt by build before each test; stage and hero are the world's own objects, not copies,
     * so changes through them reach the renderer.
     */
    GameWorld world;
    LevelSpawner stage;
    Player hero;
    GameRenderer renderer;

    /** Loads the real game files once, through the loading screen, up to the menu. */
    @BeforeClass
    public static void load() {
        // The returned game is dropped; only the loading matters, since fillStage and the tests
        // read sprites from the static Assets.
        Headless.startGame();
    }

    @Before
    public void build() {
        // Both fields are static and keep whatever the previous test's world left in them, so they
        // are zeroed before the constructor to give every test the same starting world.
        Platform.xCursor = 0.0f;
        GameWorld.lastHitY = 0.0f;
        world = new GameWorld(false);
        stage = world.stage;
        hero = world.hero;
        renderer = new GameRenderer(new SpriteBatch(), world);
        // The finished-animation test only sees a state change once an animation runs to its end,
        // so advancing is switched on before every test.
        Animation.setAdvancing(true);
    }

    void frame() {
        renderer.render();
        renderer.renderPlayer();
    }

    /** Frames until the condition holds, at most 5 s of them; false if it never did. */
    boolean framesUntil(java.util.function.BooleanSupplier done) {
        // The condition is checked before each frame, so a condition already true draws nothing;
        // 300 frames at 60 per second is the 5 s limit, and the last check also lets a condition
        // met on the final frame pass.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) frame();
        return done.getAsBoolean();
    }

    /** One of each kind of thing the renderer draws, just ahead of the hero. */
    void fillStage(int variant) {
        // Five units ahead of the hero, while the camera sits 7 ahead of it, so the objects below
        // fall near the middle of the view.
        float x = hero.position.x + 5;
        stage.activeEnemies.clear();
        // Type 4 is left out here because it is used for the bonus enemy below; the first 18 pool
        // enemies are used, so the pool must hold at least that many.
        int[] enemyTypes = {1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 22, 23};
        for (int i = 0; i < enemyTypes.length; i++) {
            Enemy enemy = stage.enemyPool.get(i);
            enemy.setType(enemyTypes[i]);
            enemy.type = enemyTypes[i];
            enemy.position.set(x + i, 5);
            stage.activeEnemies.add(enemy);
        }
        stage.bonusEnemies.clear();
        stage.bonusEnemies.add(new Enemy(4, x, 6));
        stage.obstacles.clear();
        // The value 11 sits at indices 9, 10 and 11, so i - 9 gives 0, 1 and 2 and picks the first
        // frame of the plain, green and yellow aerial sprites in turn.
        int[] states = {1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 11, 11, 12, 13, 14, 25};
        for (int i = 0; i < states.length; i++) {
            Obstacle item = new Obstacle();
            item.hits = states[i];
            if (states[i] == 11) item.sprite = new com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite[][]{
                    Assets.aerialObstacleFrames, Assets.aerialObstacleGreenFrames, Assets.aerialObstacleYellowFrames}[i - 9][0];
            item.position.set(x + i, 3);
            stage.obstacles.add(item);
        }
        stage.activePowerUps.clear();
        for (int i = 0; i < 3; i++) {
            PowerUp hazard = stage.powerUpPool.get(i);
            // Sprites follow i: 0 gets the bullet box, 1 the arrow, and 2 keeps the sprite
            // configure gave it. configure takes 13, 14, 13 for i = 0, 1, 2.
            hazard.configure(13 + i % 2);
            hazard.sprite = i == 0 ? Assets.bulletBoxSprite : i == 1 ? Assets.surpriseBoxArrowSprite : hazard.sprite;
            hazard.anchor.set(x, 7);
            stage.activePowerUps.add(hazard);
        }
        stage.bosses.clear();
        world.activeFireballs.clear();
        world.activeFireballs.add(world.fireballPool.get(0));
        // Lives 6, 2 and 5 are the hit, recovering and throwing states of a thrower, so one
        // thrower in each state is drawn.
        for (int lives : new int[]{2, 5, 6}) {
            Bullet thrower = new Bullet(x, 4);
            thrower.lives = lives;
            thrower.target = 5;
            stage.bosses.add(thrower);
        }
        world.activeBullets.clear();
        for (int type = 0; type <= 5; type++) {
            Bullet2 shot = world.bulletPool.get(type);
            shot.type = type;
            // For variants 0 to 4 the phase goes 1, 2, 3, 1, 2.
            shot.phase = 1 + variant % 3;
            shot.position.set(x, 5);
            world.activeBullets.add(shot);
        }
        // Even variants set both this flag and isLowered, odd ones clear them, so across variants
        // 0 to 4 both values are drawn.
        world.bulletHitPlatform = variant % 2 == 0;
        world.birds.clear();
        world.birds.add(new Bird(x, 8));
        // The collected list is not cleared first; a drawn frame empties it, as the second test
        // shows.
        stage.collectedCoins.add(new Coin(x, 6));
        world.lastTypeCode = variant;
        world.isLowered = variant % 2 == 0;
    }

    @Test
    public void drawsTheRunInEveryHeroStateWithTheCameraFollowingTheHero() {
        hero.position.x = 10;
        int[] levels = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 15, 23, 24};
        for (int level : levels) {
            // Modes: none, bike, jetpack, droid, cyborg hand, shield, electric hit
            for (int mode = 0; mode < 7; mode++) {
                // The coins counter also serves as the variant, the weapon and the background
                // choice: even values pick the jungle, odd ones the swamp.
                for (int coins = 0; coins <= 4; coins++) {
                    stage.currentBackground = coins % 2 == 0 ? stage.jungleBackground : stage.swampBackground;
                    fillStage(coins);
                    hero.bikeMode = mode == 1;
                    hero.jetpackMode = mode == 2;
                    hero.droidMode = mode == 3;
                    hero.cybrogMode = mode == 4;
                    hero.shieldMode = mode == 5;
                    hero.dead = mode == 6;
                    hero.invincible = coins % 2 == 0;
                    world.knockedBack = coins == 3;
                    hero.weapon = coins;
                    hero.state = level;
                    // Moving 0.5 forward every frame means the hero only goes ahead; across 15
                    // levels × 7 modes × 5 variants = 525 frames, x goes from 10 to 272.5.
                    hero.position.x += 0.5f;
                    frame();
                    assertEquals(hero.position.x + 7, renderer.camera.position.x, 0.001f);
                }
            }
        }
        // The camera never scrolls back.
        hero.position.x -= 5;
        // The hero moved 5 back, but the camera stays where it was: old x + 7 = (new x + 5) + 7 =
        // new x + 12.
        frame();
        assertEquals(hero.position.x + 12, renderer.camera.position.x, 0.001f);
    }

    @Test
    public void finishedAnimationsMoveTheGameOn() {
        // Emptied so that only the objects added below can end animations or change state during
        // these frames.
        stage.activeEnemies.clear();
        stage.obstacles.clear();
        stage.bosses.clear();
        world.activeBullets.clear();

        // An enemy death lies 1 below the hit height, and the hero's soul rises (level 3).
        GameWorld.lastHitY = 4;
        hero.state = 9;
        assertTrue(framesUntil(() -> hero.state == 3));
        assertTrue(renderer.landed);
        // With lastHitY at 4, the enemy death target is 4 - 1 = 3.
        assertEquals(3f, renderer.targetY, 0.001f);
        // An obstacle death rests at the hit height.
        hero.state = 10;
        assertTrue(framesUntil(() -> hero.state == 3));
        assertEquals(4f, renderer.targetY, 0.001f);

        // The firing pose (level 12) holds for 100 ms after the last shot, then running resumes.
        hero.state = 12;
        // A last event just now keeps the pose; moving it 200 ms back puts it past the 100 ms
        // hold, so the next frame returns to running.
        world.lastEventMillis = System.currentTimeMillis();
        frame();
        assertEquals(12, hero.state);
        world.lastEventMillis -= 200;
        frame();
        assertEquals(1, hero.state);

        // A spawning enemy starts walking; a last-life obstacle is removed once its damage ends,
        // and the obstacle before it in the list stays.
        Enemy spawner = stage.enemyPool.get(0);
        spawner.type = 5;
        spawner.position.set(hero.position.x + 5, 5);
        stage.activeEnemies.add(spawner);
        Obstacle standing = stage.obstaclePool.get(1);
        standing.configure(1, 2);
        stage.obstacles.add(standing);
        Obstacle stone = stage.obstaclePool.get(0);
        stone.configure(1, 1);
        stone.hits = 4;
        stage.obstacles.add(stone);
        assertTrue(framesUntil(() -> spawner.type == 6 && !stage.obstacles.contains(stone)));
        // Comparing with a one-element list checks that standing is still there and nothing else
        // remains.
        assertEquals(java.util.List.of(standing), stage.obstacles);
        stage.obstacles.clear();

        // A shotgun blast is removed when it ends; a cyborg hand shot also ends the cyborg shot.
        Bullet2 blast = world.bulletPool.get(0);
        blast.type = 0;
        world.activeBullets.add(blast);
        assertTrue(framesUntil(() -> world.activeBullets.isEmpty()));
        hero.cybrogMode = true;
        world.cybrogShotFired = true;
        // The same blast object goes back in after its earlier removal, this time with the cyborg
        // flags set.
        world.activeBullets.add(blast);
        assertTrue(framesUntil(() -> world.activeBullets.isEmpty()));
        assertFalse(world.cybrogShotFired);
        hero.cybrogMode = false;

        // A hit fire thrower (6) recovers (2), then throws its fireball (5).
        Bullet thrower = new Bullet(hero.position.x + 5, 4);
        thrower.lives = 6;
        stage.bosses.add(thrower);
        assertTrue(framesUntil(() -> thrower.lives == 2));
        assertTrue(framesUntil(() -> thrower.lives == 5));
        // The target set to 5 stays the same after the throw.
        assertEquals(5, thrower.target);

        // A collected coin's effect is drawn once and the coin leaves the list.
        stage.collectedCoins.add(new Coin(hero.position.x, 6));
        // A single frame is enough: the effect is drawn and the coin is removed in that frame.
        frame();
        assertTrue(stage.collectedCoins.isEmpty());
    }
}
