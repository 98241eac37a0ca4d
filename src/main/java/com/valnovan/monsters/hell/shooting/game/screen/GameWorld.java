/*
 * Runs the per-frame simulation of a side-scrolling runner. The constructor builds pools of
 * fireballs, coins and projectiles, asks LevelSpawner for the opening stretch, loads the coin
 * particle effect and sets starting ammo from Settings. update(deltaTime, launchPower) picks the
 * hero's velocity and the shared static gravity from hero.state and the mode flags, integrates
 * motion and refits the hitbox. It then moves bosses, enemies, coins, power-ups, birds and
 * projectiles and resolves hero-platform contact. After that it calls the private helpers in a
 * fixed order: pickups, collisions, edge redirects, spawning and culling, spawn flags, game over,
 * coin pickup and coin landing. State flows through public fields and statics on GameWorld,
 * GameScreen, Platform and Settings, so values set early in a frame, such as hero.state and
 * bounceTriggered, steer the later steps of that same frame.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Animation;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.entities.Bird;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet;
import com.valnovan.monsters.hell.shooting.game.entities.Coin;
import com.valnovan.monsters.hell.shooting.game.entities.Enemy;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet2;
import com.valnovan.monsters.hell.shooting.game.entities.Fireball;
import com.valnovan.monsters.hell.shooting.game.entities.Obstacle;
import com.valnovan.monsters.hell.shooting.game.entities.Platform;
import com.valnovan.monsters.hell.shooting.game.entities.Player;
import com.valnovan.monsters.hell.shooting.game.entities.PowerUp;
import com.valnovan.monsters.hell.shooting.game.world.level.LevelSpawner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class GameWorld
{
    // ─── Simulation state ────────────────────────────────────────
    public boolean  isStarted;
    /**
     * Counts coins picked up in this run; collectCoins raises it by one per pickup and raises the
     * persistent Settings.coins alongside it.
     */
    public int      coinsCollected;
    /**
     * Tracks which distance band spawnAndCull has spawned: it goes 0, 1, 2 as each band's wave is
     * spawned, and on a later spawn check it is wrapped back to 0 once it reaches 3.
     */
    public int      segmentIndex;
    /**
     * Kind passed to stage.spawnWave when a distance band is crossed; it starts at 1 and this
     * class does not change it.
     */
    public int      nextSegmentKind;
    /**
     * Kind passed to stage.spawnWave for ordinary spawns outside the distance bands; it starts at
     * 0.
     */
    public int      currentSegmentKind;
    /**
     * Cleared together with doubleJumpUsed when the hero lands on a platform outside the bike,
     * jetpack and droid modes; this class never sets either of them to true.
     */
    public boolean  jumpLocked;
    public boolean  doubleJumpUsed;
    /**
     * Set when a falling bullet in jetpack mode meets a platform top, with hitPointX and hitPointY
     * marking the spot; nothing in this class clears it.
     */
    public boolean  bulletHitPlatform;
	/**
	 * Stops one contact from costing more than one life: each hit sets it, and checkCollisions
	 * clears it only at the end of a frame in which collidedThisTick stayed false.
	 */
	boolean bounceTriggered;
    /**
     * Set true when an enemy of type 17 is converted at a flipped side platform and false when the
     * enemy was type 16, so it records which variant became type 22.
     */
    public boolean  isLowered;
	/**
	 * Cleared at the start of checkCollisions and set by each damaging contact; its value at the
	 * end of that call decides whether bounceTriggered is released.
	 */
	boolean collidedThisTick;
    /**
     * Gates intro spawning in spawnAndCull: spawnIntro runs only while this is 0 and introPending
     * is set, and the increment afterwards moves later frames on to spawnFlatRow.
     */
    public int      introStep;
    /**
     * Records as 1, 2, 3 or 4 which of enemy types 9, 6, 13 or 1 was last converted to type 23 at
     * a plain side platform.
     */
    public int      lastTypeCode;
    /**
     * Pitch for the coin sound. Each pickup adds 0.03, and collectCoins resets it to 1 at its
     * start once it exceeds 1.6. Example: starting from 1, the 21st pickup lifts it to 1.63, and
     * the next call resets it before any further pickup is counted.
     */
    public float    comboMultiplier;
    /**
     * Start time of a timed mode. checkCollisions ends a mode once System.currentTimeMillis()
     * minus this value exceeds effectDuration seconds; in this class only event 4 and the
     * constructor assign it.
     */
    public long     powerupStartMillis;
    /**
     * While this flag and hero.cybrogMode are both set, bullets of type 0 move at run speed
     * through placeAt(deltaTime, 0). Opening a mystery box or the cybrog timeout clears it.
     */
    public boolean  cybrogShotFired;

    // ─── Collision tracking ────────────────────────────────────
    public float    hitPointX;
    /**
     * World position derived from the top bounds of the platform that a falling jetpack-mode
     * bullet reached: 0.5 to the right of that box and 0.7 above it.
     */
    public float    hitPointY;
    /**
     * Set when a bonus enemy of type 4 hurts the hero, and cleared when state 4 ends after 500 ms.
     */
    public boolean  knockedBack;
    /**
     * Works with introStep to gate intro and flat-row spawning in spawnAndCull; it starts false
     * and this class only ever sets it to true.
     */
    public boolean  introPending;

    // ─── Timers & state ───────────────────────────────────────────
    public float    cullDistance;
    /**
     * Static, so it is shared by every GameWorld; it holds the y of whatever last hurt the hero
     * and is zeroed by each new world's constructor.
     */
    public static float lastHitY;

    /**
     * Vertical speed given to the hero in state 13, or in state 2 with the jetpack, while the hero
     * is at or below height 10. It starts at 0, and this class does not assign it elsewhere.
     */
    public float lastJumpSpeed;

    int fireballPoolIndex;     // Next fireball taken from the pool
    /**
     * Added on top of the level-based ammo when event 5, 6, 7 or 8 equips a weapon, and zeroed at
     * that moment.
     */
    int pendingBonusAmmo;                     // Bonus shots added to the next weapon picked up
    /**
     * Starts at 3, and each damaging contact takes one. At 0, checkGameOver moves the hero to
     * state 9, or keeps state 10.
     */
    public int lives;                  // Player life remaining
    /**
     * Starts at 13, one above the highest event that MathUtils.random(3, 12) can draw.
     */
    public int lastEvent;           // Repetition guard
    /**
     * New content spawns once the hero is more than this distance (90 at start) past the x of the
     * first platform in stage.platforms.
     */
    public float spawnLeadDistance;   // Lead generation distance
    /**
     * Latches once the fall sound has played, so the sound is heard at most once per world; this
     * class never clears it.
     */
    public boolean deathSoundPlayed;

    // ─── Object pooling ──────────────────────────────────────────
    public int                coinPoolIndex;

    // ─── Scene collections ─────────────────────────────────────
    public List<Bullet2>     activeBullets;
    /**
     * Fireballs in flight. A boss adds one only while this list is empty, so it never holds more
     * than one, and the code reads only element 0.
     */
    public List<Fireball>   activeFireballs;
    /**
     * Five Fireball objects built once in the constructor; update hands out slots 0 to 3 through
     * fireballPoolIndex and never creates more.
     */
    public List<Fireball>    fireballPool;
    /**
     * Twenty Coin objects built once; a boss hit in checkCollisions hands out indices 0 to 12
     * through coinPoolIndex and adds the coin to stage.formationCells.
     */
    public List<Coin>            coinPool;
    public List<Bullet2>   bulletPool;
    /**
     * Background birds for the jungle scene. update adds three when the list is empty, and
     * spawnAndCull moves a bird that has been passed into recycledBird.
     */
    public List<Bird>       birds;
    // ─── Entity references ──────────────────────────────────────
    public final Player           hero;
    /**
     * Chooses between each enemy's two hit sounds, and on landing picks with a 40% chance which
     * variant a type 8 or 15 enemy becomes.
     */
    public final Random    random;

    // ─── Shared gravity vector ─────────────────────────────────
    public static final Vector2 gravity = new Vector2(0, -2f);

    // Entity references
    public Bird recycledBird;
    /**
     * Scratch reference to the enemy that checkCollisions is handling; it is meaningful only
     * during that call.
     */
    Enemy currentEnemy;
    /**
     * Scratch reference to the bullet tested against bonus enemies in checkCollisions.
     */
    Bullet2   currentBullet;
    /**
     * Spawner that owns the level's platforms, enemies, obstacles, bosses, coins and power-ups;
     * update reads and prunes its public lists directly.
     */
    LevelSpawner        stage;
    /**
     * Loaded and started in the constructor, then parked at (-10, -10).
     */
    ParticleEffect      coinEffect;


	/**
	 * Event drawn when a mystery box is opened, from 3 to 12. Event 3 enters state 20, event 4
	 * starts the shield, 5 to 8 equip weapons 1 to 4, and 9 to 12 start jetpack, bike, cybrog or
	 * droid mode.
	 */
	public int nextEvent;
    /**
     * Length in seconds of the current timed mode: 10 for the shield, or 8, 10, 12 or 14 by
     * upgrade level for the other modes. checkCollisions multiplies it by 1000 to compare it with
     * elapsed milliseconds.
     */
    public float        effectDuration;
	/**
	 * Set from the weapon's upgrade level as 5, 10, 15 or 20, with level 3 and above all giving
	 * 20; updateSpawnFlags clears the weapon once it drops to 0.
	 */
	int ammo;   // Shots left for the weapon in hero.weapon
	/**
	 * Set when an ammo box is picked up; nothing in this class clears it.
	 */
	public boolean powerupCollected;     // One-shot collect flag

    /**
     * Marks when state 4 or state 20 began; checkCollisions ends state 4 once 500 ms have passed
     * since this time.
     */
    public long stateStartMillis;            // Generic timer baseline
    public long lastEventMillis;

    /**
     * Builds a fresh world: isBeginning is passed to stage.spawnOpening, and a weapon preset in
     * Settings.heroGun is equipped with ammo from its upgrade level.
     */
    public GameWorld(final boolean isBeginning) {
        // ════════════════════════════════════════════════════════
        // INITIALIZE OBJECT POOLS
        // ════════════════════════════════════════════════════════

        // Initialize state
        this.isStarted = false;
        this.coinsCollected = 0;
        this.segmentIndex = 0;
        this.nextSegmentKind = 1;
        this.currentSegmentKind = 0;
        this.jumpLocked = false;
        this.doubleJumpUsed = false;
        this.bulletHitPlatform = false;
        this.bounceTriggered = false;
        this.isLowered = false;
        this.collidedThisTick = false;
        this.introStep = 0;
        this.lastTypeCode = 0;
        this.comboMultiplier = 1f;
        this.powerupStartMillis = 0;
        this.cybrogShotFired = false;
        this.hitPointX = 0;
        this.hitPointY = 0;
        this.knockedBack = false;
        this.introPending = false;
        this.cullDistance = 10;
        // Platform.xCursor is static and shared by all worlds, so it is zeroed here before the
        // spawner for this world is created.
        Platform.xCursor = 0;
        // lastHitY is static as well, so each new world clears the value left by the previous one.
        this.lastHitY = 0;
        this.lastJumpSpeed = 0;
        this.fireballPoolIndex = 0;
        this.pendingBonusAmmo = 0;
        this.lives = 3;
        this.lastEvent = 13;
        this.spawnLeadDistance = 90;
        this.deathSoundPlayed = false;
        this.coinPoolIndex = 0;

        this.activeBullets = new ArrayList<>();

        activeFireballs = new ArrayList<>();        //fireballs
        fireballPool = new ArrayList<>();
        // Only five fireballs ever exist; update cycles through slots 0 to 3 of them.
        for (int i = 0; i < 5; i++) {
            Fireball fireball = new Fireball();
            fireballPool.add(fireball);
        }

        coinPool = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            Coin coin = new Coin(10, 10);
            // Pooled coins start flagged collected. In this class that flag makes a coin in
            // formationCells drift by its velocity in update until dropCoinsOnPlatforms lands it
            // and clears the flag.
            coin.collected = true;
            coinPool.add(coin);
        }

        bulletPool = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            Bullet2 bullet = new Bullet2();
            bulletPool.add(bullet);
        }

        birds = new ArrayList<>();

        // ─── Initialize core entities ───────────────────────────
        hero = new Player();
        random   = new Random();
        stage  = new LevelSpawner();
        // spawnAndCull reads stage.platforms.get(0) on every frame, so the platform list needs at
        // least one entry before update first runs.
        stage.spawnOpening(isBeginning);

        coinEffect = new ParticleEffect();
        // The particle definition is read from internal storage, with its images resolved from the
        // data folder; the effect is started and then moved off-screen.
        coinEffect.load(Gdx.files.internal("data/coinEffect"),
            Gdx.files.internal("data"));
        coinEffect.start();
        coinEffect.setPosition(-10, -10);

        // ─── Resolve power-up duration from settings ────────────
        if (Settings.heroGun != 0) {
            // Example: heroGun 3 with rifleLevel 2 sets weapon 3 and 15 shots, and a level above 3
            // gets the same 20 shots as level 3. A value outside 1 to 4 sets the weapon but leaves
            // ammo at 0, and updateSpawnFlags then clears the weapon on the first frame.
            hero.weapon = Settings.heroGun;
            switch (hero.weapon) {
                case 1:
                    if (Settings.badhogLevel == 0)                  ammo = 5;
                    else if (Settings.badhogLevel == 1)            ammo = 10;
                    else if (Settings.badhogLevel == 2)            ammo = 15;
                    else if (Settings.badhogLevel == 3)            ammo = 20;
                    else                                      ammo = 20;
                    break;
                case 2:
                    if (Settings.leserLevel == 0)                  ammo = 5;
                    else if (Settings.leserLevel == 1)            ammo = 10;
                    else if (Settings.leserLevel == 2)            ammo = 15;
                    else if (Settings.leserLevel == 3)            ammo = 20;
                    else                                      ammo = 20;
                    break;
                case 3:
                    if (Settings.rifleLevel == 0)                  ammo = 5;
                    else if (Settings.rifleLevel == 1)            ammo = 10;
                    else if (Settings.rifleLevel == 2)            ammo = 15;
                    else if (Settings.rifleLevel == 3)            ammo = 20;
                    else                                      ammo = 20;
                    break;
                case 4:
                    if (Settings.venomLevel == 0)                  ammo = 5;
                    else if (Settings.venomLevel == 1)            ammo = 10;
                    else if (Settings.venomLevel == 2)            ammo = 15;
                    else if (Settings.venomLevel == 3)            ammo = 20;
                    else                                      ammo = 20;
                    break;
            }
        }
    }

    // ─── Per-frame simulation step ──────────────────────────────
    public final void update(final float deltaTime, float launchPower) {
        // ════════════════════════════════════════════════════════
        // BACKGROUND BIRDS
        // ════════════════════════════════════════════════════════
        if (stage.currentBackground == stage.jungleBackground) {
            // Birds appear only while the jungle background is current. An empty list gets three
            // birds at 20, 80 and 140 units ahead of the hero; a shorter list gets recycledBird
            // back 500 units ahead at a random whole-number height from 6 to 9.
            if (this.birds.size() == 0) {
                final Bird firstBird = new Bird(this.hero.position.x + 20, 7);
                this.birds.add(firstBird);
                final Bird secondBird = new Bird(this.hero.position.x + 80, 9);
                this.birds.add(secondBird);
                final Bird thirdBird = new Bird(this.hero.position.x + 140, 6);
                this.birds.add(thirdBird);
            } else if (this.birds.size() < 3) {
                // Reuses the Bird object that spawnAndCull removed, placing the same instance
                // ahead again instead of allocating a new one.
                recycledBird.position.x = (this.hero.position.x + 500);
                recycledBird.position.y = MathUtils.random(6, 9);
                this.birds.add(recycledBird);
            }
        }

        // ════════════════════════════════════════════════════════
        // PLAYER MOTION INTEGRATION
        // ════════════════════════════════════════════════════════

        // Pick velocity and gravity for the current state
        if (hero.state == 7 ||
            (hero.state == 1 && hero.bikeMode) ||
            (hero.state == 2 && hero.bikeMode)) {

            // Reached for state 7, or states 1 and 2 with bikeMode. On the ground (state 1 or 7)
            // the bike moves at run speed plus 6 with gravity -1 and a fixed vertical speed of
            // -14; in state 2 only the x speed is set, and gravity keeps its previous value.
            if (hero.state == 1 || hero.state == 7) {
                GameWorld.gravity.set(0, -1f);
                hero.velocity.x = (Player.runSpeed + 6);
                hero.velocity.y = -14f;
            } else {
                hero.velocity.x = Player.runSpeed + 6;
            }

            // A launch on the bike overrides that choice with gravity -85 and an upward speed of 5
            // × launchPower. Example: launchPower 4 gives 20 units per second upward.
            if (launchPower > 1) {
                GameWorld.gravity.set(0, -85f);
                hero.velocity.y = 5 * launchPower;
            }
        } else if (hero.state == 1 || hero.state == 8 || hero.state == 5 ||
            (hero.state == 6 && !hero.jetpackMode)) {
            // Running, state 8, state 5, and state 6 without the jetpack all use plain run speed,
            // gravity -1 and the same fixed -14 vertical speed as the bike on the ground.
            GameWorld.gravity.set(0, -1f);
            hero.velocity.x = (Player.runSpeed);
            hero.velocity.y = -14f;
        } else if (hero.state == 13 ||
            (hero.state == 2 && hero.jetpackMode)) {
            // With the jetpack, gravity is zeroed and the hero climbs at lastJumpSpeed. Above
            // height 10 the hero is clamped to 10 and held still vertically.
            GameWorld.gravity.y = 0f;
            hero.velocity.x = (Player.runSpeed);
            if (hero.position.y > 10.0f) {
                hero.position.y = 10.0f;
                hero.velocity.y = 0f;
            } else {
                hero.velocity.y = lastJumpSpeed;
            }
        } else if (hero.state == 4) {
            // State 4, entered after a hit, keeps the hero level while it still moves forward at
            // run speed.
            hero.velocity.x = (Player.runSpeed);
            hero.velocity.y = 0;
        } else if (hero.state == 12) {
            // State 12 branches on facingLeft. When it is set, the state acts like a launch with
            // gravity -85 and upward speed 5 × launchPower; otherwise the hero sinks at -6.
            if (hero.facingLeft) {
                GameWorld.gravity.set(0, -85f);
                hero.velocity.x = (Player.runSpeed);
                hero.velocity.y = 5 * launchPower;
            } else {
                hero.velocity.x = (Player.runSpeed);
                hero.velocity.y = -6f;
            }
        } else if (hero.state == 3) {
            // State 3 moves straight up at 5 with no forward motion; the platform check enters it,
            // together with groundY, when state 23 lands.
            hero.velocity.x = 0f;
            hero.velocity.y = 5f;
        } else if (hero.state == 22 || hero.state == 21) {
            hero.velocity.x = 0;
            hero.velocity.y = -3;
        } else if (hero.state == 23) {
            // State 23 zeroes gravity and moves along a fixed diagonal, 3 forward and 20 down per
            // second, until the platform check turns it into state 3.
            GameWorld.gravity.set(0f, 0f);
            hero.velocity.x = 3f;
            hero.velocity.y = -20;
        } else if (hero.state == 9 || hero.state == 10 ||
            hero.state == 24) {
            // States 9, 10 and 24 hold the hero in place.
            hero.velocity.x = 0f;
            hero.velocity.y = 0f;
        } else if (hero.state == 15) {
            // State 15 overrides only the vertical speed, so the x speed carries over from earlier
            // frames.
            hero.velocity.y = -20;
        }

        // Outside bike and jetpack modes, a launch overrides whatever the state chain chose.
        // Example: launchPower 3 gives gravity -85 and an upward speed of 15, which gravity
        // cancels in about 0.18 seconds.
        if (launchPower > 1 && !hero.bikeMode && !hero.jetpackMode) {
            GameWorld.gravity.set(0, -85f);
            hero.velocity.x = (Player.runSpeed);
            hero.velocity.y = 5 * launchPower;
        }

        // Integrate using the state the player had before a launch switched it
        int previousLevel = hero.state;
        // Adds a fixed 0.1 per frame, independent of deltaTime, to the separate velocityY field;
        // the position below is driven by velocity.y, not by this field.
        hero.velocityY += 0.1;
        // A launch switches the hero to state 2 facing left, but the integration below branches on
        // previousLevel, the state held before the switch, so the launch frame follows the old
        // state's rule.
        if (launchPower > 1) {
            hero.state = 2;
            hero.facingLeft = true;
        }
        // In state 1 the hero is turned to face right, and only the vertical speed takes gravity,
        // so the chosen run speed is kept. Example: velocity.y -14, gravity -1 and deltaTime 0.016
        // give -14.016 and a drop of about 0.224 that frame.
        if (previousLevel == 1 && !hero.jetpackMode) {
            hero.facingLeft = false;
            hero.velocity.add(0, GameWorld.gravity.y * deltaTime);
            hero.position.add(hero.velocity.x * deltaTime,
                hero.velocity.y * deltaTime);
        } else if (previousLevel == 2 && !hero.jetpackMode) {
            hero.velocity.add(GameWorld.gravity.x * deltaTime,
                GameWorld.gravity.y * deltaTime);
            hero.position.add(hero.velocity.x * deltaTime,
                hero.velocity.y * deltaTime);
        } else if (previousLevel == 23) {
            hero.position.add(hero.velocity.x * deltaTime,
                hero.velocity.y * deltaTime);
        } else if (previousLevel == 3) {
            // State 3 moves only vertically, so the hero rises in place.
            hero.position.add(0, hero.velocity.y * deltaTime);
        } else if (previousLevel == 10 || previousLevel == 9 ||
            previousLevel == 24) {
            // These states still integrate, but their velocity was zeroed above, so the position
            // does not change.
            hero.position.add(hero.velocity.x * deltaTime,
                hero.velocity.y * deltaTime);
        } else if (hero.jetpackMode) {
            hero.position.add(hero.velocity.x * deltaTime,
                hero.velocity.y * deltaTime);
        } else {
            // All remaining states fall under the shared gravity before they move.
            hero.velocity.add(GameWorld.gravity.x * deltaTime,
                GameWorld.gravity.y * deltaTime);
            hero.position.add(hero.velocity.x * deltaTime,
                hero.velocity.y * deltaTime);
        }

        // Hitbox reconfiguration from animation frame dimensions
        if (hero.bikeMode) {
            // The hitbox is rebuilt every frame for the current mode, with texture sizes scaled by
            // 1/40 into world units. Example: a 120 × 80 bike frame gives width 3 - 1 = 2 and
            // height 2 + 1 = 3, with the box's bottom 0.6 below position.y.
            hero.bounds.width = Assets.bikeRideFrames[0].getRegionWidth() / 40.0f - 1.0f;
            hero.bounds.height = Assets.bikeRideFrames[0].getRegionHeight() / 40.0f + 1.0f;
            hero.bounds.x = hero.position.x;
            hero.bounds.y = hero.position.y - hero.bounds.height / 2.0f + 0.9f;
        } else if (hero.jetpackMode) {
            // The jetpack keeps whatever width was set last, fixes the height at 2 and centres the
            // box on the position.
            hero.bounds.height = 2.0f;
            hero.bounds.x = hero.position.x - hero.bounds.width / 2.0f;
            hero.bounds.y = hero.position.y - hero.bounds.height / 2.0f;
        } else {
            // Walking frame 3 sizes the box for every other mode; the box is centred on x and then
            // shifted a further 0.6 to the left.
            hero.bounds.width = Assets.heroWalkFrames[3]
                .getRegionWidth() / 40.0f;
            hero.bounds.height = Assets.heroWalkFrames[3]
                .getRegionHeight() / 40.0f + 1.0f;
            hero.bounds.x = hero.position.x - hero.bounds
                .width / 2.0f - 0.6f;
            hero.bounds.y = hero.position.y - hero.bounds.height / 2.0f;
        }

        // Cache player position and travelled distance
        hero.lastX = hero.position.x;
        // lastX and lastY feed the bullet range checks later in this frame. distanceRun grows by
        // forward speed times deltaTime and selects the spawn bands in spawnAndCull.
        hero.distanceRun += hero.velocity.x * deltaTime;
        hero.lastY = hero.position.y;

        // ════════════════════════════════════════════════════════
        // FIRE THROWERS — move once in range and throw fireballs
        // ════════════════════════════════════════════════════════
        for (int i = 0; i < stage.bosses.size(); ++i) {
            // Only bosses less than 10 units ahead of the hero act, and each boss's lives value
            // picks its behaviour. 2 or 6 makes it follow at run speed, plus 6 when the hero is on
            // the bike. 5 makes it throw a fireball when none is in flight, or, while one is,
            // follow the hero and push fireball 0 forward and up.
            if (stage.bosses.get(i).position.x < this.hero.position.x + 10) {
                if (stage.bosses.get(i).lives == 2 || stage.bosses.get(i).lives == 6) {
                    if (this.hero.bikeMode) {
                        stage.bosses.get(i).velocity.x = (Player.runSpeed + 6);
                    } else {
                        stage.bosses.get(i).velocity.x = (Player.runSpeed);
                    }
                } else {
                    if (stage.bosses.get(i).lives == 5) {
                        if (activeFireballs.size() == 0) {
                            // Thrown fireballs cycle through pool slots 0 to 3. The index resets
                            // before it is used, so get(fireballPoolIndex) never goes past 3 on a pool
                            // of 5.
                            if (fireballPoolIndex > 3) {
                                fireballPoolIndex = 0;
                            }
                            if (Settings.soundEnabled) {
                                Assets.fireballSound.play();
                            }
                            // The pooled fireball starts 0.5 to the right of the boss and 2.2
                            // above it; its velocity is set on later frames in the else branch
                            // below.
                            Fireball freeFireball = fireballPool.get(fireballPoolIndex);
                            freeFireball.position.x = stage.bosses.get(i).position.x + 0.5f;
                            freeFireball.position.y = stage.bosses.get(i).position.y + 2.2f;
                            fireballPoolIndex++;
                            activeFireballs.add(freeFireball);
                        } else {
                            if (this.hero.bikeMode) {
                                stage.bosses.get(i).velocity.x = (Player.runSpeed + 6);
                            } else {
                                stage.bosses.get(i).velocity.x = (Player.runSpeed);
                            }
                            // Only fireball 0 is moved, since the list never holds more than one
                            // fireball.
                            activeFireballs.get(0).velocity.x = 1f;
                            activeFireballs.get(0).velocity.y = 9f;
                            activeFireballs.get(0).travel(deltaTime);
                        }
                    }
                }
                // Every boss in range, whatever its lives value, slides horizontally by its own
                // velocity; its hitbox is offset 3 to the right and 2 up from a box centred on its
                // position.
                final Bullet thrower = stage.bosses.get(i);
                thrower.position.add(thrower.velocity.x * deltaTime, 0);
                thrower.bounds.x = thrower.position.x - thrower.bounds.width / 2.0f + 3.0f;
                thrower.bounds.y = thrower.position.y - thrower.bounds.height / 2.0f + 2.0f;
            }
        }

        // Bonus enemies approach once in range
        for (int i = 0; i < stage.bonusEnemies.size(); ++i) {
            // Bonus enemies start moving once they are less than 15 units ahead of the hero, at
            // Enemy.speed + 6, and move receives each enemy's own type.
            if (stage.bonusEnemies.get(i).position.x < this.hero.position.x + 15) {
                stage.bonusEnemies.get(i).velocity.x = Enemy.speed + 6;
                stage.bonusEnemies.get(i).move(deltaTime, stage.bonusEnemies.get(i)
                    .type);
            }
        }

        // ════════════════════════════════════════════════════════
        // COIN DRIFT
        // ════════════════════════════════════════════════════════
        for (int i = 0; i < stage.formationCells.size(); ++i) {
            // Coins flagged collected drift by their velocity: position2 moves, and bounds2 is
            // re-centred on it so that the pickup and landing tests use the new place.
            if (stage.formationCells.get(i).collected) {
                final Coin coin = stage.formationCells.get(i);
                if (stage.formationCells.get(i).collected) {
                    coin.position2.add(coin.velocity.x * deltaTime,
                        coin.velocity.y * deltaTime);
                    coin.bounds2.x = coin.position2.x - coin.bounds2.width / 2.0f;
                    coin.bounds2.y = coin.position2.y - coin.bounds2.height / 2.0f;
                }
            }
        }

        // Floating power-ups bob once in range
        for (int i = 0; i < stage.activePowerUps.size(); ++i) {
            // Power-ups start bobbing once they are less than 30 units ahead of the hero. The
            // break after the first ammo box or arrow sprite found means at most one power-up bobs
            // per frame, the earliest one in the list.
            if (stage.activePowerUps.get(i).position.x < this.hero.position.x + 30) {
                if (stage.activePowerUps.get(i).sprite == Assets.bulletBoxSprite) {
                    stage.activePowerUps.get(i).velocity.y = 1.0f;
                    stage.activePowerUps.get(i).bobVertically(deltaTime);
                    break;
                }
                if (stage.activePowerUps.get(i).sprite == Assets.surpriseBoxArrowSprite) {
                    stage.activePowerUps.get(i).velocity.y = 1.0f;
                    stage.activePowerUps.get(i).bobSmall(deltaTime);
                    break;
                }
            }
        }

        // Ground enemies start moving when the player is near
        for (int i = 0; i < stage.activeEnemies.size(); ++i) {
            // The first group starts moving within 20 units. Types 3 and 11 move vertically at
            // Enemy.speed - 1, types 23 and 22 at -10, and types 9, 6, 13 and 1 move forward at
            // Enemy.speed + 1.
            if (stage.activeEnemies.get(i).position.x < this.hero.position.x + 20 && (
                stage.activeEnemies.get(i).type == 3 || stage.activeEnemies.get(i).type == 11 ||
                stage.activeEnemies.get(i).type == 23 || stage.activeEnemies.get(i).type == 22 ||
                stage.activeEnemies.get(i).type == 9 || stage.activeEnemies.get(i).type == 6 ||
                stage.activeEnemies.get(i).type == 13 || stage.activeEnemies.get(i).type == 1)) {
                if (stage.activeEnemies.get(i).type == 3 ||
                    stage.activeEnemies.get(i).type == 11) {
                    stage.activeEnemies.get(i).velocity.y = Enemy.speed - 1;
                    stage.activeEnemies.get(i).move(deltaTime, stage.activeEnemies
                        .get(i).type);
                } else if (stage.activeEnemies.get(i).type == 23 ||
                    stage.activeEnemies.get(i).type == 22) {
                    stage.activeEnemies.get(i).velocity.y = (-10);
                    stage.activeEnemies.get(i).move(deltaTime, stage.activeEnemies
                        .get(i).type);
                } else if (stage.activeEnemies.get(i).type == 9 ||
                    stage.activeEnemies.get(i).type == 6 ||
                    stage.activeEnemies.get(i).type == 13 ||
                    stage.activeEnemies.get(i).type == 1) {
                    stage.activeEnemies.get(i).velocity.x = Enemy.speed + 1f;
                    stage.activeEnemies.get(i).move(deltaTime, stage.activeEnemies
                        .get(i).type);
                }
            }
            // The trigger distance is a fresh random whole number from 8 to 18 for each enemy on
            // each frame, so activation comes at a varying range. Types 8 and 15 move vertically
            // at 7 × Enemy.speed with no x motion; types 16 and 17 move forward at Enemy.speed +
            // 5.
            if (stage.activeEnemies.get(i).position.x < this.hero.position.x + MathUtils.random(8, 18) && (
                stage.activeEnemies.get(i).type == 8 || stage.activeEnemies.get(i).type == 15 ||
                stage.activeEnemies.get(i).type == 16 || stage.activeEnemies.get(i).type == 17)) {
                if (stage.activeEnemies.get(i).type == 8 || stage.activeEnemies
                    .get(i).type == 15) {
                    stage.activeEnemies.get(i).velocity.y = Enemy.speed * 7f;
                    stage.activeEnemies.get(i).velocity.x = 0;
                    stage.activeEnemies.get(i).move(deltaTime, stage.activeEnemies
                        .get(i).type);
                } else if (stage.activeEnemies.get(i).type == 16 ||
                    stage.activeEnemies.get(i).type == 17) {
                    stage.activeEnemies.get(i).velocity.x = Enemy.speed + 5f;
                    stage.activeEnemies.get(i).move(deltaTime, stage.activeEnemies
                        .get(i).type);
                }
            }
        }

        // Obstacles activate when the player is near
        for (int i = 0; i < stage.obstacles.size(); ++i) {
            // The obstacle's hits value acts as a stage code here. 1 becomes 2 within 10 units,
            // and 10 becomes 11 within 15 units, which starts the electric loop if sound is on and
            // the loop is not already playing. The break allows at most one such change per frame.
            if (stage.obstacles.get(i).hits == 1) {
                if (stage.obstacles.get(i).position.x < this.hero.position.x + 10) {
                    stage.obstacles.get(i).hits = 2;
                    break;
                }
            } else if (stage.obstacles.get(i).hits == 10) {
                if (stage.obstacles.get(i).position.x < this.hero.position.x + 15) {
                    if (Settings.soundEnabled &&
                        Assets.electricObstacleMusic.isPlaying() == false) {
                        Assets.electricObstacleMusic.play();
                    }
                    stage.obstacles.get(i).hits = 11;
                    break;
                }
            }
        }


        // ─── Birds drift with the run speed ────────
        for (int i = 0; i < this.birds.size(); ++i) {
            // Birds keep pace with the run speed; glide moves them each frame.
            birds.get(i).velocity.x = Player.runSpeed;
            birds.get(i).glide(deltaTime);
        }

        // Player projectile physics — type-specific trajectory calculation
        for (int i = 0; i < activeBullets.size(); ++i) {
            // The bullet type picks the trajectory. With cybrog mode and a shot fired, type 0
            // follows run speed. Otherwise types 1 and 3 fly at 25 and are dropped when too far
            // ahead, types 0, 2 and 4 move at run speed with their own placeAt mode, and type 5 is
            // not moved outside jetpack mode.
            if (hero.cybrogMode && cybrogShotFired && activeBullets.get(i).type == 0) {
                final Bullet2 bullet = activeBullets.get(i);
                bullet.velocity.x = Player.runSpeed;
                bullet.placeAt(deltaTime, 0);
            } else if (!hero.jetpackMode && activeBullets.get(i).type != 5) {
                if (activeBullets.get(i).type == 1) {
                    activeBullets.get(i).velocity.x = 25.0f;
                    activeBullets.get(i).placeAt(deltaTime, 8);
                    // distance is -lastX, so the sum is the bullet's lead over the hero. Example:
                    // hero at 100 and bullet at 116 give 16 > 15, and the bullet is removed; the
                    // break then ends this frame's bullet loop, so later bullets wait a frame.
                    float distance = -this.hero.lastX;
                    if (activeBullets.get(i).position.x + distance > 15) {
                        activeBullets.remove(i);
                        break;
                    }
                } else if (activeBullets.get(i).type == 3) {
                    activeBullets.get(i).velocity.x = 25.0f;
                    activeBullets.get(i).placeAt(deltaTime, 8);
                    float distance = -this.hero.lastX;
                    if (activeBullets.get(i).position.x + distance > 15) {
                        activeBullets.remove(i);
                        break;
                    }
                } else if (activeBullets.get(i).type == 2) {
                    activeBullets.get(i).velocity.x = Player.runSpeed;
                    activeBullets.get(i).placeAt(deltaTime, 2);
                } else if (activeBullets.get(i).type == 4) {
                    activeBullets.get(i).velocity.x = Player.runSpeed;
                    activeBullets.get(i).placeAt(deltaTime, 4);
                } else if (activeBullets.get(i).type == 0) {
                    activeBullets.get(i).velocity.x = Player.runSpeed;
                    activeBullets.get(i).placeAt(deltaTime, 0);
                }
            } else if (hero.jetpackMode) {
                // ─── Jetpack mode: bullets fall ───────────────────
                activeBullets.get(i).velocity.y = (-5);
                // In jetpack mode every bullet falls at -5 while keeping run speed, and pullBack
                // receives the bullet's own phase.
                activeBullets.get(i).velocity.x = Player.runSpeed;
                activeBullets.get(i).pullBack(deltaTime, activeBullets.get(i).phase);
                // In jetpack mode, bullets more than 10 units below the hero are removed.
                if (this.hero.lastY - activeBullets.get(i).position.y > 10) {
                    activeBullets.remove(i);
                    break;
                }
                // ─── Mark where a falling bullet hits a platform ───
                for (int j = 0; j < stage.platforms.size(); ++j) {
                    if (Collision.overlaps(activeBullets.get(i).bounds,
                        stage.platforms.get(j).topBounds)) {
                        // The top of the platform a falling bullet reaches is stored as hitPointX
                        // and hitPointY, and bulletHitPlatform is set.
                        this.hitPointX = stage.platforms.get(j).topBounds.x + 0.5f;
                        this.hitPointY = stage.platforms.get(j).topBounds.y + 0.7f;
                        this.bulletHitPlatform = true;
                        break;
                    }
                }
            }
        }


        // ════════════════════════════════════════════════════════
        // COLLISION DETECTION LAYERS
        // Layer 1: Player ↔ Platform (landing + death)
        // ════════════════════════════════════════════════════════
        for (int index = 0; index < stage.platforms.size(); ++index) {
            // Platforms are tested in list order, and the first one that produces any outcome ends
            // the loop with break, so at most one platform acts on the hero per frame. Mode flags
            // are checked in the order bike, jetpack, droid, then plain, and each mode has its own
            // landing height.
            final Platform platform = stage.platforms.get(index);

            // On the bike, state 2 lands when the hero's box meets a platform top and is placed 1
            // above it. Being more than 0.5 above the first platform tested only counts a jump and
            // stops the search.
            if (this.hero.bikeMode) {
                if (this.hero.state == 2) {
                    // Air shot ↔ platform top
                    if (Collision.overlaps(platform.topBounds,
                        this.hero.bounds)) {
                        this.hero.position.y = platform.topBounds.y + 1f;
                        this.hero.state = 1;
                        GameScreen.jumpCount = 0;
                        break;
                    }
                    else if (this.hero.position.y > platform.topBounds.y + 0.5f) {
                        GameScreen.jumpCount++;
                        break;
                    }
                } else if (this.hero.state == 23) {
                    if (Collision.overlaps(platform.topBounds,
                        this.hero.bounds)) {
                        this.hero.invincible = true;
                        this.hero.groundY = platform.topBounds.y + 0.5f;
                        this.hero.state = 3;
                        Assets.heroDeathFrontAnimation.stateTime = 0f;
                        Assets.heroDeathFrontAnimation.frameIndex = 0;
                        break;
                    }
                } else {
                    // Ground landing contact with platform top
                    if (Collision.overlaps(this.hero.bounds,
                        platform.topBounds) && this.hero.state != 2 && this.hero.state != 3) {
                        this.hero.position.y = platform.topBounds.y + 0.5f;
                        GameScreen.jumpCount = 0;
                        break;
                        // Body overlap → lethal contact
                    } else if (platform.bodyBounds != null && Collision.overlaps(this.hero.bounds,
                        platform.bodyBounds)) {
                        this.hero.state = 21;
                        if (Settings.soundEnabled) {
                            if (deathSoundPlayed == false) {
                                Assets.characterFallSound.play();
                            }
                        }
                        deathSoundPlayed = true;
                        GameScreen.jumpCount++;
                        break;
                    }
                }
            }else if (this.hero.jetpackMode) {
                // With the jetpack, state 2 lands only while the bottom of the box is below top +
                // 0.5, placing the hero 1.5 above the top; on the ground the hero is likewise held
                // 1.5 above.
                if (this.hero.state == 2) {
                    if (hero.bounds.y < platform.topBounds.y + 0.5f) {
                        if(Collision.overlaps(platform.topBounds,this.hero.bounds)){
                            this.hero.position.y = platform.topBounds.y + 1.5f;
                            this.hero.state = 1;
                            GameScreen.jumpCount = 0;
                            break;
                        }
                    }
                }else if(this.hero.state == 23){
                    if (Collision.overlaps(platform.topBounds,
                        this.hero.bounds)) {
                        this.hero.invincible = true;
                        this.hero.groundY = platform.topBounds.y + 0.5f;
                        this.hero.state = 3;
                        Assets.heroDeathFrontAnimation.stateTime = 0f;
                        Assets.heroDeathFrontAnimation.frameIndex = 0;
                        break;
                    }
                } else {
                    if (Collision.overlaps(this.hero.bounds,
                        platform.topBounds) && this.hero.state != 2 && this.hero.state != 3) {
                        this.hero.position.y = platform.topBounds.y + 1.5f;
                        GameScreen.jumpCount = 0;
                        break;
                    } else if (platform.bodyBounds != null && Collision.overlaps(this.hero.bounds,
                        platform.bodyBounds)) {
                        this.hero.state = 21;
                        if (Settings.soundEnabled) {
                            if (deathSoundPlayed == false) {
                                Assets.characterFallSound.play();
                            }
                        }
                        deathSoundPlayed = true;
                        GameScreen.jumpCount++;
                        break;
                    }
                }
            } else if (this.hero.droidMode) {
                if (this.hero.state == 2) {
                    // In the air the droid walking loop is stopped, and it starts again on the
                    // next ground contact if sound is on. Landing needs the position below top +
                    // 1.3 and places the hero 1 above the top.
                    Assets.droidWalkingMusic.stop();
                    if (this.hero.position.y < platform.topBounds.y + 1.3f) {
                        if (Collision.overlaps(platform.topBounds,
                            this.hero.bounds)) {
                            this.hero.position.y = platform.topBounds.y + 1f;
                            this.hero.state = 1;
                            GameScreen.jumpCount = 0;
                            break;
                        }
                    } else if (this.hero.position.y > platform.topBounds.y + 1.3f) {
                        GameScreen.jumpCount++;
                        break;
                    }

                } else if (this.hero.state == 23) {
                    if (Collision.overlaps(platform.topBounds,
                        this.hero.bounds)) {
                        this.hero.invincible = true;
                        this.hero.groundY = platform.topBounds.y + 0.5f;
                        this.hero.state = 3;
                        Assets.heroDeathFrontAnimation.stateTime = 0f;
                        Assets.heroDeathFrontAnimation.frameIndex = 0;
                        break;
                    }
                } else {
                    if (Collision.overlaps(this.hero.bounds,
                        platform.topBounds) && this.hero.state != 2 && this.hero.state != 3) {
                        if (Settings.soundEnabled == true &&
                            Assets.droidWalkingMusic.isPlaying() == false) {
                            Assets.droidWalkingMusic.play();

                        }

                        this.hero.position.y = platform.topBounds.y + 1;
                        GameScreen.jumpCount = 0;
                        break;
                    } else if (platform.bodyBounds != null && Collision.overlaps(this.hero.bounds,
                        platform.bodyBounds)) {
                        this.hero.state = 21;
                        if (Settings.soundEnabled) {
                            if (deathSoundPlayed == false) {
                                Assets.characterFallSound.play();
                            }
                        }
                        deathSoundPlayed = true;
                        GameScreen.jumpCount++;
                        break;
                    }
                }

            } else if (this.hero.state == 2) {
                if (this.hero.position.y < platform.topBounds.y + 1.7f && Collision.overlaps(platform.topBounds,
                    this.hero.bounds)) {

                    this.hero.position.y = platform.topBounds.y + 1.5f;
                    this.hero.state = 1;
                    this.doubleJumpUsed = false;
                    this.jumpLocked = false;

                    GameScreen.jumpCount = 0;
                    Assets.heroJumpAnimation.stateTime = 0F;
                    Assets.heroJumpAnimation.frameIndex = 0;

                    break;

                }
                // Higher than that above the platform tested, a jump is counted and the search
                // stops, so later platforms are not tested this frame.
                if (this.hero.position.y > platform.topBounds.y + 1.7f) {
                    GameScreen.jumpCount++;
                    break;
                }
                // Below y 0 the fall sound plays once; the state itself is left for checkGameOver
                // to change.
                if (this.hero.position.y < 0) {
                    if (Settings.soundEnabled) {
                        if (deathSoundPlayed == false) {
                            Assets.characterFallSound.play();
                            deathSoundPlayed = true;
                        }
                    }
                    break;
                }
            } else if (this.hero.state == 23) {
                if (Collision.overlaps(platform.topBounds,
                    this.hero.bounds)) {
                    this.hero.invincible = true;
                    this.hero.groundY = platform.topBounds.y + 0.5f;
                    this.hero.state = 3;
                    Assets.heroDeathFrontAnimation.stateTime = 0f;
                    Assets.heroDeathFrontAnimation.frameIndex = 0;
                    break;
                }
            } else if (Collision.overlaps(this.hero.bounds,
                platform.topBounds) && this.hero.state != 2 && this.hero.state != 3 && this.hero.state != 15) {
                if (platform.sprite == Assets.junglePlatformSideFlippedSprite) {
                    if (this.hero.position.x > platform.position.x &&
                        this.hero.position.x < (platform.position.x + Assets.junglePlatformSideFlippedSprite.getWidth()) + 0.3f) {
                        this.hero.position.y = platform.topBounds.y + 1.5f;
                        GameScreen.jumpCount = 0;
                        break;
                    } else {
                        this.hero.state = 15;
                        this.hero.velocity.y = -20;
                        GameScreen.jumpCount++;
                        break;
                    }
                } else if (platform.sprite == Assets.pyramidPlatformSideFlippedSprite) {
                    if (this.hero.position.x > platform.position.x &&
                        this.hero.position.x < (platform.position.x + Assets.pyramidPlatformSideFlippedSprite.getWidth()) + 0.3f) {
                        this.hero.position.y = platform.topBounds.y + 1.5f;
                        GameScreen.jumpCount = 0;
                        break;
                    } else {
                        this.hero.state = 15;
                        this.hero.velocity.y = -20;
                        GameScreen.jumpCount++;
                        break;
                    }
                } else if (platform.sprite == Assets.volcanoPlatformSideFlippedSprite) {
                    if (this.hero.position.x > platform.position.x &&
                        this.hero.position.x < (platform.position.x + Assets.volcanoPlatformSideFlippedSprite.getWidth()) + 0.3f) {
                        this.hero.position.y = platform.topBounds.y + 1.5f;
                        GameScreen.jumpCount = 0;
                        break;
                    } else {
                        this.hero.state = 15;
                        this.hero.velocity.y = -20;
                        GameScreen.jumpCount++;
                        break;
                    }
                } else if (platform.sprite == Assets.swampPlatformSideFlippedSprite) {
                    if (this.hero.position.x > platform.position.x &&
                        this.hero.position.x < (platform.position.x + Assets.swampPlatformSideFlippedSprite.getWidth()) + 0.3f) {
                        this.hero.position.y = platform.topBounds.y + 1.5f;
                        GameScreen.jumpCount = 0;
                        break;
                    } else {
                        this.hero.state = 15;
                        this.hero.velocity.y = -20;
                        GameScreen.jumpCount++;
                        break;
                    }
                } else {
                    // Every other platform holds the hero 1.5 above its top.
                    this.hero.position.y = platform.topBounds.y + 1.5f;
                    GameScreen.jumpCount = 0;
                    break;
                }
            } else if (this.hero.state == 15) {
                if (Collision.overlaps(this.hero.bounds,
                    platform.topBounds)) {
                    GameScreen.jumpCount++;
                    this.hero.state = 1;
                    break;
                } else if (this.hero.bounds.y + this.hero.bounds.height + 1.0f < platform.topBounds.y
                    && Settings.soundEnabled && deathSoundPlayed == false) {
                    Assets.characterFallSound.play();
                    deathSoundPlayed = true;
                    break;
                }
            } else if (platform.bodyBounds != null && Collision.overlaps(this.hero.bounds,
                platform.bodyBounds)) {
                this.hero.state = 21;
                GameScreen.jumpCount++;
                if (Settings.soundEnabled) {
                    if (deathSoundPlayed == false) {
                        Assets.characterFallSound.play();
                    }
                }
                deathSoundPlayed = true;
                break;
            }
        }

        // Power-up pickups
        checkPowerUpPickups();

        // Player, bullets, enemies, fireballs and obstacles
        checkCollisions();

        // Enemies at platform edges and slopes
        redirectEnemiesAtPlatformEdges();

        // Level generation and culling of passed objects
        spawnAndCull();

        // Spawn flags and timed power-up expiry
        updateSpawnFlags();

        // Game over and falling out of the world
        checkGameOver();

        // Coin pickup
        collectCoins();

        // Falling coins stop on platforms
        dropCoinsOnPlatforms();
    }

    // ════════════════════════════════════════════════════════════════
    // COLLISION LAYER IMPLEMENTATIONS
    // ════════════════════════════════════════════════════════════════

    private void dropCoinsOnPlatforms() {
        // Falling coins (collected true) that meet a platform top are nudged 0.5 right and 1 down
        // and have the flag cleared, which stops their drift in update. Only the first platform a
        // coin touches is used.
        int i = 0;
        while (i < this.stage.formationCells.size()) {
            if (this.stage.formationCells.get(i).collected) {
                for (int j = 0; j < this.stage.platforms.size(); ++j) {
                    if (Collision.overlaps(this.stage.formationCells.get(i).bounds2, this.stage.platforms.get(j).topBounds)) {
                        this.stage.formationCells.get(i).position2.x += 0.5f;
                        this.stage.formationCells.get(i).position2.y -= 1.0f;
                        this.stage.formationCells.get(i).collected = false;
                        break;
                    }
                }
            }
            ++i;
        }
    }

    /**
     * Runs last but one in update, after the hero's hitbox is final for the frame. A coin touching
     * the hero plays collectingSound at volume 0.5, with comboMultiplier as pitch and centred pan,
     * and raises both coin counters.
     */
    private void collectCoins() {
        if (this.comboMultiplier > 1.6f) {
            this.comboMultiplier = 1f;
        }
        int i = 0;
        while (i < this.stage.formationCells.size()) {
            if (Collision.overlaps(this.hero.bounds, this.stage.formationCells.get(i).bounds2)) {
                ++this.coinsCollected;
                this.comboMultiplier += 0.03f;
                if (Settings.soundEnabled) {
                    Assets.collectingSound.play(0.5f, comboMultiplier, 0);
                }
                ++Settings.coins;
                // Only one coin is handled per frame because of the break. The collected coin is
                // moved to collectedCoins for reuse; a coin that is passed is dropped without reuse.
                this.stage.collectedCoins.add(this.stage.formationCells.remove(i));
                break;
            } else if (this.stage.formationCells.get(i).position2.x < this.hero.position.x - 10f) {
                this.stage.formationCells.remove(i);
                break;
            }
            ++i;
        }
    }

    private void redirectEnemiesAtPlatformEdges() {
        for (int i = 0; i < this.stage.platforms.size(); ++i) {
            if (this.stage.platforms.get(i).sprite == Assets.junglePlatformSideFlippedSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    // Example: a platform at 40 with sprite width 6 catches an enemy at 46.4,
                    // since 46 < 46.4 < 47, and moves it to 47.3, clear of the gap so it is not
                    // caught again.
                    if (this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x + Assets.junglePlatformSideFlippedSprite.getWidth() && this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x + Assets.junglePlatformSideFlippedSprite.getWidth() + 1) {
                        if (this.stage.activeEnemies.get(j).type == 17) {
                            this.isLowered = true;
                        } else if (this.stage.activeEnemies.get(j).type == 16) {
                            this.isLowered = false;
                        }
                        // Any enemy in the gap is converted, whatever its type; types other than
                        // 16 and 17 leave isLowered unchanged.
                        this.stage.activeEnemies.get(j).type = 22;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x + Assets.junglePlatformSideFlippedSprite.getWidth() + 1.3f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.volcanoPlatformSideFlippedSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    if (this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x + Assets.volcanoPlatformSideFlippedSprite.getWidth() && this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x + Assets.volcanoPlatformSideFlippedSprite.getWidth() + 1) {
                        if (this.stage.activeEnemies.get(j).type == 17) {
                            this.isLowered = true;
                        } else if (this.stage.activeEnemies.get(j).type == 16) {
                            this.isLowered = false;
                        }
                        this.stage.activeEnemies.get(j).type = 22;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x + Assets.volcanoPlatformSideFlippedSprite.getWidth() + 1.3f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.pyramidPlatformSideFlippedSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    if (this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x + Assets.pyramidPlatformSideFlippedSprite.getWidth() && this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x + Assets.pyramidPlatformSideFlippedSprite.getWidth() + 1) {
                        if (this.stage.activeEnemies.get(j).type == 17) {
                            this.isLowered = true;
                        } else if (this.stage.activeEnemies.get(j).type == 16) {
                            this.isLowered = false;
                        }
                        this.stage.activeEnemies.get(j).type = 22;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x + Assets.pyramidPlatformSideFlippedSprite.getWidth() + 1.3f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.swampPlatformSideFlippedSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    if (this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x + Assets.swampPlatformSideFlippedSprite.getWidth() && this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x + Assets.swampPlatformSideFlippedSprite.getWidth() + 1) {
                        if (this.stage.activeEnemies.get(j).type == 17) {
                            this.isLowered = true;
                        } else if (this.stage.activeEnemies.get(j).type == 16) {
                            this.isLowered = false;
                        }
                        this.stage.activeEnemies.get(j).type = 22;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x + Assets.swampPlatformSideFlippedSprite.getWidth() + 1.3f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.junglePlatformSideSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    // For a plain side sprite the gap is the 1.5 units before the platform's x.
                    // Example: a platform at 40 catches an enemy at 39.2, inside 38.5 to 40, and
                    // places it at 39.
                    if (this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x && this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x - 1.5f) {
                        if (this.stage.activeEnemies.get(j).type == 9) {
                            this.lastTypeCode = 1;
                        } else if (this.stage.activeEnemies.get(j).type == 6) {
                            this.lastTypeCode = 2;
                        } else if (this.stage.activeEnemies.get(j).type == 13) {
                            this.lastTypeCode = 3;
                        } else if (this.stage.activeEnemies.get(j).type == 1) {
                            this.lastTypeCode = 4;
                        }
                        // Types other than 9, 6, 13 and 1 still become type 23 but leave
                        // lastTypeCode unchanged.
                        this.stage.activeEnemies.get(j).type = 23;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x - 1.0f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.pyramidPlatformSideSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    if (this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x && this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x - 1.5f) {
                        if (this.stage.activeEnemies.get(j).type == 9) {
                            this.lastTypeCode = 1;
                        } else if (this.stage.activeEnemies.get(j).type == 6) {
                            this.lastTypeCode = 2;
                        } else if (this.stage.activeEnemies.get(j).type == 13) {
                            this.lastTypeCode = 3;
                        } else if (this.stage.activeEnemies.get(j).type == 1) {
                            this.lastTypeCode = 4;
                        }
                        this.stage.activeEnemies.get(j).type = 23;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x - 1.0f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.volcanoPlatformSideSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    if (this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x && this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x - 1.5f) {
                        if (this.stage.activeEnemies.get(j).type == 9) {
                            this.lastTypeCode = 1;
                        } else if (this.stage.activeEnemies.get(j).type == 6) {
                            this.lastTypeCode = 2;
                        } else if (this.stage.activeEnemies.get(j).type == 13) {
                            this.lastTypeCode = 3;
                        } else if (this.stage.activeEnemies.get(j).type == 1) {
                            this.lastTypeCode = 4;
                        }
                        this.stage.activeEnemies.get(j).type = 23;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x - 1.0f;
                        break;
                    }
                }
            } else if (this.stage.platforms.get(i).sprite == Assets.swampPlatformSideSprite) {
                for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
                    if (this.stage.activeEnemies.get(j).position.x < this.stage.platforms.get(i).position.x && this.stage.activeEnemies.get(j).position.x > this.stage.platforms.get(i).position.x - 1.5f) {
                        if (this.stage.activeEnemies.get(j).type == 9) {
                            this.lastTypeCode = 1;
                        } else if (this.stage.activeEnemies.get(j).type == 6) {
                            this.lastTypeCode = 2;
                        } else if (this.stage.activeEnemies.get(j).type == 13) {
                            this.lastTypeCode = 3;
                        } else if (this.stage.activeEnemies.get(j).type == 1) {
                            this.lastTypeCode = 4;
                        }
                        this.stage.activeEnemies.get(j).type = 23;
                        this.stage.activeEnemies.get(j).position.x = this.stage.platforms.get(i).position.x - 1.0f;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs after checkCollisions and the edge redirects, so shots fired and pickups made earlier
     * in the frame are already reflected in ammo.
     */
    private void updateSpawnFlags() {
        // When the ammo has run out, the weapon in hero.weapon is cleared, and ammo is clamped
        // so it never stays negative.
        if (this.ammo <= 0) {
            this.hero.weapon = 0;
            this.ammo = 0;
        }
        // ammoBoxActive stays set unless a weapon is held and the hero is more than 150 units
        // past ammoBoxX.
        if (this.hero.weapon != 0 && this.hero.position.x > this.stage.ammoBoxX + 150f) {
            this.stage.ammoBoxActive = false;
        } else {
            this.stage.ammoBoxActive = true;
        }
        // Example: a lastSurpriseBoxX of 500 lets another surprise box spawn once the hero passes
        // 800; specials reopen 200 units past lastSpecialX in the same way.
        if (this.hero.position.x > this.stage.lastSurpriseBoxX + 300f) {
            this.stage.surpriseBoxSpawned = false;
        }
        if (this.hero.position.x > this.stage.lastSpecialX + 200f) {
            this.stage.specialsDone = false;
        }
    }

    /**
     * Applies power-ups whose anchor bounds touch the hero's box. Each kind is taken only in the
     * states listed, and a box touched in any other state stays for a later frame. Removing an
     * entry does not step the index back, so the entry that slides into that slot waits until the
     * next frame.
     */
    private void checkPowerUpPickups() {
        int i = 0;
        while (i < this.stage.activePowerUps.size()) {
            final PowerUp powerUp = this.stage.activePowerUps.get(i);
            if (Collision.overlaps(this.hero.bounds, powerUp.anchorBounds)) {
                // Ammo boxes are taken in states 2, 1, 5, 6, 8 and 12; mystery boxes are also
                // taken in state 4.
                if (powerUp.sprite == Assets.bulletBoxSprite && (this.hero.state == 2 || this.hero.state == 1 || this.hero.state == 5 || this.hero.state == 6 || this.hero.state == 8 || this.hero.state == 12)) {
                    if (Settings.soundEnabled) {
                        Assets.bulletBoxCollectSound.play();
                    }
                    this.powerupCollected = true;
                    this.ammo += 10;
                    // ammo grows at once, and the same 10 shots are also held back for the
                    // next weapon picked from a mystery box.
                    this.pendingBonusAmmo = 10;
                    this.stage.activePowerUps.remove(i);
                } else if (powerUp.sprite == Assets.surpriseBoxSprite && (this.hero.state == 2 || this.hero.state == 1 || this.hero.state == 5 || this.hero.state == 6 || this.hero.state == 8 || this.hero.state == 12 || this.hero.state == 4)) {
                    this.cybrogShotFired = false;
                    if (Settings.soundEnabled) {
                        Assets.droidWalkingMusic.stop();
                    	Assets.bikeMusic.stop();
                        Assets.cyborgMusic.stop();
                        Assets.shieldMusic.stop();
                        Assets.jetpackMusic.stop();
                    }
                    // A mystery box first cancels every active mode and its looping sound, so the
                    // new event starts from a plain state. Leaving jetpack mode also restores falling
                    // gravity.
                    this.hero.bikeMode = false;
                    this.hero.cybrogMode = false;
                    this.hero.droidMode = false;
                    if (this.hero.jetpackMode) {
                        this.hero.jetpackMode = false;
                        GameWorld.gravity.set(0, -85f);
                    }
                    this.hero.shieldMode = false;
                    // lastEvent starts at 13, outside the drawn range, so the first pick can
                    // never count as a repeat. MathUtils.random(3, 12) includes both ends.
                    if (this.lastEvent == 13) {
                        this.nextEvent = MathUtils.random(3, 12);
                    } else {
                        this.nextEvent = MathUtils.random(3, 12);
                    }
                    // A repeat is moved to a neighbouring event: 12 drops to 11, and anything else
                    // steps up by one. Example: lastEvent 7 with a draw of 7 gives 8, so the same
                    // event never comes twice in a row.
                    if (this.nextEvent == this.lastEvent) {
                        if (this.lastEvent == 12) {
                            this.nextEvent = this.lastEvent - 1;
                        } else {
                            this.nextEvent = this.lastEvent + 1;
                        }
                    }
                    this.lastEvent = this.nextEvent;
                    // The arrow sprite that marks a mystery box follows it in the list; if it now
                    // sits at the same index, it is removed as well.
                    this.stage.activePowerUps.remove(i);
                    if (i < this.stage.activePowerUps.size() && this.stage.activePowerUps.get(i).sprite == Assets.surpriseBoxArrowSprite) {
                        this.stage.activePowerUps.remove(i);
                    }
                    // Event 3 enters state 20, clears bullets and records the start time. Event 4
                    // starts the shield for 10 seconds, timed from powerupStartMillis, with
                    // gravity -85 and state 2.
                    if (this.nextEvent > 0 && this.nextEvent < 5) {
                        switch (this.nextEvent) {
                            case 1:
                                if (Settings.soundEnabled) {
                                    Assets.bulletBoxCollectSound.play();
                                }
                                this.ammo += 10;
                                this.hero.state = 2;
                                break;
                            case 3:
                                this.hero.state = 20;
                                this.activeBullets.clear();
                                this.stateStartMillis = System.currentTimeMillis();
                                break;
                            case 4:
                                this.powerupStartMillis = System.currentTimeMillis();
                                if (Settings.soundEnabled && Assets.shieldMusic.isPlaying()==false) {
                                    Assets.shieldMusic.play();
                                }
                                this.hero.shieldMode = true;
                                GameWorld.gravity.set(0, -85f);
                                this.hero.state = 2;
                                this.effectDuration = 10f;
                                GameScreen.jumpCount = 0;
                                break;
                        }
                    }
                    // The weapon sound plays for every event above 3, which includes the shield.
                    if (Settings.soundEnabled && this.nextEvent > 3) {
                        Assets.weaponCollectSound.play();
                    }
                    // Events 5 to 8 equip weapons 1 to 4 with level-based ammo plus any pending
                    // bonus. Example: rifle level 1 with a pending bonus of 10 gives 20 shots and
                    // zeroes the bonus.
                    switch (this.nextEvent) {
                        case 5:
                            this.hero.weapon = 1;
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            this.stateStartMillis = System.currentTimeMillis();
                            if (Settings.badhogLevel == 0) {
                                this.ammo = 5;
                            } else if (Settings.badhogLevel == 1) {
                                this.ammo = 10;
                            } else if (Settings.badhogLevel == 2) {
                                this.ammo = 15;
                            } else {
                                this.ammo = 20;
                            }
                            this.ammo += this.pendingBonusAmmo;
                            this.pendingBonusAmmo = 0;
                            break;
                        case 6:
                            this.hero.weapon = 2;
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            this.stateStartMillis = System.currentTimeMillis();
                            if (Settings.leserLevel == 0) {
                                this.ammo = 5;
                            } else if (Settings.leserLevel == 1) {
                                this.ammo = 10;
                            } else if (Settings.leserLevel == 2) {
                                this.ammo = 15;
                            } else {
                                this.ammo = 20;
                            }
                            this.ammo += this.pendingBonusAmmo;
                            this.pendingBonusAmmo = 0;
                            break;
                        case 7:
                            this.hero.weapon = 3;
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            this.stateStartMillis = System.currentTimeMillis();
                            if (Settings.rifleLevel == 0) {
                                this.ammo = 5;
                            } else if (Settings.rifleLevel == 1) {
                                this.ammo = 10;
                            } else if (Settings.rifleLevel == 2) {
                                this.ammo = 15;
                            } else {
                                this.ammo = 20;
                            }
                            this.ammo += this.pendingBonusAmmo;
                            this.pendingBonusAmmo = 0;
                            break;
                        case 8:
                            this.hero.weapon = 4;
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            this.stateStartMillis = System.currentTimeMillis();
                            if (Settings.venomLevel == 0) {
                                this.ammo = 5;
                            } else if (Settings.venomLevel == 1) {
                                this.ammo = 10;
                            } else if (Settings.venomLevel == 2) {
                                this.ammo = 15;
                            } else {
                                this.ammo = 20;
                            }
                            this.ammo += this.pendingBonusAmmo;
                            this.pendingBonusAmmo = 0;
                            break;
                        // Events 9 to 12 set one mode flag lasting 8, 10, 12 or 14 seconds by
                        // upgrade level; each one enters state 20, clears bullets and resets
                        // GameScreen.jumpCount.
                        case 9:
                            this.hero.jetpackMode = true;
                            this.stateStartMillis = System.currentTimeMillis();
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            if (Settings.jetpackLevel == 0) {
                                this.effectDuration = 8f;
                            } else if (Settings.jetpackLevel == 1) {
                                this.effectDuration = 10f;
                            } else if (Settings.jetpackLevel == 2) {
                                this.effectDuration = 12f;
                            } else {
                                this.effectDuration = 14f;
                            }
                            GameScreen.jumpCount = 0;
                            break;
                        case 10:
                            this.hero.bikeMode = true;
                            this.stateStartMillis = System.currentTimeMillis();
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            if (Settings.bikeLevel == 0) {
                                this.effectDuration = 8f;
                            } else if (Settings.bikeLevel == 1) {
                                this.effectDuration = 10f;
                            } else if (Settings.bikeLevel == 2) {
                                this.effectDuration = 12f;
                            } else {
                                this.effectDuration = 14f;
                            }
                            GameScreen.jumpCount = 0;
                            break;
                        case 11:
                            this.hero.cybrogMode = true;
                            this.stateStartMillis = System.currentTimeMillis();
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            if (Settings.cybrogLevel == 0) {
                                this.effectDuration = 8f;
                            } else if (Settings.cybrogLevel == 1) {
                                this.effectDuration = 10f;
                            } else if (Settings.cybrogLevel == 2) {
                                this.effectDuration = 12f;
                            } else {
                                this.effectDuration = 14f;
                            }
                            GameScreen.jumpCount = 0;
                            break;
                        case 12:
                            this.hero.droidMode = true;
                            this.stateStartMillis = System.currentTimeMillis();
                            this.hero.state = 20;
                            this.activeBullets.clear();
                            if (Settings.droidLevel == 0) {
                                this.effectDuration = 8f;
                            } else if (Settings.droidLevel == 1) {
                                this.effectDuration = 10f;
                            } else if (Settings.droidLevel == 2) {
                                this.effectDuration = 12f;
                            } else {
                                this.effectDuration = 14f;
                            }
                            GameScreen.jumpCount = 0;
                            break;
                    }
                }
            }
            ++i;
        }
    }

    /**
     * Resolves the frame's damaging and killing contacts after pickups. It expires timed modes
     * first, then handles bullets against the boss and fireball, the fireball against the hero,
     * the hero and bullets against enemies, bonus enemies, obstacles and enemy landings. Finally
     * it releases bounceTriggered when nothing hurt the hero.
     */
    private void checkCollisions() {
        this.collidedThisTick = false;
        // coinPoolIndex wraps to 0 after 12 before any coin is taken, so coins from boss hits
        // reuse the first 13 pooled coins.
        if (this.coinPoolIndex > 12) {
            this.coinPoolIndex = 0;
        }
        // Only the first matching mode is checked per frame, in the order shield, jetpack, cybrog,
        // droid, bike. A mode ends once more than effectDuration × 1000 ms have passed since
        // powerupStartMillis: its loop stops, a new surprise box is allowed, the hero stays in
        // state 2 in the air or returns to state 1, and the jump count resets.
        if (this.hero.shieldMode && (this.hero.state == 5 || this.hero.state == 2 || this.hero.state == 12 || this.hero.state == 1)) {
            if (System.currentTimeMillis() - this.powerupStartMillis > this.effectDuration * 1000.0f) {
                Assets.shieldMusic.stop();
                this.stage.surpriseBoxSpawned = false;
                if (this.hero.state == 2) {
                    this.hero.state = 2;
                } else {
                    this.hero.state = 1;
                }
                this.hero.shieldMode = false;
                GameScreen.jumpCount = 0;
            }
        } else if (this.hero.jetpackMode && (this.hero.state == 13 || this.hero.state == 2 || this.hero.state == 12 || this.hero.state == 1)) {
            // The jetpack loop restarts whenever it has stopped and sound is on. On expiry,
            // bullets are cleared and gravity is restored to -85.
            if (Settings.soundEnabled && Assets.jetpackMusic.isPlaying() == false) {
                Assets.jetpackMusic.play();
            }
            if (System.currentTimeMillis() - this.powerupStartMillis > this.effectDuration * 1000.0f) {
                Assets.jetpackMusic.stop();
                this.activeBullets.clear();
                this.stage.surpriseBoxSpawned = false;
                GameWorld.gravity.set(0, -85f);
                if (this.hero.state == 2) {
                    this.hero.state = 2;
                } else {
                    this.hero.state = 1;
                }
                this.hero.jetpackMode = false;
                GameScreen.jumpCount = 0;
            }
        } else if (this.hero.cybrogMode && (this.hero.state == 8 || this.hero.state == 2 || this.hero.state == 12 || this.hero.state == 1)) {
            if (Settings.soundEnabled && Assets.cyborgMusic.isPlaying() == false) {
                Assets.cyborgMusic.play();
            }
            if (System.currentTimeMillis() - this.powerupStartMillis > this.effectDuration * 1000.0f) {
                this.stage.surpriseBoxSpawned = false;
                Assets.cyborgMusic.stop();
                if (this.hero.state == 2) {
                    this.hero.state = 2;
                } else {
                    this.hero.state = 1;
                }
                this.hero.cybrogMode = false;
                this.cybrogShotFired = false;
                GameScreen.jumpCount = 0;
            }
        } else if (this.hero.droidMode && (this.hero.state == 6 || this.hero.state == 2 || this.hero.state == 12 || this.hero.state == 1)) {
            if (System.currentTimeMillis() - this.powerupStartMillis > this.effectDuration * 1000.0f) {
                this.stage.surpriseBoxSpawned = false;
                Assets.droidWalkingMusic.stop();
                if (this.hero.state == 2) {
                    this.hero.state = 2;
                } else {
                    this.hero.state = 1;
                }
                this.hero.droidMode = false;
                GameScreen.jumpCount = 0;
            }
        } else if (this.hero.bikeMode && (this.hero.state == 7 || this.hero.state == 2 || this.hero.state == 12 || this.hero.state == 1)) {
            if (Settings.soundEnabled && Assets.bikeMusic.isPlaying()==false) {
                Assets.bikeMusic.play();
            }
            if (System.currentTimeMillis() - this.powerupStartMillis > this.effectDuration * 1000.0f) {
                Assets.bikeMusic.stop();
                this.stage.surpriseBoxSpawned = false;
                if (this.hero.state == 2) {
                    this.hero.state = 2;
                } else {
                    this.hero.state = 1;
                }
                this.hero.bikeMode = false;
                GameScreen.jumpCount = 0;
            }
        } else if (this.hero.state == 4) {
            // State 4 lasts 500 ms (0x1F4) from stateStartMillis; then the hero runs again, and
            // dead and knockedBack are cleared.
            if (System.currentTimeMillis() - this.stateStartMillis > 0x1F4L) {
                this.hero.state = 1;
                this.hero.dead = false;
                this.knockedBack = false;
                GameScreen.jumpCount = 0;
            }
        } int i = 0;
        // A bullet touching boss 0 removes any fireball in flight, sets the boss's target to -1
        // and lives to 6, and rewinds the hit animation. It also drops a pooled coin at the boss
        // box's x and the bullet's height, falling at -8 and moving at run speed. The bullet is
        // removed and the loop stops, so there is one boss hit per frame.
        while (i < this.activeBullets.size()) {
            if (this.stage.bosses.size() > 0 && Collision.overlaps(this.activeBullets.get(i).bounds, this.stage.bosses.get(0).bounds)) {
                if (this.activeFireballs.size() > 0) {
                    this.activeFireballs.remove(0);
                }
                this.stage.bosses.get(0).target = -1;
                this.stage.bosses.get(0).lives = 6;
                Assets.bossHeadHitAnimation.stateTime = 0f;
                final Coin coin = this.coinPool.get(this.coinPoolIndex);
                coin.position2.x = this.stage.bosses.get(0).bounds.x;
                coin.position2.y = this.activeBullets.get(i).position.y;
                coin.velocity.x = Player.runSpeed;
				coin.velocity.y = -8;
				Animation.setAdvancing(true);
                ++this.coinPoolIndex;
                coin.collected = true;
                coin.setBounds(coin.position2.x, coin.position2.y);
                this.stage.formationCells.add(coin);
                this.activeBullets.remove(i);
                if (Settings.soundEnabled) {
                    Assets.bossHitSound.play();
                }
                break;
            } else if (this.activeFireballs.size() > 0 && Collision.overlaps(this.activeBullets.get(i).bounds, this.activeFireballs.get(0).bounds)) {
                this.activeFireballs.remove(0);
                this.stage.bosses.get(0).target = -1;
                this.stage.bosses.get(0).lives = 2;
            }
            ++i;
        }
        // Fireball 0 hurts the hero in state 1 or 2 unless the shield, droid or bike is active.
        // With more than one life left it costs one and starts state 4; on the last life it costs
        // that life and starts state 23.
        for (int j = 0; j < this.activeFireballs.size(); ++j) {
            if (Collision.overlaps(this.hero.bounds, this.activeFireballs.get(0).bounds) && this.hero.shieldMode == false && this.hero.droidMode == false && this.hero.bikeMode == false && (this.hero.state == 2 || this.hero.state == 1)) {
                if (this.bounceTriggered == false && this.lives > 1) {
                    --this.lives;
                    this.bounceTriggered = true;
                    if (Settings.vibrationEnabled) {
                        // Vibrates for 100 ms (0x64).
                        Gdx.input.vibrate(0x64);
                    }
                    if (Settings.soundEnabled) {
                        Assets.hurtSound.play();
                    }
                    this.stateStartMillis = System.currentTimeMillis();
                    this.hero.state = 4;
                } else if (this.bounceTriggered == false && this.lives == 1) {
                    --this.lives;
                    if (Settings.soundEnabled) {
                        Assets.characterDieGroundSound.play();
                    }
                    this.hero.state = 23;
                    this.bounceTriggered = true;
                }
                this.collidedThisTick = true;
            }
        }
        // Handles each enemy in turn. Contact in bike, droid or shield mode defeats it, then
        // bullets or a jump defeat it, and otherwise ground contact hurts the hero. Each defeat
        // changes the enemy to type 2, 10, 7 or 14 by family, adds to killCount and plays one of
        // two sounds at random.
        for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
            this.currentEnemy = this.stage.activeEnemies.get(j);
            // ── Power-up modes knock enemies out on contact ───────────────
            if ((this.hero.bikeMode || this.hero.droidMode || this.hero.shieldMode) && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds)) {
                if (this.currentEnemy.type == 1) {
                    if (this.hero.state == 2 || this.hero.state == 5 || this.hero.state == 1 || this.hero.state == 7 || this.hero.state == 12) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.warewolf1Sound.play(1f);
                            } else {
                                Assets.warewolf2Sound.play(1f);
                            }
                        }
                        this.currentEnemy.type = 2;
                        ++this.hero.killCount;
                    }
                } else if (this.currentEnemy.type == 9) {
                    if (this.hero.state == 2 || this.hero.state == 5 || this.hero.state == 1 || this.hero.state == 7 || this.hero.state == 12) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.magmaar1Sound.play(1f);
                            } else {
                                Assets.magmaar2Sound.play(1f);
                            }
                        }
                        this.currentEnemy.type = 10;
                        ++this.hero.killCount;
                    }
                } else if (this.currentEnemy.type == 17 || this.currentEnemy.type == 5 || this.currentEnemy.type == 8 || this.currentEnemy.type == 6) {
                    if (this.hero.state == 2 || this.hero.state == 5 || this.hero.state == 1 || this.hero.state == 7 || this.hero.state == 12) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.merman1Sound.play(1f);
                            } else {
                                Assets.merman2Sound.play(1f);
                            }
                        }
                        ++this.hero.killCount;
                        this.currentEnemy.type = 7;
                    }
                } else if (this.currentEnemy.type == 16 || this.currentEnemy.type == 12 || this.currentEnemy.type == 15 || this.currentEnemy.type == 13) {
                    if (this.hero.state == 2 || this.hero.state == 5 || this.hero.state == 1 || this.hero.state == 7 || this.hero.state == 12) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.mummy1Sound.play(1f);
                            } else {
                                Assets.mummy2Sound.play(1f);
                            }
                        }
                        ++this.hero.killCount;
                        this.currentEnemy.type = 14;
                    }
                }
            }

            // ── Bullet vs. enemy collision ────────────────────────
            for (int k = 0; k < this.activeBullets.size(); ++k) {
                // For each bullet in flight, the hero touching the enemy in state 2 takes
                // precedence over a bullet hit. Otherwise a bullet touching the enemy defeats it,
                // and bullets are not removed here.
                if (Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds)) {
                    if (this.hero.state == 2) {
                        if (this.currentEnemy.type == 1) {
                            if (Settings.soundEnabled) {
                                if (this.random.nextFloat() < 0.5f) {
                                    Assets.warewolf1Sound.play(1f);
                                } else {
                                    Assets.warewolf2Sound.play(1f);
                                }
                            }
                            ++this.hero.killCount;
                            this.currentEnemy.type = 2;
                        } else if (this.currentEnemy.type == 6) {
                            if (Settings.soundEnabled) {
                                if (this.random.nextFloat() < 0.5f) {
                                    Assets.merman1Sound.play(1f);
                                } else {
                                    Assets.merman2Sound.play(1f);
                                }
                            }
                            ++this.hero.killCount;
                            this.currentEnemy.type = 7;
                        } else if (this.currentEnemy.type == 13) {
                            if (Settings.soundEnabled) {
                                if (this.random.nextFloat() < 0.5f) {
                                    Assets.mummy1Sound.play(1f);
                                } else {
                                    Assets.mummy2Sound.play(1f);
                                }
                            }
                            ++this.hero.killCount;
                            this.currentEnemy.type = 14;
                        } else if (this.currentEnemy.type == 13) {
                            if (Settings.soundEnabled) {
                                if (this.random.nextFloat() < 0.5f) {
                                    Assets.magmaar1Sound.play(1f);
                                } else {
                                    Assets.magmaar2Sound.play(1f);
                                }
                            }
                            ++this.hero.killCount;
                            this.currentEnemy.type = 10;
                        }
                    }
                } else if (Collision.overlaps(this.currentEnemy.bounds, this.activeBullets.get(k).bounds)) {
                    // Bullet kills use the same family mapping as mode kills, so one hit turns any
                    // living type of a family into its defeated type.
                    if (this.currentEnemy.type == 1) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.warewolf1Sound.play(1f);
                            } else {
                                Assets.warewolf2Sound.play(1f);
                            }
                        }
                        ++this.hero.killCount;
                        this.currentEnemy.type = 2;
                    } else if (this.currentEnemy.type == 6 || this.currentEnemy.type == 17 || this.currentEnemy.type == 8 || this.currentEnemy.type == 5) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.merman1Sound.play(1f);
                            } else {
                                Assets.merman2Sound.play(1f);
                            }
                        }
                        ++this.hero.killCount;
                        this.currentEnemy.type = 7;
                    } else if (this.currentEnemy.type == 13 || this.currentEnemy.type == 15 || this.currentEnemy.type == 12 || this.currentEnemy.type == 16) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.mummy1Sound.play(1f);
                            } else {
                                Assets.mummy2Sound.play(1f);
                            }
                        }
                        ++this.hero.killCount;
                        this.currentEnemy.type = 14;
                    } else if (this.currentEnemy.type == 9) {
                        if (Settings.soundEnabled) {
                            if (this.random.nextFloat() < 0.5f) {
                                Assets.magmaar1Sound.play(1f);
                            } else {
                                Assets.magmaar2Sound.play(1f);
                            }
                        }
                        ++this.hero.killCount;
                        this.currentEnemy.type = 10;
                    }
                }
            }

            // ── Stomp enemies from the air, get hurt by them on the ground ───────
            if (this.hero.state == 2 && (Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 6) || (this.hero.state == 2 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 17)) {
                // Stomping in state 2 on type 6, 17, 9, 1, 13 or 16 defeats the enemy without a
                // bullet; each alternative carries its own parentheses, so the state and overlap
                // tests apply to every type listed.
                if (Settings.soundEnabled) {
                    if (this.random.nextFloat() < 0.5f) {
                        Assets.merman1Sound.play(1f);
                    } else {
                        Assets.merman2Sound.play(1f);
                    }
                }
                ++this.hero.killCount;
                this.currentEnemy.type = 7;
            } else if (this.hero.state == 2 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 9) {
                if (Settings.soundEnabled) {
                    if (this.random.nextFloat() < 0.5f) {
                        Assets.magmaar1Sound.play(1f);
                    } else {
                        Assets.magmaar2Sound.play(1f);
                    }
                }
                ++this.hero.killCount;
                this.currentEnemy.type = 10;
            } else if (this.hero.state == 2 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 1) {
                if (Settings.soundEnabled) {
                    if (this.random.nextFloat() < 0.5f) {
                        Assets.warewolf1Sound.play(1f);
                    } else {
                        Assets.warewolf2Sound.play(1f);
                    }
                }
                ++this.hero.killCount;
                this.currentEnemy.type = 2;
            } else if ((this.hero.state == 2 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 13) || (this.hero.state == 2 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 16)) {
                if (Settings.soundEnabled) {
                    if (this.random.nextFloat() < 0.5f) {
                        Assets.mummy1Sound.play(1f);
                    } else {
                        Assets.mummy2Sound.play(1f);
                    }
                }
                ++this.hero.killCount;
                this.currentEnemy.type = 14;
            } else if ((this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 1 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 9 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 6 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 13 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 17 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 5 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 8 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 16 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 12 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 1 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 15 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 1 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 9 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 6 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 13 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 17 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 5 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 8 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 16 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 12 && this.hero.shieldMode == false && this.hero.droidMode == false) || (this.hero.state == 12 && Collision.overlaps(this.hero.bounds, this.currentEnemy.bounds) && this.currentEnemy.type == 15 && this.hero.shieldMode == false && this.hero.droidMode == false)) {
                // In state 1 or 12 without the shield or droid, touching type 1, 9, 6, 13, 17, 5,
                // 8, 16, 12 or 15 costs a life, records the enemy's y in lastHitY and starts state
                // 4. The last-life path also sets state 4, and checkGameOver later in the frame
                // turns a hero with 0 lives into state 9.
                if (this.bounceTriggered == false && this.lives > 1) {
                    if (Settings.vibrationEnabled) {
                        Gdx.input.vibrate(0x64);
                    }
                    if (Settings.soundEnabled) {
                        Assets.hurtSound.play();
                    }
                    --this.lives;
                    this.bounceTriggered = true;
                    this.stateStartMillis = System.currentTimeMillis();
                    this.lastHitY = this.currentEnemy.position.y;
                    this.hero.state = 4;
                } else if (this.bounceTriggered == false && this.lives == 1) {
                    if (Settings.soundEnabled) {
                        Assets.characterDieGroundSound.play();
                    }
                    --this.lives;
                    this.bounceTriggered = true;
                    this.stateStartMillis = System.currentTimeMillis();
                    this.lastHitY = this.currentEnemy.position.y;
                    this.hero.state = 4;
                }
                this.collidedThisTick = true;
            }
        }

        // ── Bonus enemies hurt the player on contact ───────────────
        for (int k = 0; k < this.stage.bonusEnemies.size(); ++k) {
            final Enemy bonusEnemy = this.stage.bonusEnemies.get(k);
            // A type 4 bonus enemy hurts the hero in state 12 in every case. In state 1 or 2 it
            // hurts only when the hero is not grounded and no jetpack, droid, bike or shield is
            // active. Since && binds tighter than ||, each state clause carries its own
            // conditions.
            if (Collision.overlaps(bonusEnemy.bounds, this.hero.bounds) && (this.hero.state == 1 && bonusEnemy.type == 4 && !this.hero.jetpackMode && !this.hero.droidMode && !this.hero.bikeMode && !this.hero.grounded && !this.hero.shieldMode || this.hero.state == 2 && bonusEnemy.type == 4 && !this.hero.jetpackMode && !this.hero.droidMode && !this.hero.bikeMode && !this.hero.grounded && !this.hero.shieldMode || this.hero.state == 12 && bonusEnemy.type == 4)) {
                if (this.bounceTriggered == false && this.lives > 1) {
                    if (Settings.vibrationEnabled) {
                        Gdx.input.vibrate(0x64);
                    }
                    if (Settings.soundEnabled) {
                        Assets.hurtSound.play();
                    }
                    --this.lives;
                    this.bounceTriggered = true;
                    this.knockedBack = true;
                    this.stateStartMillis = System.currentTimeMillis();
                    this.lastHitY = bonusEnemy.position.y;
                    this.hero.state = 4;
                } else if (this.bounceTriggered == false && this.lives == 1) {
                    if (Settings.soundEnabled) {
                        Assets.hurtSound.play();
                    }
                    --this.lives;
                    this.bounceTriggered = true;
                    this.knockedBack = true;
                    this.stateStartMillis = System.currentTimeMillis();
                    this.lastHitY = bonusEnemy.position.y;
                    // The last life leads to state 23 here instead of state 4; both paths set
                    // knockedBack and record the enemy's y.
                    this.hero.state = 23;
                }
                this.collidedThisTick = true;
            }
        }

        // ── Bullets vs. bonus enemies ────────────────────────
        for (int k = 0; k < this.activeBullets.size(); ++k) {
            // A bullet touching a type 4 bonus enemy removes that enemy while the hero is in state
            // 1, 12 or 2; the bullet stays in flight.
            for (int m = 0; m < this.stage.bonusEnemies.size(); ++m) {
                this.currentBullet = this.activeBullets.get(k);
                final Enemy bonusEnemy = this.stage.bonusEnemies.get(m);
                if (Collision.overlaps(this.currentBullet.bounds, bonusEnemy.bounds) && (this.hero.state == 1 || this.hero.state == 12 || this.hero.state == 2) && bonusEnemy.type == 4) {
                    this.stage.bonusEnemies.remove(m);
                }
            }
        }

        // ── Hero ↔ barrier obstacles
        for (int j = 0; j < this.stage.obstacles.size(); ++j) {
            final Obstacle obstacle = this.stage.obstacles.get(j);
            // On the bike, touching an obstacle without the shield sets its hits code to 3 in
            // state 1, 2, 5, 12 or 7, and the hero is not hurt.
            if (this.hero.bikeMode) { // shooting mode breaks obstacles
                if (this.hero.shieldMode == false && Collision.overlaps(this.hero.bounds, obstacle.bounds)) {
                    if (this.hero.state == 1 || this.hero.state == 2 || this.hero.state == 5 || this.hero.state == 12 || this.hero.state == 7) {
                        this.stage.obstacles.get(j).hits = 3;
                    }
                }
            } else if ((this.hero.shieldMode == false && this.hero.bikeMode == false) && (this.hero.droidMode == false && Collision.overlaps(this.hero.bounds, obstacle.bounds)) && (this.hero.state == 1 || this.hero.state == 2 || this.hero.state == 8 || this.hero.state == 12)) {
                // Without shield, bike or droid, touching an obstacle in state 1, 2, 8 or 12 costs
                // a life. With lives left the hero enters state 4, and an aerial obstacle frame
                // also sets hero.dead. On the last life the obstacle's hits code is set by its
                // sprite, and the hero goes to state 23 for aerial frames or state 10 otherwise.
                if (this.bounceTriggered == false && this.lives > 1) {
                    if (Settings.vibrationEnabled) {
                        Gdx.input.vibrate(0x64);
                    }
                    if (Settings.soundEnabled) {
                        Assets.hurtSound.play();
                    }
                    --this.lives;
                    this.hero.state = 4;
                    this.bounceTriggered = true;
                    if (obstacle.sprite == Assets.aerialObstacleFrames[0] || obstacle.sprite == Assets.aerialObstacleFrames[1] || obstacle.sprite == Assets.aerialObstacleGreenFrames[0] || obstacle.sprite == Assets.aerialObstacleGreenFrames[1] || obstacle.sprite == Assets.aerialObstacleYellowFrames[0] || obstacle.sprite == Assets.aerialObstacleYellowFrames[1]) {
                        this.hero.dead = true;
                    }
                    this.stateStartMillis = System.currentTimeMillis();
                } else if (this.bounceTriggered == false && this.lives == 1) {
                    if (Settings.soundEnabled) {
                        Assets.characterDieGroundSound.play();
                    }
                    --this.lives;
                    if (obstacle.sprite == Assets.forestStoneSprite) {
                        this.stage.obstacles.get(j).hits = 4;
                    } else if (obstacle.sprite == Assets.swampStoneSprite) {
                        this.stage.obstacles.get(j).hits = 13;
                    } else if (obstacle.sprite == Assets.volcanoStoneSprite) {
                        this.stage.obstacles.get(j).hits = 9;
                    } else if (obstacle.sprite == Assets.pyramidStoneSprite) {
                        this.stage.obstacles.get(j).hits = 7;
                    } else if (obstacle.sprite == Assets.forestFenceSprite || obstacle.sprite == Assets.pyramidFenceSprite) {
                        this.stage.obstacles.get(j).hits = 5;
                    } else if (obstacle.sprite == Assets.volcanoFenceSprite) {
                        this.stage.obstacles.get(j).hits = 12;
                    } else if (obstacle.sprite == Assets.swampFenceSprite) {
                        this.stage.obstacles.get(j).hits = 14;
                    } else if (obstacle.sprite == Assets.spikeFrames[0]) {
                        this.stage.obstacles.get(j).hits = 6;
                    }
                    if (obstacle.sprite == Assets.aerialObstacleFrames[0] || obstacle.sprite == Assets.aerialObstacleFrames[1] || obstacle.sprite == Assets.aerialObstacleGreenFrames[0] || obstacle.sprite == Assets.aerialObstacleGreenFrames[1] || obstacle.sprite == Assets.aerialObstacleYellowFrames[0] || obstacle.sprite == Assets.aerialObstacleYellowFrames[1]) {
                        this.hero.state = 23;
                        this.bounceTriggered = true;
                    } else {
                        this.hero.state = 10;
                        this.lastHitY = this.stage.obstacles.get(j).position.y;
                        this.bounceTriggered = true;
                    }
                }
                this.collidedThisTick = true;
            }
        }

        // ── Enemies landing on platforms ────
        for (int j = 0; j < this.stage.activeEnemies.size(); ++j) {
            // Types 11 and 3 change to walkers 9 and 1 on the first top they touch and are set at
            // Enemy.height minus 0.3 or 0.4 above it. Types 8 and 15 land as 17 or 6 and as 16 or
            // 13, the first of each pair with a 40% chance, raised by half a merman frame's
            // height.
            this.currentEnemy = this.stage.activeEnemies.get(j);
            for (int k = 0; k < this.stage.platforms.size(); ++k) {
                final Platform platform = this.stage.platforms.get(k);
                if (Collision.overlaps(platform.topBounds, this.currentEnemy.bounds) && this.currentEnemy.type == 3 || Collision.overlaps(platform.topBounds, this.currentEnemy.bounds) && this.currentEnemy.type == 11) {
                    if (this.currentEnemy.type == 11) {
                        this.currentEnemy.type = 9;
                        this.currentEnemy.position.y = platform.topBounds.y + Enemy.height - 0.3f;
                    } else {
                        this.currentEnemy.type = 1;
                        this.currentEnemy.position.y = platform.topBounds.y + Enemy.height - 0.4f;
                    }
                    break;
                }
                else if ((!Collision.overlaps(platform.topBounds, this.currentEnemy.bounds) || this.currentEnemy.type != 8) && (!Collision.overlaps(platform.topBounds, this.currentEnemy.bounds) || this.currentEnemy.type != 15)) {
                    // Skips platforms that neither a type 8 nor a type 15 enemy touches; the code
                    // below runs only for a landing of one of those two types.
                    continue;
                }
                if (this.currentEnemy.type == 8) {
                    if (this.random.nextFloat() < 0.4f) {
                        this.currentEnemy.type = 17;
                        this.currentEnemy.position.y = platform.topBounds.y + Assets.mermanWalkFrames[1].getHeight() / 2.0f + 0.2f;
                    } else {
                        this.currentEnemy.type = 6;
                        this.currentEnemy.position.y = platform.topBounds.y + Assets.mermanWalkFrames[1].getHeight() / 2.0f + 0.2f;
                    }
                } else if (this.random.nextFloat() < 0.4f) {
                    this.currentEnemy.type = 16;
                    this.currentEnemy.position.y = platform.topBounds.y + Assets.mermanWalkFrames[1].getHeight() / 2.0f + 0.4f;
                } else {
                    this.currentEnemy.type = 13;
                    this.currentEnemy.position.y = platform.topBounds.y + Assets.mermanWalkFrames[1].getHeight() / 2.0f + 0.4f;
                }
                break;
            }
        }
        // Example: a hit sets bounceTriggered. While the hero keeps overlapping, collidedThisTick
        // is true again on each frame and no further life is lost; the first frame without contact
        // releases the guard.
        if (this.collidedThisTick == false) {
            this.bounceTriggered = false; // Reset hit state if no collision this frame
        }
    }

    // ════════════════════════════════════════════════════════════════
    // LEVEL MANAGEMENT
    // ════════════════════════════════════════════════════════════════

    private void checkGameOver() {
        // With no lives left, any state except 3, 21, 15, 23 and 24 becomes state 9, or stays 10
        // if it is already 10. Otherwise, falling below y -10 sets state 22.
        if (this.lives == 0 && this.hero.state != 3 && this.hero.state != 21 && this.hero.state != 15 && this.hero.state != 23 && this.hero.state != 24) {
            if (this.hero.state == 10) {
                this.hero.state = 10;
            } else {
                this.hero.state = 9;
            }
        } else if (this.hero.position.y < -10f) {
            this.hero.state = 22;
        }
    }

    private void spawnAndCull() {
        // Spawns new content once the hero is more than spawnLeadDistance past the first platform,
        // then drops at most one passed object from the head of each list.
        if (this.hero.position.x - this.spawnLeadDistance > this.stage.platforms.get(0).position.x) {
            // distanceRun bands pick the kind. 200–300 with segmentIndex 0, 450–550 with 1 and
            // 650–750 with 2 each spawn one wave of nextSegmentKind and step the index. Example:
            // distanceRun 470 with index 1 spawns that wave and sets the index to 2.
            if (this.hero.distanceRun > 200.0f && this.hero.distanceRun < 300.0f && this.segmentIndex == 0 || this.hero.distanceRun > 450.0f && this.hero.distanceRun < 550.0f && this.segmentIndex == 1 || this.hero.distanceRun > 650.0f && this.hero.distanceRun < 750.0f && this.segmentIndex == 2) {
                ++this.segmentIndex;
                this.stage.spawnWave(this.nextSegmentKind);
            } else if (this.introStep != 0 && this.introPending) {
                // Between bands, once the intro has run and introPending is set, flat rows are
                // spawned. An index of 3 wraps to 0 without spawning that frame, and otherwise an
                // ordinary wave of currentSegmentKind is spawned.
                this.stage.spawnFlatRow();
            } else if (this.segmentIndex == 3) {
                this.segmentIndex = 0;
            } else {
                this.stage.spawnWave(this.currentSegmentKind);
            }
        }
        // The intro is spawned only while introStep is 0, and the increment afterwards moves later
        // frames on to flat rows.
        if (this.introStep == 0 && this.introPending) {
            this.stage.spawnIntro();
            ++this.introStep;
            this.introPending = true;
        }
        // ── Cull a power-up left behind ─────────────────────
        if (this.stage.activePowerUps.size() > 0) {
            // Each cull below looks only at the head of its list, one item per list per frame. A
            // power-up whose anchor is more than 5 behind the hero is dropped, and a new surprise
            // box is allowed.
            if (this.stage.activePowerUps.get(0).anchor.x < this.hero.position.x - 5f) {
                this.stage.activePowerUps.remove(0);
                this.stage.surpriseBoxSpawned = false;
            }
        }
		// ── Cull an enemy that fell or was passed ────────────────
        if (this.stage.activeEnemies.size() > 0) {
            // The first enemy leaves once it falls below y 0 or is more than 3 behind the hero.
            if (this.stage.activeEnemies.get(0).position.y < 0) {
                this.stage.activeEnemies.remove(0);
            } else if (this.stage.activeEnemies.get(0).position.x < this.hero.position.x - 3f) {
                this.stage.activeEnemies.remove(0);
            }
        }
		// ── Cull a passed obstacle ─────────────────────
        if (this.stage.obstacles.size() > 0 && this.stage.obstacles.get(0).position.x < this.hero.position.x - 5f) {
            Assets.electricObstacleMusic.stop();
            this.stage.obstacles.remove(0);
        }
		// ── Cull a passed bonus enemy ────────────────────
        if (this.stage.bonusEnemies.size() > 0 && this.stage.bonusEnemies.get(0).position.x < this.hero.position.x - 5f) {
            // A bonus enemy is dropped once it is more than 5 behind the hero.
            this.stage.bonusEnemies.remove(0);
        }
		// ── Keep a passed bird for reuse ──────
        if (this.birds.size() > 0 && this.birds.get(0).position.x < this.hero.position.x - 3f) {
            // A passed bird is kept rather than dropped. The bird spawner places recycledBird
            // ahead again when fewer than three birds remain.
            this.recycledBird = this.birds.remove(0);
            // The shared fly animation is rewound each time a bird is recycled.
            Assets.birdFlyAnimation.stateTime = 0f;
            Assets.birdFlyAnimation.frameIndex = 0;
        }
        // Cull a passed fireball and let its thrower move on
        if (this.activeFireballs.size() > 0 && this.activeFireballs.get(0).position.x < this.hero.position.x - this.cullDistance) {
            // A fireball more than cullDistance (10 at start) behind the hero is dropped, and boss
            // 0 returns to lives code 2, so it follows the hero again and can later throw another.
            this.activeFireballs.remove(0);
            if (this.stage.bosses.size() > 0) {
                this.stage.bosses.get(0).target = -1;
                this.stage.bosses.get(0).lives = 2;
            }
        }
    }
}
