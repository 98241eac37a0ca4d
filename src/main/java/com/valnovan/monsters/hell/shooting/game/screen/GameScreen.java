/*
 * Runs one play session of a side-scrolling shooter. Each render call updates tweens, applies the
 * level timers, speed steps, pickups and music, then acts on screenState and draws the frame.
 * screenState picks the mode: 1 plays and reads input, 3 runs a fade that swaps the background
 * theme and starts the next level, 4 shows a power-up banner, and 5 shows the pause menu and
 * handles its buttons. Input comes from touch zones on Android and from the arrow and space keys
 * elsewhere; it fires pooled bullets and, in a first game, steps a three-part tutorial that
 * freezes the world between prompts. Much state is shared through static fields on Assets,
 * Settings, Player, Platform and Animation, so the constructor resets several of them and parks
 * HUD sprites off-screen until a tween brings them in.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet2;
import com.valnovan.monsters.hell.shooting.game.entities.Player;
import com.valnovan.monsters.hell.shooting.game.entities.Platform;
import com.valnovan.monsters.hell.shooting.game.entities.TouchInput;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.assets.SpriteAccessor;
import com.valnovan.monsters.hell.shooting.game.world.level.LevelSpawner;
import com.valnovan.monsters.hell.shooting.game.core.Animation;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.core.Slider;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;

public final class GameScreen extends Screen {
    /**
     * Milliseconds to wait after the last fade-in step before the fade-out may begin.
     * fadeStartTime is stamped on every rising step, so the delay counts from the frame the screen
     * became fully covered.
     */
    private static final long FADE_DELAY = 100;
    /**
     * Alpha change per frame in the level-change fade of screenState 3. At 0.02 a full fade-in or
     * fade-out takes about 50 frames.
     */
    private static final float FADE_SPEED = 0.02f;
    /**
     * Static, so it is shared by every GameScreen instance. updateInput accepts a jump only while
     * it is 0 and raises it on each jump; nothing in this class lowers it.
     */
    public static int jumpCount = 0;

    /**
     * Counts the speed boosts already given in the current level, from 0 to 3. render checks it so
     * each distance window adds speed once, and the 100-second level teardown sets it back to 0.
     */
    public int speedStepsApplied = 0;

    /**
     * Set by the pause-menu touch handling in render and read later in the same frame by
     * renderOverlay. renderOverlay draws the pressed button and clears the flag, and for resume it
     * also returns screenState to 1.
     */
    public boolean resumeRequested = false;
    public boolean quitRequested = false;

    /**
     * While true, updateInput skips world.update, so nothing moves. The tutorial sets it at each
     * prompt and any shot or jump clears it; renderFrame also reads it to pick which tutorial
     * overlay to draw.
     */
    boolean worldFrozen;

    /**
     * Next slot to take from world.bulletPool. It is wrapped to 0 once it reaches 35 before a new
     * shot is made, so pool slots are reused in a ring and a bullet object from an earlier shot
     * can be handed out again.
     */
    int projectileIndex = 0;

    Bullet2 projectile;
    /**
     * Becomes true on the first shot and is not cleared in this class. While the world is running,
     * it lets renderFrame start fading the tutorial sprite.
     */
    public boolean fired = false;

    /**
     * fadeIn and overlayAlpha drive the pulsing tap-to-jump and tap-to-shoot prompts. While fadeIn
     * is true, overlayAlpha drops by 0.1 per frame to 0, then it climbs by 0.1 back to 1, a cycle
     * of about 20 frames. overlayAmount is the separate alpha of the tutorial sprite, which falls
     * once firing starts.
     */
    public boolean fadeIn = true;
    public float overlayAlpha = 1.0f;
    public float overlayAmount = 1.0f;

    /**
     * Phase flags of the screenState 3 fade. switchPending means the background swap has not yet
     * run in this fade, fadingOut means the screen is fully covered and alpha is going back down,
     * and restartPending means the fade has ended and render should start the next level on its
     * next call.
     */
    private boolean fadingOut;
    private boolean restartPending;
    private boolean switchPending;
    /**
     * Steps of the +100 coins banner in renderFrame. overlayShowing is set while it drops in,
     * overlayShowPending for the single frame that starts the rise, and returning while it rises
     * and is still drawn.
     */
    boolean returning = false;
    public boolean overlayShowing = false;

    /**
     * Alpha of the covering sprite drawn in screenState 3. It runs from 0 up to 1 and back to 0
     * over one fade.
     */
    private float fadeAlpha = 0.0f;

    /**
     * Stamped on every fade-in step, so it holds the time the cover last rose. The fade-out waits
     * FADE_DELAY past this.
     */
    private long fadeStartTime;

    /**
     * Time the pause menu opened, in milliseconds. On resume it briefly holds the paused span and
     * is then set back to 0.
     */
    public long pauseStartTime = 0L;

    long gameTime;
    /**
     * Time of the last default-weapon shot, used to keep those shots more than 300 ms apart. The
     * constructor sets it to now, so the first default shot can come 300 ms after the screen
     * opens.
     */
    public long lastShotTime;

    /**
     * Frames of held touch in jetpack mode. At 20 a three-bullet charged shot fires and the count
     * restarts. Releasing the touch does not clear it, so held frames from separate touches add
     * up.
     */
    private int chargeTicks;

    /**
     * Mode read by render and renderFrame: 1 is play, 3 is the level-change fade, 4 is the
     * power-up banner and 5 is the pause menu. Any other value reaches only default branches,
     * which do nothing.
     */
    int screenState;


    /**
     * Fixed 800 by 480 view centred at (400, 240), so HUD positions and unprojected touches run
     * from the bottom-left corner with y going up.
     */
    OrthographicCamera camera;
    Vector3 touchPoint;
    SpriteBatch batch;

    GameWorld world;
    GameRenderer renderer;

    /**
     * Countdown bars for the timed power-ups. renderFrame draws at most one of them, for the first
     * active mode in the order jetpack, bike, cybrog, droid, shield.
     */
    Slider jetpackBar;
    Slider bikeBar;
    Slider machineLegsBar;
    Slider shieldBar;
    Slider cyborgHandBar;
    /**
     * State of the banner animation in renderFrame case 4. The icon slides right to x 150 and the
     * text slides left to x 351, and each is held there for 50 frames counted by leftSwingTicks
     * and rightSwingTicks. Then swingBack and swingForward send them back out. render resets all
     * of these when the banner ends.
     */
    public boolean swingBack = false;
    public boolean swingForward = false;
    int leftSwingTicks = 0;
    int rightSwingTicks = 0;
    private TweenCallback finishAction;
    float leftSwingX = -25;
    /**
     * The text starts at 800 minus the rifle text width, so that text begins flush with the right
     * edge of the view. The other banner texts start from the same x.
     */
    float rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
    public boolean overlayShowPending = false;
    TextureAtlas.AtlasSprite lightSprite;
    /**
     * Owns every Timeline started by this screen. render updates it only outside the pause menu,
     * so tweened HUD items stand still while paused.
     */
    TweenManager tweenManager;

    /**
     * Tutorial steps for a first game. StateJump lasts until the hero touches platform 20, and
     * StateShoot until the first enemy comes within 4 units. After that, StateTuteOver leaves both
     * controls on for the rest of the session.
     */
    enum State {
        StateJump, StateShoot, StateTuteOver
    }

    /**
     * True only when Settings marked this as the first game. It selects the tutorial steps and
     * overlays, and renderFrame clears it once the tutorial sprite has faded out.
     */
    private boolean firstGame;

    /**
     * Builds a session: it resets shared static state, sets up the camera, input, HUD bars and
     * pause-menu hit boxes, and then creates the world and its renderer. It writes the first-game
     * flag to Settings before anything else reads it.
     */
    public GameScreen(Game game) {
        super(game);
        // HUD sprites are shown or hidden only by where they sit. renderFrame grants a weapon when
        // the badhog icon is at y 200 or below, and a life when the life sprite is at y 406, so
        // parking them here keeps a new session from triggering either reward.
        Assets.badhogPowerUpSprite.setPosition(-100, -100);
        Assets.badhogIconSprite.setPosition(-200, 500);
        Animation.advancing = true;
        firstGame = false;

        // The flag is cleared and saved at once, so only this first screen gets the tutorial. A
        // restart from the pause menu builds a new screen that reads false.
        if (Settings.firstGame) {
            firstGame = true;
            Settings.firstGame = false;
            Settings.saveBoolean("firstgame", Settings.firstGame);
        }
        tweenManager = new TweenManager();
        Assets.lifeSprite.setPosition(-100, -100);

        Assets.bulletBoxIconSprite.setPosition(-100, -100);

        lastShotTime = System.currentTimeMillis();

        gameTime = 0L;
        // Platform.xCursor and GameWorld.lastHitY are static and outlive a session, so they are
        // zeroed before the new GameWorld is created.
        Platform.xCursor = 0.0f;
        GameWorld.lastHitY = 0.0f;
        // The session opens in play mode, so the first render call reads input and updates the
        // world.
        screenState = 1;
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);

        touchPoint = new Vector3();
        batch = game.batch;
        jetpackBar = new Slider(Assets.barInactiveSprite, Assets.barActiveSprite);
        bikeBar = new Slider(Assets.barInactiveSprite, Assets.barActiveSprite);
        machineLegsBar = new Slider(Assets.barInactiveSprite, Assets.barActiveSprite);
        shieldBar = new Slider(Assets.barInactiveSprite, Assets.barActiveSprite);
        cyborgHandBar = new Slider(Assets.barInactiveSprite, Assets.barActiveSprite);

        touchInput = new TouchInput(camera);
        // The game comes first in the multiplexer, so it sees each input event before touchInput
        // does. Catching the back key keeps the system back action from leaving the app; onBack
        // opens the pause menu instead.
        InputMultiplexer multiplexer = new InputMultiplexer(game, touchInput);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);

        // Each pause-menu hit box uses the region's packing offset as its lower-left corner and
        // the region width and height as its size. restartButtonBounds is built from the rate-app
        // sprite.
        TextureAtlas.AtlasRegion region = Assets.pauseHelpDeselectSprite.getAtlasRegion();
        helpButtonBounds = new Rectangle(region.offsetX, region.offsetY, Assets.pauseHelpDeselectSprite.getRegionWidth(), Assets.pauseHelpDeselectSprite.getRegionHeight());
        region = Assets.pauseRateAppDeselectSprite.getAtlasRegion();
        restartButtonBounds = new Rectangle(region.offsetX, region.offsetY, Assets.pauseRateAppDeselectSprite.getRegionWidth(), Assets.pauseRateAppDeselectSprite.getRegionHeight());
        region = Assets.pauseResumeDeselectSprite.getAtlasRegion();
        resumeButtonBounds = new Rectangle(region.offsetX, region.offsetY, Assets.pauseResumeDeselectSprite.getRegionWidth(), Assets.pauseResumeDeselectSprite.getRegionHeight());
        region = Assets.pauseMainMenuDeselectSprite.getAtlasRegion();
        quitButtonBounds = new Rectangle(region.offsetX, region.offsetY, Assets.pauseMainMenuDeselectSprite.getRegionWidth(), Assets.pauseMainMenuDeselectSprite.getRegionHeight());
        region = Assets.soundBoardSprite.getAtlasRegion();
        soundButtonBounds = new Rectangle(region.offsetX, region.offsetY, Assets.soundBoardSprite.getRegionWidth(), Assets.soundBoardSprite.getRegionHeight());
        region = Assets.jumpSprite.getAtlasRegion();
        // The jump and shoot hint boxes are 300 wider and 200 taller than their art, and the shoot
        // box is shifted 440 to the right.
        jumpHintBounds = new Rectangle(region.offsetX, region.offsetY, Assets.jumpSprite.getRegionWidth() + 300, Assets.jumpSprite.getRegionHeight() + 200);
        region = Assets.shootSprite.getAtlasRegion();
        shootHintBounds = new Rectangle(region.offsetX + 440, region.offsetY, Assets.shootSprite.getRegionWidth() + 300, Assets.shootSprite.getRegionHeight() + 200);


        // A first game starts with both controls off and the tutorial at StateJump. Otherwise both
        // controls are on and the tutorial is skipped.
        world = new GameWorld(firstGame);
        if (firstGame) {
            jumpEnabled = false;
            shootEnabled = false;
            state = State.StateJump;
        } else {
            jumpEnabled = true;
            shootEnabled = true;
            state = State.StateTuteOver;
        }
        // The renderer draws with the same batch as this screen's HUD, so both use game.batch.
        renderer = new GameRenderer(batch, world);
    }


    Rectangle helpButtonBounds;
    Rectangle jumpHintBounds;
    Rectangle resumeButtonBounds;
    Rectangle restartButtonBounds;
    Rectangle shootHintBounds;
    Rectangle quitButtonBounds;
    Rectangle soundButtonBounds;

    TouchInput touchInput;

    boolean jumpEnabled;
    boolean shootEnabled;
    State state;

    /**
     * Reads this frame's input and advances the world. On Android a tap in a screen zone pauses,
     * shoots or jumps, and a held touch charges in jetpack mode. On other builds the LEFT, RIGHT
     * and SPACE keys do the same. Both paths then run the tutorial step checks and call
     * world.update unless the world is frozen. velocity is 0 except on a jump frame, where it is
     * 6.
     */
    private void updateInput(float deltaTime) {
        float velocity = 0;

        // The wrap runs before any shot this frame, so every normal shot takes a slot below 35.
        if (projectileIndex >= 35) {
            projectileIndex = 0;
        }

        // Only Android reads the touch screen here. Every other application type uses the key
        // branch below.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (Gdx.input.justTouched()) {
                // The raw touch is unprojected through the camera, so the pause test below works
                // in the 800 by 480 view space.
                camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

                // pause button in the top-right corner
                if (touchPoint.x > 720 && touchPoint.y > 400 && touchPoint.y < 480) {
                    // The pause start time is kept so resume can shift the level and power-up
                    // timers by the paused span. The rest of this input pass still runs in this
                    // frame.
                    screenState = 5;
                    pauseStartTime = System.currentTimeMillis();
                }
            }

            // While hero.jetpackMode is set, holding the screen charges a shot instead of a normal fire.
            // No input is taken while hero.state is any of the listed values.
            if (world.hero.jetpackMode && world.hero.state != 9 && world.hero.state != 10 && world.hero.state != 23 && world.hero.state != 11 && world.hero.state != 21 && world.hero.state != 24 && world.hero.state != 22 && world.hero.state != 15 && world.hero.state != 3) {
                // Jetpack charging, shooting and jumping are arms of one else-if chain, so only
                // one of them runs per frame. In jetpack mode, taps never reach the normal weapons
                // or the jump.
                if (Gdx.input.isTouched()) {
                    chargeTicks++;

                    // The charge adds 3 per held frame, and lastJumpSpeed is clamped to 7 here (5
                    // with keys).
                    if (world.lastJumpSpeed < 7) {
                        // From 0 the held frames give 3, 6 and 9, and then 7 once the value is no
                        // longer below 7, so one frame overshoots the cap.
                        world.lastJumpSpeed += 3;
                    } else {
                        world.lastJumpSpeed = 7;
                    }
                    // fire charged shot
                    if (chargeTicks == 20 && world.hero.jetpackMode) {
                        // The three bullets share one start point, ahead of the hero by the
                        // shotgun sprite width and 2.5 below hero.position.y. They differ only in
                        // phase 1, 2 and 3.
                        chargeTicks = 0;
                        world.hero.state = 2;

                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 5;
                        projectile.phase = 1;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth();
                        projectile.position.y = world.hero.position.y - 2.5f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 5;
                        projectile.phase = 2;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth();
                        projectile.position.y = world.hero.position.y - 2.5f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 5;
                        projectile.phase = 3;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth();
                        projectile.position.y = world.hero.position.y - 2.5f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                    }
                } else {
                    // Releasing the touch drains lastJumpSpeed, all at once for level 1 or by 0.9
                    // per frame for level 2.
                    if (world.hero.state == 1) {
                        world.lastJumpSpeed = 0;
                    } else if (world.hero.state == 2) {
                        // In state 2 each released frame takes 0.9 off, so from the cap of 7 it
                        // reaches 0.7 after 7 frames.
                        world.lastJumpSpeed -= 0.9f;
                    }
                }
            } else if (shootEnabled &&
                    touchInput.getTouchPoint().x > 400 &&
                    touchInput.getTouchPoint().y < 400 &&
                    Gdx.input.justTouched() && !world.hero.cybrogMode && !world.hero.bikeMode &&
                    !world.hero.droidMode && world.hero.state != 9 && world.hero.state != 10 && world.hero.state != 23 && world.hero.state != 11 && world.hero.state != 21 && world.hero.state != 24 && world.hero.state != 22 && world.hero.state != 15 && world.hero.state != 3) {

                // Any accepted tap in the shot zone ends a tutorial freeze and restarts scrolling
                // and animation, even if the default weapon's cooldown drops the shot below.
                // Setting fired lets renderFrame fade the tutorial sprite.
                worldFrozen = false;
                fired = true;
                Animation.setAdvancing(true);
                world.stage.currentBackground.setScrollX(10);
                // hero.weapon selects the weapon: 1 to 4 spend ammo, 0 is the unlimited default.
                // Each weapon uses its own muzzle offset added to hero.position.
                if (world.hero.weapon == 1 &&
                        !world.hero.jetpackMode) {

                    if (Settings.soundEnabled) {
                        Assets.badhogFireSound.play();
                    }
                    // Every weapon follows the same steps: take the next pool slot, set type and
                    // shotCount to the weapon number, place the bullet at the muzzle, add it to
                    // activeBullets, then move the index on.
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 1;
                    projectile.shotCount = 1;
                    // Includes Player.runSpeed * deltaTime so the bullet starts where the hero
                    // will be this frame.
                    projectile.position.x = world.hero.position.x + Assets.heroWalkFrames[0].getWidth() + Assets.badhogSprite.getWidth() + Player.runSpeed * deltaTime - 3f;
                    // Worked example: at runSpeed 10 and a frame of 1/60 s, the runSpeed term
                    // moves the start about 0.17 further along x.
                    projectile.position.y = world.hero.position.y + 0.2f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;

                    // Weapons 1 to 4 use one ammo per shot. Unless world.jumpLocked is set, the
                    // hero is put in state 12 and lastEventMillis records when that happened.
                    world.ammo--;
                    if (!world.jumpLocked) {

                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                } else if (world.hero.weapon == 2 &&
                        !world.hero.jetpackMode) {
                    if (Settings.soundEnabled) {
                        Assets.laser1Sound.play();
                    }
                    // Same steps as weapon 1, with the laser offsets. Start x adds the walk frame
                    // and laser widths plus 0.4, and y is 1 below the hero.
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 2;
                    projectile.shotCount = 2;
                    projectile.position.x = world.hero.position.x + Assets.heroWalkFrames[0].getWidth() + Assets.laserSprite.getWidth() + Player.runSpeed * deltaTime + 0.4f;
                    projectile.position.y = world.hero.position.y - 1f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;
                    world.ammo--;
                    if (!world.jumpLocked) {
                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                } else if (world.hero.weapon == 3 &&
                        !world.hero.jetpackMode) {
                    if (Settings.soundEnabled) {
                        Assets.rifleSound.play();
                    }
                    // Rifle shot: start x adds only the rifle sprite width, minus 0.3, and y is
                    // 0.3 above the hero.
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 3;
                    projectile.shotCount = 3;
                    projectile.position.x = world.hero.position.x + Assets.rifleSprite.getWidth() + Player.runSpeed * deltaTime - 0.3f;
                    projectile.position.y = world.hero.position.y + 0.3f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;
                    world.ammo--;
                    if (!world.jumpLocked) {
                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                } else if (world.hero.weapon == 4 &&
                        !world.hero.jetpackMode) {
                    if (Settings.soundEnabled) {
                        Assets.laser2Sound.play();
                    }
                    // Venom shot: start x adds the venom sprite width plus 0.5, and y is 0.8 below
                    // the hero. Here ammo is spent before the index moves, which gives the same
                    // result as the other order.
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 4;
                    projectile.shotCount = 4;
                    projectile.position.x = world.hero.position.x + Assets.venomSprite.getWidth() + Player.runSpeed * deltaTime + 0.5f;
                    projectile.position.y = world.hero.position.y - 0.8f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    world.ammo--;
                    projectileIndex++;
                    if (!world.jumpLocked) {
                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                } else if (world.hero.weapon == 0 &&
                        !world.hero.jetpackMode) {
                    // The default weapon spends no ammo and is limited by time instead. A tap
                    // within 300 ms of the last default shot makes no bullet, and lastShotTime
                    // moves only when a shot is made.
                    if (System.currentTimeMillis() - lastShotTime > 300) {
                        if (Settings.soundEnabled) {
                            Assets.shotgunSound.play();
                        }

                        lastShotTime = System.currentTimeMillis();
                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 0;
                        projectile.shotCount = 0;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth() + Player.runSpeed * deltaTime - 0.5f;
                        projectile.position.y = world.hero.position.y - 1f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                        if (!world.jumpLocked) {
                            world.hero.state = 12;
                            world.lastEventMillis = System.currentTimeMillis();
                        }
                    }
                }

                touchInput.resetTouchPoint();
            } else if (jumpEnabled &&
                    touchInput.getTouchPoint().x < 400 &&
                    touchInput.getTouchPoint().y < 400 && Gdx.input.justTouched() &&
                    jumpCount == 0 && !world.hero.jetpackMode && world.hero.state != 9 && world.hero.state != 10 && world.hero.state != 23 && world.hero.state != 11 && world.hero.state != 21 && world.hero.state != 24 && world.hero.state != 22 && world.hero.state != 15 && world.hero.state != 3) {
                // A jump needs a fresh touch left of x 400 and below y 400, jumpEnabled, jumpCount
                // at 0 and no jetpack. It sets world.jumpLocked, so shots during the jump leave
                // hero.state alone, and it passes velocity 6 to this frame's world.update.
                world.jumpLocked = true;
                jumpCount++;
                worldFrozen = false;
                Animation.setAdvancing(true);
                world.stage.currentBackground.setScrollX(10);
                touchInput.resetTouchPoint();

                velocity = 6f; // to make some bigger jump


            }

            // These tutorial checks run after input on every frame, and the && order means each
            // lookup happens only in its own state. That needs at least 21 platforms during
            // StateJump and at least one active enemy during StateShoot. Each step freezes the
            // world and stops scrolling and animation until the next jump or shot clears
            // worldFrozen.
            if (state == State.StateJump && Collision.overlaps(world.stage.platforms.get(20).topBounds, world.hero.bounds)) {
                jumpEnabled = true;
                worldFrozen = true;
                Animation.setAdvancing(false);
                world.stage.currentBackground.setScrollX(0);
                state = State.StateShoot;
            } else if (state == State.StateShoot && world.stage.activeEnemies.get(0).position.x < world.hero.position.x + 4.0f) {
                worldFrozen = true;
                shootEnabled = true;
                world.stage.currentBackground.setScrollX(0);
                Animation.setAdvancing(false);
                state = State.StateTuteOver;
            }

            // A jump or shot earlier in this call has already cleared worldFrozen, so its velocity
            // and new bullets reach this same update.
            if (!worldFrozen) {
                world.update(deltaTime, velocity);
            }
        } else {
            // Keys are read with isKeyPressed, so a held key acts on every frame. A held RIGHT
            // fires weapons 1 to 4 on each frame it is down, and only the default weapon's 300 ms
            // gap limits it.
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                screenState = 5;
                pauseStartTime = System.currentTimeMillis();
            }

            // Same jetpack charge as on Android, with a smaller step and cap.
            if (world.hero.jetpackMode && world.hero.state != 9 && world.hero.state != 10 && world.hero.state != 23 && world.hero.state != 11 && world.hero.state != 21 && world.hero.state != 24 && world.hero.state != 22 && world.hero.state != 15 && world.hero.state != 3) {
                if (Gdx.input.isTouched()) {
                    chargeTicks++;

                    if (world.lastJumpSpeed < 5) {
                        // Each held frame adds 1.2 up to a cap of 5. From 0 it goes 1.2, 2.4, 3.6,
                        // 4.8 and 6.0, and then 5.
                        world.lastJumpSpeed += 1.2f;
                    } else {
                        world.lastJumpSpeed = 5;
                    }
                    // fire charged shot
                    if (chargeTicks == 20 && world.hero.jetpackMode) {
                        chargeTicks = 0;
                        world.hero.state = 2;

                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 5;
                        projectile.phase = 1;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth();
                        projectile.position.y = world.hero.position.y - 2.5f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 5;
                        projectile.phase = 2;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth();
                        projectile.position.y = world.hero.position.y - 2.5f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 5;
                        projectile.phase = 3;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth();
                        projectile.position.y = world.hero.position.y - 2.5f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;

                    }
                } else {
                    if (world.hero.state == 1) {
                        world.lastJumpSpeed = 0;
                    } else if (world.hero.state == 2) {
                        world.lastJumpSpeed -= 0.9f;
                    }
                }
            } else if (shootEnabled &&
                    !world.hero.cybrogMode && !world.hero.bikeMode &&
                    !world.hero.droidMode && world.hero.state != 9 && world.hero.state != 10 && world.hero.state != 23 && world.hero.state != 11 && world.hero.state != 21 && world.hero.state != 24 && world.hero.state != 22 && world.hero.state != 15 && world.hero.state != 3 && Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                // There is no touch zone here, and the sound plays after the bullet is queued.
                // Otherwise the blocked modes, hero states and per-weapon offsets match the
                // Android branch.
                worldFrozen = false;
                fired = true;
                Animation.setAdvancing(true);
                world.stage.currentBackground.setScrollX(10);
                if (world.hero.weapon == 1 &&
                        !world.hero.jetpackMode) {

                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 1;
                    projectile.shotCount = 1;
                    projectile.position.x = world.hero.position.x + Assets.heroWalkFrames[0].getWidth() + Assets.badhogSprite.getWidth() + Player.runSpeed * deltaTime - 3f;
                    projectile.position.y = world.hero.position.y + 0.2f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;
                    if (!world.jumpLocked) {

                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                    world.ammo--;
                    if (Settings.soundEnabled) {
                        Assets.badhogFireSound.play();
                    }
                } else if (world.hero.weapon == 2 &&
                        !world.hero.jetpackMode) {
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 2;
                    projectile.shotCount = 2;
                    projectile.position.x = world.hero.position.x + Assets.heroWalkFrames[0].getWidth() + Assets.laserSprite.getWidth() + Player.runSpeed * deltaTime + 0.4f;
                    projectile.position.y = world.hero.position.y - 1f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;
                    world.ammo--;
                    if (!world.jumpLocked) {
                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                    if (Settings.soundEnabled) {
                        Assets.laser1Sound.play();
                    }
                } else if (world.hero.weapon == 3 &&
                        !world.hero.jetpackMode) {
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 3;
                    projectile.shotCount = 3;
                    projectile.position.x = world.hero.position.x + Assets.rifleSprite.getWidth() + Player.runSpeed * deltaTime - 0.3f;
                    projectile.position.y = world.hero.position.y + 0.3f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;

                    world.ammo--;
                    if (!world.jumpLocked) {
                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                    if (Settings.soundEnabled) {
                        Assets.rifleSound.play();
                    }
                } else if (world.hero.weapon == 4 &&
                        !world.hero.jetpackMode) {
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 4;
                    projectile.shotCount = 4;
                    projectile.position.x = world.hero.position.x + Assets.venomSprite.getWidth() + Player.runSpeed * deltaTime + 0.5f;
                    projectile.position.y = world.hero.position.y - 0.8f;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;

                    if (!world.jumpLocked) {
                        world.hero.state = 12;
                        world.lastEventMillis = System.currentTimeMillis();
                    }
                    world.ammo--;
                    if (Settings.soundEnabled) {
                        Assets.laser2Sound.play();
                    }
                } else if (world.hero.weapon == 0 &&
                        !world.hero.jetpackMode) {
                    // A held RIGHT key reaches this test on every frame, so the default weapon
                    // fires about once every 300 ms while it is held.
                    if (System.currentTimeMillis() - lastShotTime > 300) {

                        lastShotTime = System.currentTimeMillis();
                        projectile = world.bulletPool.get(projectileIndex);
                        projectile.type = 0;
                        projectile.shotCount = 0;
                        projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth() + Player.runSpeed * deltaTime - 0.5f;
                        projectile.position.y = world.hero.position.y - 1f;
                        projectile.setType(projectile.type);
                        world.activeBullets.add(projectile);
                        projectileIndex++;
                        if (!world.jumpLocked) {
                            world.hero.state = 12;
                            world.lastEventMillis = System.currentTimeMillis();
                        }
                        if (Settings.soundEnabled) {
                            Assets.shotgunSound.play();
                        }
                    }
                }
            }

            // This jump test is its own if and not another else-if arm, so on these builds one
            // frame can both fire and jump. On Android the arms exclude each other.
            if (jumpEnabled &&
                    jumpCount == 0 && !world.hero.jetpackMode && world.hero.state != 9 && world.hero.state != 10 && world.hero.state != 23 && world.hero.state != 11 && world.hero.state != 21 && world.hero.state != 24 && world.hero.state != 22 && world.hero.state != 15 && world.hero.state != 3 && Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
                world.jumpLocked = true;
                jumpCount++;
                worldFrozen = false;
                Animation.setAdvancing(true);
                world.stage.currentBackground.setScrollX(10);

                velocity = 6f; // to make some bigger jump

            }

            // Same two tutorial steps as the Android branch, with the same platform 20 and
            // first-enemy lookups.
            if (state == State.StateJump && Collision.overlaps(world.stage.platforms.get(20).topBounds, world.hero.bounds)) {
                jumpEnabled = true;
                worldFrozen = true;
                Animation.setAdvancing(false);
                world.stage.currentBackground.setScrollX(0);
                state = State.StateShoot;
            } else if (state == State.StateShoot && world.stage.activeEnemies.get(0).position.x < world.hero.position.x + 4.0f) {
                worldFrozen = true;
                shootEnabled = true;
                world.stage.currentBackground.setScrollX(0);
                Animation.setAdvancing(false);
                state = State.StateTuteOver;
            }

            if (!worldFrozen) {
                world.update(deltaTime, velocity);
            }
        }
    }

    /**
     * Clears the screen and draws the world through renderer. It then draws the overlays, icons
     * and state-specific HUD in one batch pass, and the player after that batch ends.
     */
    private void renderFrame() {
        GL20 gl = Gdx.gl;
        // The white clear colour shows wherever the world renderer draws nothing.
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The world is drawn before the batch below begins, so every HUD item in this pass lands
        // on top of it.
        renderer.render();

        camera.update();

        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();


        // In a first game, one tutorial overlay is drawn per frame. After the first shot, with the
        // world running, the tutorial sprite fades by 0.01 per frame. From 1 it takes about 97
        // frames to fall below 0.03, where it is zeroed and firstGame is cleared, which ends all
        // tutorial drawing.
        if (firstGame) {
            if (!worldFrozen && fired) {

                if (overlayAmount >= 0) {
                    if (overlayAmount < 0.03f) {
                        overlayAmount = 0.0f;
                        firstGame = false;
                    } else {
                        overlayAmount = overlayAmount - 0.01f;
                    }


                    Assets.tutorialSprite.draw(batch, overlayAmount);
                }
            } else if (jumpEnabled && worldFrozen && !shootEnabled) {
                // While frozen with only jump on, the tap-to-jump prompt pulses. Once shooting is
                // on, the tap-to-shoot prompt pulses instead. Both share overlayAlpha and fadeIn,
                // so the second prompt picks up the cycle where the first left it.
                if (overlayAlpha <= 1 && fadeIn) {
                    overlayAlpha = overlayAlpha - 0.1f;

                    if (overlayAlpha <= 0 && fadeIn) {
                        overlayAlpha = 0.0f;
                        fadeIn = false;
                    }
                    Assets.tapToJumpSprite.draw(batch, overlayAlpha);
                } else {
                    overlayAlpha = overlayAlpha + 0.1f;

                    if (overlayAlpha >= 1 && !fadeIn) {
                        overlayAlpha = 1.0f;
                        fadeIn = true;
                    }
                    Assets.tapToJumpSprite.draw(batch, overlayAlpha);

                }
            } else if (shootEnabled && worldFrozen) {
                if (overlayAlpha <= 1 && fadeIn) {
                    overlayAlpha = overlayAlpha - 0.1f;

                    if (overlayAlpha <= 0 && fadeIn) {
                        overlayAlpha = 0.0f;
                        fadeIn = false;
                    }
                    Assets.tapToShootSprite.draw(batch, overlayAlpha);
                } else {
                    overlayAlpha = overlayAlpha + 0.1f;

                    if (overlayAlpha >= 1 && !fadeIn) {
                        overlayAlpha = 1.0f;
                        fadeIn = true;
                    }
                    Assets.tapToShootSprite.draw(batch, overlayAlpha);
                }
            }
        }
        // The control hint art is drawn whenever its control is on, so in a normal game both show
        // for the whole session.
        if (jumpEnabled) {
            Assets.jumpSprite.draw(batch);
        }
        if (shootEnabled) {
            Assets.shootSprite.draw(batch);
        }

        // On a pickup, render tweens this icon to (692, 430). On the frame its y equals 430
        // exactly, it is parked at (-100, -100); otherwise it is drawn wherever it is, including
        // off-screen.
        if (Assets.bulletBoxIconSprite.getY() == 430) {
            Assets.bulletBoxIconSprite.setPosition(-100, -100);
        } else {
            Assets.bulletBoxIconSprite.draw(batch);
        }

        // The floating text is drawn every frame, and only its tweened position decides whether it
        // is on screen.
        Assets.floatingTextThree.draw(batch);
        // After 65 s of a level, render tweens this icon down from y 500 to 200 over 3 s. When its
        // y reaches 200 or below, it is parked at (-200, 500) and the hero gets weapon 1 with 30
        // ammo, which happens once per arrival. Until then it is drawn with frame 0 of the glow
        // animation behind it, offset by (-130, -150).
        if (Assets.badhogIconSprite.getY() <= 200) {
            Assets.badhogIconSprite.setPosition(-200, 500);
            world.hero.weapon = 1;
            world.ammo = 30;
        } else {
            lightSprite = (TextureAtlas.AtlasSprite) Assets.attachmentBoxGlowAnimation.getKeyFrame(0);
            lightSprite.setPosition(Assets.badhogIconSprite.getX() - 130, Assets.badhogIconSprite.getY() - 150);
            lightSprite.draw(batch);

            Assets.badhogIconSprite.draw(batch);
        }

        // This sprite is hidden once its y reaches 455 or more, and drawn at its current place
        // otherwise.
        if (Assets.badhogPowerUpSprite.getY() >= 455) {
            Assets.badhogPowerUpSprite.setPosition(-100, -100);
        } else {
            Assets.badhogPowerUpSprite.draw(batch);
        }

        // The life pickup tween ends at y 406, and on that frame the sprite is parked and a life
        // is added. Example: with 2 lives the tween aims at x 396, the slot after the icons at 332
        // and 364, and lives then becomes 3.
        if (Assets.lifeSprite.getY() == 406) {
            Assets.lifeSprite.setPosition(-100, -100);
            world.lives++;
        } else {
            Assets.lifeSprite.draw(batch);
        }

        // Only the first active mode in this chain gets a bar, and none shows while paused. The
        // value passed is 1 minus the elapsed milliseconds over effectDuration times 1000, and the
        // bar shows only while that elapsed time is below effectDuration times 1000. The cyborg
        // bar sits at y 395 and the others at 400.
        if (world.hero.jetpackMode && screenState != 5) {
            if (System.currentTimeMillis() - world.powerupStartMillis < world.effectDuration * 1000) {
                jetpackBar.setPosition(640, 400);
                jetpackBar.draw(batch, 1 - ((System.currentTimeMillis() - world.powerupStartMillis) / (world.effectDuration * 1000)));
                Assets.jetpackHudSprite.draw(batch);
            }
        } else if (world.hero.bikeMode && screenState != 5) {
            if (System.currentTimeMillis() - world.powerupStartMillis < world.effectDuration * 1000) {
                bikeBar.setPosition(640, 400);
                bikeBar.draw(batch, 1 - ((System.currentTimeMillis() - world.powerupStartMillis) / (world.effectDuration * 1000)));
                Assets.bikeHudSprite.draw(batch);
            }
        } else if (world.hero.cybrogMode && screenState != 5) {
            if (System.currentTimeMillis() - world.powerupStartMillis < world.effectDuration * 1000) {
                cyborgHandBar.setPosition(640, 395);
                cyborgHandBar.draw(batch, 1 - ((System.currentTimeMillis() - world.powerupStartMillis) / (world.effectDuration * 1000)));
                Assets.cyborgHandHudSprite.draw(batch);
            }
        } else if (world.hero.droidMode && screenState != 5) {
            if (System.currentTimeMillis() - world.powerupStartMillis < world.effectDuration * 1000) {
                machineLegsBar.setPosition(640, 400);
                machineLegsBar.draw(batch, 1 - ((System.currentTimeMillis() - world.powerupStartMillis) / (world.effectDuration * 1000)));
                Assets.machineLegsHudSprite.draw(batch);
            }
        } else if (world.hero.shieldMode && screenState != 5) {
            // The shield bar is shown for the first 10 seconds after powerupStartMillis.
            if (System.currentTimeMillis() - world.powerupStartMillis < (10) * 1000) {
                shieldBar.setPosition(640, 400);
                shieldBar.draw(batch, 1 - ((System.currentTimeMillis() - world.powerupStartMillis) / (world.effectDuration * 1000)));
                Assets.shieldHudSprite.draw(batch);
            }
        }

        // Draws the parts that depend on the mode. Play mode gets the full HUD, the fade gets its
        // cover, the banner its swing animation, and the pause menu its overlay.
        switch (screenState) {
            case 1: {


                // Cybrog mode fires a single automatic shot. cybrogShotFired stops it from firing every
                // frame.
                if (world.hero.cybrogMode && !world.cybrogShotFired) {
                    // renderFrame runs after updateInput in the same call, so the index is wrapped
                    // here as well before a slot is taken. cybrogShotFired stays true until the
                    // 100-second level teardown in render clears it.
                    if (projectileIndex >= 35) {
                        projectileIndex = 0;
                    }
                    projectile = world.bulletPool.get(projectileIndex);
                    projectile.type = 0;
                    projectile.position.x = world.hero.position.x + Assets.shotgunSprite.getWidth() + 0.5f;
                    projectile.position.y = world.hero.position.y - 1.2f;
                    world.cybrogShotFired = true;
                    projectile.setType(projectile.type);
                    world.activeBullets.add(projectile);
                    projectileIndex++;
                }

                // Weapons 1 to 4 all show the same count text at (620, 470). With no ammo or with
                // the default weapon, an infinity sign at (610, 445) and an X are shown instead.
                if (world.ammo > 0 && world.hero.weapon > 0) {
                    if (world.hero.weapon == 1) {
                        Assets.digitsFont.draw(batch, Integer.toString(world.ammo) + " X", 620, 470);
                    } else if (world.hero.weapon == 2) {
                        Assets.digitsFont.draw(batch, Integer.toString(world.ammo) + " X", 620, 470);
                    } else if (world.hero.weapon == 3) {
                        Assets.digitsFont.draw(batch, Integer.toString(world.ammo) + " X", 620, 470);
                    } else if (world.hero.weapon == 4) {
                        Assets.digitsFont.draw(batch, Integer.toString(world.ammo) + " X", 620, 470);
                    }
                } else {
                    Assets.infinitySignSprite.setPosition(610, 445);
                    Assets.infinitySignSprite.draw(batch);
                    Assets.digitsFont.draw(batch, "X", 660, 470);
                }

                Assets.bulletHudSprite.draw(batch);

                // Coin count from world.coinsCollected, drawn beside the coin icon at (340, 434).
                Assets.coinHudSprite.setPosition(340, 434);
                Assets.coinHudSprite.draw(batch);
                Assets.digitsFont.draw(batch, " X " + world.coinsCollected, 388, 470);

                Assets.distanceBarSprite.draw(batch);
                // lastX is shown as an integer centred on x 112.
                Assets.digitsFont.draw(batch, Integer.toString((int) world.hero.lastX), 112 - (new GlyphLayout(Assets.digitsFont, Integer.toString((int) world.hero.lastX)).width / 2), 465);

                Assets.pauseSprite.draw(batch);
                // One life icon is drawn per life at x 332, 364, 396 and so on, 32 apart on y 406.
                // This is the same row the life pickup tween aims at.
                for (int i = 0; i < world.lives; i++) {

                    batch.draw(Assets.lifeSprite, 332 + (i * 32), 406);

                }
                // While hero.state is 4, the full-screen blood sprite is drawn at the origin over
                // the HUD drawn so far.
                if (world.hero.state == 4) {
                    Assets.bloodEffectSprite.setPosition(0, 0);
                    Assets.bloodEffectSprite.draw(batch);
                }
                break;
            }
            // The cover uses fadeAlpha as render steps it. At full alpha it hides the background
            // swap that happens under it.
            case 3:
                Assets.lowOpacityScreenFlippedSprite.setColor(1f, 1f, 1f, fadeAlpha);
                Assets.lowOpacityScreenFlippedSprite.draw(batch);
                break;
            // Banner for a collected weapon or effect. All eight text sprites are moved to the
            // shared rightSwingX first, so whichever one is shown carries on from the x the last
            // frame left. The icon sprites keep their own x between frames instead.
            case 4:

                Assets.riflePowerUpTextSprite.setPosition(rightSwingX, 220);
                Assets.badhogTextSprite.setPosition(rightSwingX, 220);
                Assets.laserGunTextSprite.setPosition(rightSwingX, 220);
                Assets.venomTextSprite.setPosition(rightSwingX, 220);
                Assets.jetpackTextSprite.setPosition(rightSwingX, 220);
                Assets.bikeTextSprite.setPosition(rightSwingX, 220);
                Assets.droidTextSprite.setPosition(rightSwingX, 220);
                Assets.cyborgHandTextSprite.setPosition(rightSwingX, 220);

                // Unless nextEvent is 1, frame 0 of the collect animation is drawn at the origin
                // behind the banner.
                if (world.nextEvent != 1) {
                    TextureAtlas.AtlasSprite swingatlasSprite = (TextureAtlas.AtlasSprite) Assets.powerUpCollectAnimation.getKeyFrame(0);
                    swingatlasSprite.setPosition(0, 0);
                    swingatlasSprite.draw(batch);
                }
                // With no active effect, the banner shows the weapon in hero.weapon. Otherwise it
                // shows the active effect, in the order jetpack, bike, cybrog, droid.
                if (!world.hero.bikeMode && !world.hero.cybrogMode && !world.hero.droidMode && !world.hero.jetpackMode && !world.hero.shieldMode) {
                    switch (world.hero.weapon) {
                        case 1:

                            // Icon swing: from x -25 the icon moves 10 per frame (-15, -5, ...,
                            // 145, 155). At 150 or more it is pinned to 150, and leftSwingTicks
                            // counts the held frames. After 50 such frames swingBack is set, and
                            // each later frame moves it 10 to the left and draws it while x stays
                            // at 150 or less.
                            if (Assets.badhogPowerUpCollectSprite.getX() <= 150 && !swingBack) {
                                leftSwingX = Assets.badhogPowerUpCollectSprite.getX();
                                leftSwingX += 10;
                                Assets.badhogPowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.badhogPowerUpCollectSprite.draw(batch);

                                if (Assets.badhogPowerUpCollectSprite.getX() >= 150) {
                                    if (leftSwingTicks < 50) {
                                        Assets.badhogPowerUpCollectSprite.setPosition(150, 170);
                                        leftSwingTicks++;
                                    } else {
                                        swingBack = true;
                                        leftSwingTicks = 0;
                                        Assets.badhogPowerUpCollectSprite.setX(150);
                                    }
                                }
                            } else if (Assets.badhogPowerUpCollectSprite.getX() <= 150 && swingBack) {
                                leftSwingX = Assets.badhogPowerUpCollectSprite.getX();
                                leftSwingX -= 10;
                                Assets.badhogPowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.badhogPowerUpCollectSprite.draw(batch);
                            }

                            // The text swing mirrors the icon from the right. It moves 10 left per
                            // frame until x is 350 or less, then is pinned at 351 for 50 frames.
                            // It is then set to 352 with swingForward and moves 10 right per
                            // frame, drawn for as long as the banner lasts.
                            if (Assets.badhogTextSprite.getX() > 350 && !swingForward) {
                                rightSwingX = Assets.badhogTextSprite.getX();
                                rightSwingX -= 10;
                                Assets.badhogTextSprite.setPosition(rightSwingX, 220);
                                Assets.badhogTextSprite.draw(batch);

                                if (Assets.badhogTextSprite.getX() <= 350) {
                                    if (rightSwingTicks < 50) {
                                        Assets.badhogTextSprite.setPosition(351, 220);
                                        rightSwingTicks++;
                                        rightSwingX = 352;
                                    } else {
                                        swingForward = true;
                                        rightSwingTicks = 0;
                                        Assets.badhogTextSprite.setX(352);
                                        rightSwingX = 352;
                                    }
                                }
                            } else if (Assets.badhogTextSprite.getX() > 350 && swingForward) {
                                rightSwingX = Assets.badhogTextSprite.getX();
                                rightSwingX += 10;
                                Assets.badhogTextSprite.setPosition(rightSwingX, 220);
                                Assets.badhogTextSprite.draw(batch);

                            }
                            break;
                        // Same icon and text swing as weapon 1, using the laser gun art.
                        case 2:
                            if (Assets.laserGunPowerUpCollectSprite.getX() <= 150 && !swingBack) {
                                leftSwingX = Assets.laserGunPowerUpCollectSprite.getX();
                                leftSwingX += 10;
                                Assets.laserGunPowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.laserGunPowerUpCollectSprite.draw(batch);

                                if (Assets.laserGunPowerUpCollectSprite.getX() >= 150) {
                                    if (leftSwingTicks < 50) {
                                        Assets.laserGunPowerUpCollectSprite.setPosition(150, 170);
                                        leftSwingTicks++;
                                    } else {
                                        swingBack = true;
                                        leftSwingTicks = 0;
                                        Assets.laserGunPowerUpCollectSprite.setX(150);
                                    }
                                }
                            } else if (Assets.laserGunPowerUpCollectSprite.getX() <= 150 && swingBack) {
                                leftSwingX = Assets.laserGunPowerUpCollectSprite.getX();
                                leftSwingX -= 10;
                                Assets.laserGunPowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.laserGunPowerUpCollectSprite.draw(batch);

                            }

                            if (Assets.laserGunTextSprite.getX() > 350 && !swingForward) {
                                rightSwingX = Assets.laserGunTextSprite.getX();
                                rightSwingX -= 10;
                                Assets.laserGunTextSprite.setPosition(rightSwingX, 220);
                                Assets.laserGunTextSprite.draw(batch);

                                if (Assets.laserGunTextSprite.getX() <= 350) {
                                    if (rightSwingTicks < 50) {
                                        Assets.laserGunTextSprite.setPosition(351, 220);
                                        rightSwingTicks++;
                                        rightSwingX = 352;
                                    } else {
                                        swingForward = true;
                                        rightSwingTicks = 0;
                                        Assets.laserGunTextSprite.setX(352);
                                        rightSwingX = 352;
                                    }
                                }
                            } else if (Assets.laserGunTextSprite.getX() > 350 && swingForward) {
                                rightSwingX = Assets.laserGunTextSprite.getX();
                                rightSwingX += 10;
                                Assets.laserGunTextSprite.setPosition(rightSwingX, 220);
                                Assets.laserGunTextSprite.draw(batch);

                            }
                            break;
                        // Same swing, using the rifle art.
                        case 3:
                            if (Assets.riflePowerUpCollectSprite.getX() <= 150 && !swingBack) {
                                leftSwingX = Assets.riflePowerUpCollectSprite.getX();
                                leftSwingX += 10;
                                Assets.riflePowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.riflePowerUpCollectSprite.draw(batch);

                                if (Assets.riflePowerUpCollectSprite.getX() >= 150) {
                                    if (leftSwingTicks < 50) {
                                        Assets.riflePowerUpCollectSprite.setPosition(150, 170);
                                        leftSwingTicks++;
                                    } else {
                                        swingBack = true;
                                        leftSwingTicks = 0;
                                        Assets.riflePowerUpCollectSprite.setX(150);
                                    }
                                }
                            } else if (Assets.riflePowerUpCollectSprite.getX() <= 150 && swingBack) {
                                leftSwingX = Assets.riflePowerUpCollectSprite.getX();
                                leftSwingX -= 10;
                                Assets.riflePowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.riflePowerUpCollectSprite.draw(batch);

                            }

                            if (Assets.riflePowerUpTextSprite.getX() > 350 && !swingForward) {
                                rightSwingX = Assets.riflePowerUpTextSprite.getX();
                                rightSwingX -= 10;
                                Assets.riflePowerUpTextSprite.setPosition(rightSwingX, 220);
                                Assets.riflePowerUpTextSprite.draw(batch);

                                if (Assets.riflePowerUpTextSprite.getX() <= 350) {
                                    if (rightSwingTicks < 50) {
                                        Assets.riflePowerUpTextSprite.setPosition(351, 220);
                                        rightSwingTicks++;
                                        rightSwingX = 352;
                                    } else {
                                        swingForward = true;
                                        rightSwingTicks = 0;
                                        Assets.riflePowerUpTextSprite.setX(352);
                                        rightSwingX = 352;
                                    }
                                }
                            } else if (Assets.riflePowerUpTextSprite.getX() > 350 && swingForward) {
                                rightSwingX = Assets.riflePowerUpTextSprite.getX();
                                rightSwingX += 10;
                                Assets.riflePowerUpTextSprite.setPosition(rightSwingX, 220);
                                Assets.riflePowerUpTextSprite.draw(batch);

                            }
                            break;
                        // Same swing, using the venom art.
                        case 4:
                            if (Assets.venomPowerUpCollectSprite.getX() <= 150 && !swingBack) {
                                leftSwingX = Assets.venomPowerUpCollectSprite.getX();
                                leftSwingX += 10;
                                Assets.venomPowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.venomPowerUpCollectSprite.draw(batch);

                                if (Assets.venomPowerUpCollectSprite.getX() >= 150) {
                                    if (leftSwingTicks < 50) {
                                        Assets.venomPowerUpCollectSprite.setPosition(150, 170);
                                        leftSwingTicks++;
                                    } else {
                                        swingBack = true;
                                        leftSwingTicks = 0;
                                        Assets.venomPowerUpCollectSprite.setX(150);
                                    }
                                }
                            } else if (Assets.venomPowerUpCollectSprite.getX() <= 150 && swingBack) {
                                leftSwingX = Assets.venomPowerUpCollectSprite.getX();
                                leftSwingX -= 10;
                                Assets.venomPowerUpCollectSprite.setPosition(leftSwingX, 170);
                                Assets.venomPowerUpCollectSprite.draw(batch);

                            }

                            if (Assets.venomTextSprite.getX() > 350 && !swingForward) {
                                rightSwingX = Assets.venomTextSprite.getX();
                                rightSwingX -= 10;
                                Assets.venomTextSprite.setPosition(rightSwingX, 220);
                                Assets.venomTextSprite.draw(batch);

                                if (Assets.venomTextSprite.getX() <= 350) {
                                    if (rightSwingTicks < 50) {
                                        Assets.venomTextSprite.setPosition(351, 220);
                                        rightSwingTicks++;
                                        rightSwingX = 352;
                                    } else {
                                        swingForward = true;
                                        rightSwingTicks = 0;
                                        Assets.venomTextSprite.setX(352);
                                        rightSwingX = 352;
                                    }
                                }
                            } else if (Assets.venomTextSprite.getX() > 350 && swingForward) {
                                rightSwingX = Assets.venomTextSprite.getX();
                                rightSwingX += 10;
                                Assets.venomTextSprite.setPosition(rightSwingX, 220);
                                Assets.venomTextSprite.draw(batch);

                            }
                            break;
                        // The default weapon has no banner art, so nothing is drawn.
                        default:
                            break;
                    }
                } else {


                    // Shield mode alone enters this branch but matches none of the arms below, so
                    // it draws no banner.
                    if (world.hero.jetpackMode) {
                        if (Assets.jetpackPowerUpCollectSprite.getX() <= 150 && !swingBack) {
                            leftSwingX = Assets.jetpackPowerUpCollectSprite.getX();
                            leftSwingX += 10;
                            Assets.jetpackPowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.jetpackPowerUpCollectSprite.draw(batch);

                            if (Assets.jetpackPowerUpCollectSprite.getX() >= 150) {
                                if (leftSwingTicks < 50) {
                                    Assets.jetpackPowerUpCollectSprite.setPosition(150, 170);
                                    leftSwingTicks++;
                                } else {
                                    swingBack = true;
                                    leftSwingTicks = 0;
                                    Assets.jetpackPowerUpCollectSprite.setX(150);
                                }
                            }
                        } else if (Assets.jetpackPowerUpCollectSprite.getX() <= 150 && swingBack) {
                            leftSwingX = Assets.jetpackPowerUpCollectSprite.getX();
                            leftSwingX -= 10;
                            Assets.jetpackPowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.jetpackPowerUpCollectSprite.draw(batch);

                        }

                        if (Assets.jetpackTextSprite.getX() > 350 && !swingForward) {
                            rightSwingX = Assets.jetpackTextSprite.getX();
                            rightSwingX -= 10;
                            Assets.jetpackTextSprite.setPosition(rightSwingX, 220);
                            Assets.jetpackTextSprite.draw(batch);

                            if (Assets.jetpackTextSprite.getX() <= 350) {
                                if (rightSwingTicks < 50) {
                                    Assets.jetpackTextSprite.setPosition(351, 220);
                                    rightSwingTicks++;
                                    rightSwingX = 352;
                                } else {
                                    swingForward = true;
                                    rightSwingTicks = 0;
                                    Assets.jetpackTextSprite.setX(352);
                                    rightSwingX = 352;
                                }
                            }
                        } else if (Assets.jetpackTextSprite.getX() > 350 && swingForward) {
                            rightSwingX = Assets.jetpackTextSprite.getX();
                            rightSwingX += 10;
                            Assets.jetpackTextSprite.setPosition(rightSwingX, 220);
                            Assets.jetpackTextSprite.draw(batch);

                        }
                    } else if (world.hero.bikeMode) {
                        if (Assets.bikePowerUpCollectSprite.getX() <= 150 && !swingBack) {
                            leftSwingX = Assets.bikePowerUpCollectSprite.getX();
                            leftSwingX += 10;
                            Assets.bikePowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.bikePowerUpCollectSprite.draw(batch);

                            if (Assets.bikePowerUpCollectSprite.getX() >= 150) {
                                if (leftSwingTicks < 50) {
                                    Assets.bikePowerUpCollectSprite.setPosition(150, 170);
                                    leftSwingTicks++;
                                } else {
                                    swingBack = true;
                                    leftSwingTicks = 0;
                                    Assets.bikePowerUpCollectSprite.setX(150);
                                }
                            }
                        } else if (Assets.bikePowerUpCollectSprite.getX() <= 150 && swingBack) {
                            leftSwingX = Assets.bikePowerUpCollectSprite.getX();
                            leftSwingX -= 10;
                            Assets.bikePowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.bikePowerUpCollectSprite.draw(batch);

                        }

                        if (Assets.bikeTextSprite.getX() > 350 && !swingForward) {
                            rightSwingX = Assets.bikeTextSprite.getX();
                            rightSwingX -= 10;
                            Assets.bikeTextSprite.setPosition(rightSwingX, 220);
                            Assets.bikeTextSprite.draw(batch);

                            if (Assets.bikeTextSprite.getX() <= 350) {
                                if (rightSwingTicks < 50) {
                                    Assets.bikeTextSprite.setPosition(351, 220);
                                    rightSwingTicks++;
                                    rightSwingX = 352;
                                } else {
                                    swingForward = true;
                                    rightSwingTicks = 0;
                                    Assets.bikeTextSprite.setX(352);
                                    rightSwingX = 352;
                                }
                            }
                        } else if (Assets.bikeTextSprite.getX() > 350 && swingForward) {
                            rightSwingX = Assets.bikeTextSprite.getX();
                            rightSwingX += 10;
                            Assets.bikeTextSprite.setPosition(rightSwingX, 220);
                            Assets.bikeTextSprite.draw(batch);

                        }
                    } else if (world.hero.cybrogMode) {
                        // Same swing, using the cyborg hand art.
                        if (Assets.cyborgHandPowerUpCollectSprite.getX() <= 150 && !swingBack) {
                            leftSwingX = Assets.cyborgHandPowerUpCollectSprite.getX();
                            leftSwingX += 10;
                            Assets.cyborgHandPowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.cyborgHandPowerUpCollectSprite.draw(batch);

                            if (Assets.cyborgHandPowerUpCollectSprite.getX() >= 150) {
                                if (leftSwingTicks < 50) {
                                    Assets.cyborgHandPowerUpCollectSprite.setPosition(150, 170);
                                    leftSwingTicks++;
                                } else {
                                    swingBack = true;
                                    leftSwingTicks = 0;
                                    Assets.cyborgHandPowerUpCollectSprite.setX(150);
                                }
                            }
                        } else if (Assets.cyborgHandPowerUpCollectSprite.getX() <= 150 && swingBack) {
                            leftSwingX = Assets.cyborgHandPowerUpCollectSprite.getX();
                            leftSwingX -= 10;
                            Assets.cyborgHandPowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.cyborgHandPowerUpCollectSprite.draw(batch);

                        }

                        if (Assets.cyborgHandTextSprite.getX() > 350 && !swingForward) {
                            rightSwingX = Assets.cyborgHandTextSprite.getX();
                            rightSwingX -= 10;
                            Assets.cyborgHandTextSprite.setPosition(rightSwingX, 220);
                            Assets.cyborgHandTextSprite.draw(batch);

                            if (Assets.cyborgHandTextSprite.getX() <= 350) {
                                if (rightSwingTicks < 50) {
                                    Assets.cyborgHandTextSprite.setPosition(351, 220);
                                    rightSwingTicks++;
                                    rightSwingX = 352;
                                } else {
                                    swingForward = true;
                                    rightSwingTicks = 0;
                                    Assets.cyborgHandTextSprite.setX(352);
                                    rightSwingX = 352;
                                }
                            }
                        } else if (Assets.cyborgHandTextSprite.getX() > 350 && swingForward) {
                            rightSwingX = Assets.bikeTextSprite.getX();
                            rightSwingX += 10;
                            Assets.cyborgHandTextSprite.setPosition(rightSwingX, 220);
                            Assets.cyborgHandTextSprite.draw(batch);

                        }
                    } else if (world.hero.droidMode) {
                        // Same swing, using the droid art.
                        if (Assets.droidPowerUpCollectSprite.getX() <= 150 && !swingBack) {
                            leftSwingX = Assets.droidPowerUpCollectSprite.getX();
                            leftSwingX += 10;
                            Assets.droidPowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.droidPowerUpCollectSprite.draw(batch);

                            if (Assets.droidPowerUpCollectSprite.getX() >= 150) {
                                if (leftSwingTicks < 50) {
                                    Assets.droidPowerUpCollectSprite.setPosition(150, 170);
                                    leftSwingTicks++;
                                } else {
                                    swingBack = true;
                                    leftSwingTicks = 0;
                                    Assets.droidPowerUpCollectSprite.setX(150);
                                }
                            }
                        } else if (Assets.droidPowerUpCollectSprite.getX() <= 150 && swingBack) {
                            leftSwingX = Assets.droidPowerUpCollectSprite.getX();
                            leftSwingX -= 10;
                            Assets.droidPowerUpCollectSprite.setPosition(leftSwingX, 170);
                            Assets.droidPowerUpCollectSprite.draw(batch);

                        }

                        if (Assets.droidTextSprite.getX() > 350 && !swingForward) {
                            rightSwingX = Assets.droidTextSprite.getX();
                            rightSwingX -= 10;
                            Assets.droidTextSprite.setPosition(rightSwingX, 220);
                            Assets.droidTextSprite.draw(batch);

                            if (Assets.droidTextSprite.getX() <= 350) {
                                if (rightSwingTicks < 50) {
                                    Assets.droidTextSprite.setPosition(351, 220);
                                    rightSwingTicks++;
                                    rightSwingX = 352;
                                } else {
                                    swingForward = true;
                                    rightSwingTicks = 0;
                                    Assets.droidTextSprite.setX(352);
                                    rightSwingX = 352;
                                }
                            }
                        } else if (Assets.droidTextSprite.getX() > 350 && swingForward) {
                            rightSwingX = Assets.droidTextSprite.getX();
                            rightSwingX += 10;
                            Assets.droidTextSprite.setPosition(rightSwingX, 220);
                            Assets.droidTextSprite.draw(batch);

                        }
                    }
                }
                break;
            // The pause menu is drawn inside this batch pass, before the highscore label and coin
            // banner steps below.
            case 5:
                renderOverlay();
                break;
            default:
        }

        // The highscore label scrolls with the hero using x = (50 - hero.x) * 40 + 140. At hero.x
        // 10 it sits at 540, at 50 at 140, and at 79 at -1020. The font scale is set to 0.8 and
        // put back to 1.0 because digitsFont is shared with the rest of the HUD.
        if (Settings.bestDistance > 0 && world.hero.position.x < 80 && screenState != 5) {
            Assets.digitsFont.getData().setScale(0.8f);
            Assets.digitsFont.draw(batch, "HIGHSCORE", ((50 - world.hero.position.x) * 40) + 140, 380);
            Assets.digitsFont.draw(batch, "" + (int) Settings.bestDistance, ((50 - world.hero.position.x) * 40) + 180, 350);
            Assets.digitsFont.getData().setScale(1.0f);
        }

        // Starts at most once per drop, on levels above 0, in the window from 1 to 2 seconds after
        // stage.startTime. The sprite is placed at y 520 and bounces down to 380 over 1 s.
        // overlayShowing keeps the tween from starting again on every frame of that window.
        if (!overlayShowing && world.stage.levelNumber > 0 && System.currentTimeMillis() - world.stage.startTime > 1000 && System.currentTimeMillis() - world.stage.startTime < 2000) {
            overlayShowing = true;
            Assets.plus100CoinsSprite.setPosition(-100, -100);
            Timeline.createSequence().
                    push(Tween.set(Assets.plus100CoinsSprite, SpriteAccessor.POS_XY).target(296, 520)).
                    beginSequence().
                    push(Tween.to(Assets.plus100CoinsSprite, SpriteAccessor.POS_XY, 1.0F).
                            target(296, 380).
                            ease(Bounce.OUT)).
                    start(tweenManager);
        } else if (overlayShowing) {
            // When the drop reaches y 380, the next step starts the rise.
            Assets.plus100CoinsSprite.draw(batch);
            if (Assets.plus100CoinsSprite.getY() <= 380) {
                overlayShowPending = true;
                overlayShowing = false;
            }
        }

        // The rise starts at y 381, just above the drop target, and eases with Back.IN to 521 over
        // 1 s. returning keeps drawing the sprite until its y reaches 520, and after that it is
        // left where the tween put it without being drawn.
        if (overlayShowPending) {
            returning = true;
            Assets.plus100CoinsSprite.setPosition(-100, -100);
            Timeline.createSequence().
                    push(Tween.set(Assets.plus100CoinsSprite, SpriteAccessor.POS_XY).target(296, 381)).
                    beginSequence().
                    push(Tween.to(Assets.plus100CoinsSprite, SpriteAccessor.POS_XY, 1.0F).
                            target(296, 521).
                            ease(Back.IN)).
                    start(tweenManager);
            overlayShowPending = false;

        } else if (returning) {
            Assets.plus100CoinsSprite.draw(batch);
            if (Assets.plus100CoinsSprite.getY() >= 520) {
                returning = false;
                overlayShowPending = false;
            }
        }


        batch.end();

        renderer.renderPlayer();
    }

    /**
     * Draws the pause menu into the batch renderFrame already has open. That covers the highscore
     * label, a dim layer, the chain, the four buttons and the sound board with its on or off icon.
     * resumeRequested and quitRequested are set by render's touch handling earlier in the same
     * call, so the selected button art shows on that frame only. Resume also returns screenState
     * to 1. Quit only clears its flag, because render has already switched screens.
     */
    private void renderOverlay() {
        if (Settings.bestDistance > 0 && world.hero.position.x < 80) {
            Assets.digitsFont.getData().setScale(0.8f);
            Assets.digitsFont.draw(batch, "HIGHSCORE", ((50 - world.hero.position.x) * 40) + 140, 380);
            Assets.digitsFont.draw(batch, "" + (int) Settings.bestDistance, ((50 - world.hero.position.x) * 40) + 180, 350);
            Assets.digitsFont.getData().setScale(1.0f);
        }

        Assets.lowOpacityScreenSprite.draw(batch);
        Assets.chainSprite.draw(batch);
        Assets.pauseRateAppDeselectSprite.draw(batch);
        Assets.pauseHelpDeselectSprite.draw(batch);
        Assets.pauseResumeDeselectSprite.draw(batch);
        Assets.pauseMainMenuDeselectSprite.draw(batch);
        Assets.soundBoardSprite.draw(batch);
        if (Settings.soundEnabled) {
            Assets.soundOnSprite.draw(batch);
        } else {
            Assets.soundOffSprite.draw(batch);
        }

        // The resume art is drawn over the plain button before play mode returns, so the overlay
        // is not drawn again from the next frame on.
        if (resumeRequested) {
            for (int i = 0; i < 100; i++) {
                Assets.pauseResumeSelectSprite.draw(batch);
            }
            resumeRequested = false;
            screenState = 1;
            return;
        }

        // No screenState change is made here, because the quit branch in render has already set a
        // new screen.
        if (quitRequested) {
            for (int i = 0; i < 100; i++) {
                Assets.pauseMainMenuSelectSprite.draw(batch);
            }
            quitRequested = false;
            return;
        }
    }

    /**
     * Opens the pause menu only from play mode, so a fade or banner in progress carries on. A
     * second call while already paused keeps the first pauseStartTime.
     */
    @Override
    public final void pause() {
        if (screenState == 1) {
            screenState = 5;
            pauseStartTime = System.currentTimeMillis();
        }
    }


    /**
     * Runs the frame in a fixed order. First tweens and the pickup, speed, fall, level-timer,
     * level-start and state-20 steps, then music, then the mode's own logic, and finally
     * renderFrame to draw. Each step reads flags the step before it may have set in this call.
     */
    @Override
    public final void render(float deltaTime) {
        // Skipping the update while paused freezes every tween in place, including the banners and
        // icon flights.
        if (screenState != 5) {
            tweenManager.update(deltaTime);
        }
        // On world.powerupCollected, the "+10" text rises from (104, 220) to (104, 580) over 2 s.
        // At the same time the bullet box icon flies from (150, 200) to the HUD at (692, 430) in 1
        // s. renderFrame hides the icon when it arrives. Clearing the flag starts this once per
        // pickup.
        if (world.powerupCollected) {
            Assets.floatingTextThree.setText("+10");
            Timeline.createSequence().
                    push(Tween.set(Assets.floatingTextThree, SpriteAccessor.POS_XY).target(104, 220)).
                    push(Tween.set(Assets.bulletBoxIconSprite, SpriteAccessor.POS_XY).target(150, 200)).
                    beginParallel().
                    push(Tween.to(Assets.bulletBoxIconSprite, SpriteAccessor.POS_XY, 1.0F).target(692, 430)).
                    push(Tween.to(Assets.floatingTextThree, SpriteAccessor.POS_XY, 2.0F).target(104, 580)).
                    setCallback(finishAction).
                    start(tweenManager);
            world.powerupCollected = false;
        }

        // From level 1 on, speed rises by 2 in each of three distanceRun windows: 250 to 300, 600 to
        // 650 and 900 to 950. speedStepsApplied makes each window apply once, and the speed is
        // capped at 18.
        if (world.stage.levelNumber > 0) {
            // Example: a speed of 14 becomes 16, 18 and then 20 across the three windows, and the
            // next frame sets 20 back to 18.
            if (Player.runSpeed > 18) {
                Player.runSpeed = 18;
            } else if (world.hero.distanceRun > 250 && world.hero.distanceRun < 300 && speedStepsApplied == 0) {
                Player.runSpeed += 2.0f;
                speedStepsApplied++;
            } else if (world.hero.distanceRun > 600 && world.hero.distanceRun < 650 && speedStepsApplied == 1) {
                Player.runSpeed += 2.0f;
                speedStepsApplied++;
            } else if (world.hero.distanceRun > 900 && world.hero.distanceRun < 950 && speedStepsApplied == 2) {
                Player.runSpeed += 2.0f;
                speedStepsApplied++;
            }
        }

        // Leaving the vertical range, above 15 or below -6, ends the run. When sound is on, the
        // effect loops are stopped. The run's hero.position.x replaces the best distance if
        // larger, and the coin total is saved. setScreen does not end this call, so the rest of
        // render still runs for this frame.
        if (world.hero.position.y > 15 || world.hero.position.y < -6 || (world.hero.position.y < -6 && world.hero.state == 22)) {

            if (Settings.soundEnabled) {
                if (Assets.rainMusic.isPlaying()) {
                    Assets.rainMusic.stop();
                }
                if (Assets.bikeMusic.isPlaying()) {
                    Assets.bikeMusic.stop();
                }

                if (Assets.electricObstacleMusic.isPlaying()) {
                    Assets.electricObstacleMusic.stop();
                }

                if (Assets.jetpackMusic.isPlaying()) {
                    Assets.jetpackMusic.stop();
                }

                if (Assets.droidWalkingMusic.isPlaying()) {
                    Assets.droidWalkingMusic.stop();
                }

                if (Assets.cyborgMusic.isPlaying()) {
                    Assets.cyborgMusic.stop();
                }
                if (Assets.shieldMusic.isPlaying()) {
                    Assets.shieldMusic.stop();
                }
            }

            // The best distance is saved only when it grows, under the "bestdistance" key.
            if (world.hero.position.x > Settings.bestDistance) {
                Settings.bestDistance = world.hero.position.x;
                Settings.saveFloat("bestdistance", Settings.bestDistance);
            }
            Settings.saveInt("coins", Settings.coins);
            game.setScreen(new MainMenuScreen(game, world));

        }

        // The level timers run only outside the pause menu. Resume moves stage.startTime forward
        // by the paused span, so paused time is not counted.
        if (screenState != 5) {
            // After 100 s the level is torn down: its lists are emptied, every mode is turned off,
            // the platform cursor is placed 4 behind the hero and screenState goes to 3 for the
            // fade. The teardown repeats each frame until the fade's swap resets stage.startTime.
            // Difficulty is chosen from the level number before render raises it at the end of the
            // fade.
            if (System.currentTimeMillis() - world.stage.startTime > (100000)) {
                world.isStarted = false;
                speedStepsApplied = 0;
                world.introPending = false;
                world.stage.platforms.clear();
                world.stage.activeEnemies.clear();
                world.stage.activePowerUps.clear();
                world.stage.collectedCoins.clear();
                world.activeBullets.clear();
                world.stage.obstacles.clear();
                world.stage.formationCells.clear();
                world.activeFireballs.clear();
                world.stage.bonusEnemies.clear();
                world.stage.bosses.clear();
                world.stage.ammoBoxesSpawned = 0;
                world.stage.surpriseBoxSpawned = false;
                world.hero.bikeMode = false;
                world.hero.cybrogMode = false;
                world.hero.droidMode = false;
                world.hero.jetpackMode = false;
                world.hero.shieldMode = false;
                world.cybrogShotFired = false;
                world.stage.rowY = -3.0f;
                world.introStep = 0;
                Platform.xCursor = world.hero.position.x - 4;
                screenState = 3;

                world.hero.distanceRun = 0;
                // Levels 1, 2 and 3 get cull distance 8, 6 and 4 with 3, 4 and 5 enemies. Any
                // other level number, 0 included, gets 2 and 6.
                if (world.stage.levelNumber == 1) {
                    world.cullDistance = 8;
                    world.stage.maxEnemies = 3;
                } else if (world.stage.levelNumber == 2) {
                    world.cullDistance = 6;
                    world.stage.maxEnemies = 4;
                } else if (world.stage.levelNumber == 3) {
                    world.cullDistance = 4;
                    world.stage.maxEnemies = 5;
                } else {
                    world.cullDistance = 2;
                    world.stage.maxEnemies = 6;
                }
                world.stage.aerialObstacleAllowed = true;
                world.stage.specialsDone = false;
            } else if (!world.introPending && System.currentTimeMillis() - world.stage.startTime > 65000) {
                // Once per level, between 65 s and the teardown, the bosses list is emptied and
                // the badhog icon is tweened down from (126, 500) to (126, 200) over 3 s.
                // renderFrame turns its arrival into weapon 1 with 30 ammo.
                world.stage.bosses.clear();
                world.introPending = true;
                Timeline.createSequence().
                        push(Tween.set(Assets.badhogIconSprite, SpriteAccessor.POS_XY).target(126, 500)).
                        beginSequence().
                        push(Tween.to(Assets.badhogIconSprite, SpriteAccessor.POS_XY, 3.0F).target(126, 200)).
                        start(tweenManager);
            }
        }

        // Set at the end of the fade-out. It advances the level and gives a 100-coin bonus, which
        // is added to both Settings.coins and coinsCollected.
        if (restartPending) {
            // The theme tracks are stopped so the music step further down this call starts the
            // track for the new background.
            if (Settings.musicEnabled) {
                Assets.swampMusic.stop();
                Assets.jungleMusic.stop();
                Assets.volcanoMusic.stop();
                Assets.pyramidMusic.stop();
            }
            Settings.coins += 100;
            world.coinsCollected += 100;
            // levelNumber is raised only here, after the fade. This is why the teardown chose
            // difficulty from the old number.
            world.stage.levelNumber++;
            screenState = 1;
            restartPending = false;
        }

        // hero.state 20 is handled until it is set to 2. A life pickup does that at once. Any
        // other event first switches to screenState 4 to show its banner and waits 2500 ms from
        // world.stateStartMillis.
        if (world.hero.state == 20) {

            if (world.nextEvent == 3) {


                if (Settings.soundEnabled) {
                    Assets.healthCollectSound.play();
                }
                // Example: with 2 lives the icon flies from (150, 300) to x 396 on y 406, the next
                // free slot in the lives row. renderFrame then adds the life.
                int lifeCount = world.lives;

                Timeline.createSequence()
                        .push(Tween.set(Assets.lifeSprite, SpriteAccessor.POS_XY).target(150, 300)).
                        beginSequence().
                        push(Tween.to(Assets.lifeSprite, SpriteAccessor.POS_XY, 1.0F)
                                .target(332 + (32) * lifeCount, 406)).
                        setCallback(finishAction).
                        start(tweenManager);
                // Two active enemies are removed when more than two exist, and one when there are
                // exactly two. The first bonus enemy is also removed if there is one.
                if (world.stage.activeEnemies.size() > 2) {
                    world.stage.activeEnemies.remove(0);
                    world.stage.activeEnemies.remove(1);
                } else if (world.stage.activeEnemies.size() > 1) {
                    world.stage.activeEnemies.remove(0);
                }
                if (world.stage.bonusEnemies.size() > 0) {
                    world.stage.bonusEnemies.remove(0);
                }
                world.hero.state = 2;
            } else {
                // After 2500 ms the banner ends: play resumes, the swing state is reset and the
                // icons go back to x -25. Events 5 to 8 equip weapons 1 to 4, and events 9 to 12
                // start the power-up timer that the HUD bars read. Every arm sets hero.state to 2,
                // which ends this handling.
                if (System.currentTimeMillis() - world.stateStartMillis > 2500) {
                    screenState = 1;
                    swingBack = false;
                    swingForward = false;
                    leftSwingTicks = 0;
                    rightSwingTicks = 0;
                    // The rifle icon is reset for every event, and each arm below then resets its
                    // own icon.
                    Assets.riflePowerUpCollectSprite.setPosition(-25, 0);
                    leftSwingX = Assets.riflePowerUpCollectSprite.getX();
                    rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                    switch (world.nextEvent) {
                        case 5:
                            Assets.badhogPowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.badhogPowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.weapon = 1;
                            world.hero.state = 2;

                            break;
                        case 6:
                            Assets.laserGunPowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.laserGunPowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.weapon = 2;
                            world.hero.state = 2;

                            break;

                        case 7:
                            Assets.riflePowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.riflePowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.weapon = 3;
                            world.hero.state = 2;

                            break;
                        case 8:
                            Assets.venomPowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.venomPowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.weapon = 4;
                            world.hero.state = 2;

                            break;

                        case 9:
                            Assets.jetpackPowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.jetpackPowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.state = 2;
                            world.powerupStartMillis = System.currentTimeMillis();
                            break;
                        case 10:
                            Assets.bikePowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.bikePowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.state = 2;
                            world.powerupStartMillis = System.currentTimeMillis();
                            break;
                        case 11:
                            Assets.cyborgHandPowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.cyborgHandPowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.state = 2;
                            world.powerupStartMillis = System.currentTimeMillis();
                            break;
                        case 12:
                            Assets.droidPowerUpCollectSprite.setPosition(-25, 0);
                            leftSwingX = Assets.droidPowerUpCollectSprite.getX();
                            rightSwingX = 800 - Assets.riflePowerUpTextSprite.getWidth();
                            world.hero.state = 2;
                            world.powerupStartMillis = System.currentTimeMillis();
                            break;
                    }
                } else {
                    // Until 2500 ms have passed, the banner mode is kept. screenState 4 skips
                    // updateInput, so the world stands still while it shows.
                    screenState = 4;
                }
            }
        }

        // Menu music is stopped, and the track for the current background is started if it is not
        // already playing, so a track that ends starts again on the next frame. At a music volume
        // of 0.09 or less no theme track is started.
        if (Settings.musicEnabled) {

            if (Assets.menuMusic.isPlaying()) {
                Assets.menuMusic.stop();
            }

            if (world.stage.currentBackground == world.stage.volcanoBackground) {
                if (Settings.musicVolume > 0.09f && !Assets.volcanoMusic.isPlaying()) {
                    Assets.volcanoMusic.play();
                }
            } else if (world.stage.currentBackground == world.stage.pyramidBackground) {
                if (Settings.musicVolume > 0.09f && !Assets.pyramidMusic.isPlaying()) {
                    Assets.pyramidMusic.play();
                }
            } else if (world.stage.currentBackground == world.stage.swampBackground) {
                if (Settings.musicVolume > 0.09f && !Assets.swampMusic.isPlaying()) {
                    Assets.swampMusic.play();
                }
            } else if (world.stage.currentBackground == world.stage.jungleBackground) {
                if (Settings.musicVolume > 0.09f && !Assets.jungleMusic.isPlaying()) {
                    Assets.jungleMusic.play();
                }
            }
        }

        // Only play mode reads input and updates the world. The fade and the pause menu run their
        // own logic here, and banner mode only draws.
        switch (screenState) {
            case 1:
                updateInput(deltaTime);
                break;
            case 3:
                // Fade-in: each frame adds 0.02 and stamps fadeStartTime until alpha reaches 1.
                // With float steps it can land just short of 1 and take one more step, which the
                // clamp then holds at 1.
                if (!fadingOut && fadeAlpha < 1) {
                    fadeAlpha += FADE_SPEED;
                    fadeStartTime = System.currentTimeMillis();
                    switchPending = true;
                    if (fadeAlpha > 1) {
                        fadeAlpha = 1.0f;
                    }
                } else if (fadingOut && fadeStartTime + FADE_DELAY < System.currentTimeMillis()) {
                    // Fade-out: once FADE_DELAY has passed since the last fade-in stamp, alpha
                    // falls by 0.02 per frame. At 0 or below, restartPending hands the level start
                    // to render's next call.
                    if (fadeAlpha > 0) {
                        fadeAlpha -= FADE_SPEED;
                    } else {
                        fadeAlpha = 0.0f;
                        fadingOut = false;
                        restartPending = true;
                    }
                } else if (fadeAlpha >= 1) {
                    // At full cover, the background swap runs once per fade, guarded by
                    // switchPending. fadingOut then moves the next frames to the fade-out arm.
                    if (switchPending) {
                        LevelSpawner stage = world.stage;
                        // Resetting stage.startTime restarts the 65 s and 100 s level timers and
                        // stops the teardown from repeating.
                        stage.startTime = System.currentTimeMillis();
                        // cycle to the next theme
                        if (stage.currentBackground == stage.pyramidBackground) {
                            stage.currentBackground = stage.swampBackground;
                        } else if (stage.currentBackground == stage.swampBackground) {
                            stage.currentBackground = stage.volcanoBackground;
                        } else if (stage.currentBackground == stage.volcanoBackground) {
                            stage.currentBackground = stage.jungleBackground;
                        } else {
                            stage.currentBackground = stage.pyramidBackground;
                        }
                        // The opening of the new level is spawned while the screen is still
                        // covered, and the hero is set 3 below the height of the middle jungle
                        // platform sprite.
                        world.stage.spawnOpening(false);
                        world.hero.position.y = Assets.junglePlatformMid1Sprite.getHeight() - 3;
                        switchPending = false;
                    }
                    fadingOut = true;
                    fadeAlpha = 1.0f;
                }
                break;
            case 5:
                // While paused, scrolling and animation are stopped on every frame, and the effect
                // loops are stopped when sound is on.
                world.stage.currentBackground.setScrollX(0);
                Animation.setAdvancing(false);

                if (Settings.soundEnabled) {
                    // Rain music is stopped only on the swamp background, and only then is
                    // world.isStarted set to true.
                    if (Assets.rainMusic.isPlaying()) {
                        if (world.stage.currentBackground == world.stage.swampBackground) {
                            Assets.rainMusic.stop();
                            world.isStarted = true;
                        }
                    }

                    if (Assets.bikeMusic.isPlaying()) {
                        Assets.bikeMusic.stop();
                    }

                    if (Assets.electricObstacleMusic.isPlaying()) {
                        Assets.electricObstacleMusic.stop();
                    }

                    if (Assets.jetpackMusic.isPlaying()) {
                        Assets.jetpackMusic.stop();
                    }

                    if (Assets.droidWalkingMusic.isPlaying()) {
                        Assets.droidWalkingMusic.stop();
                    }

                    if (Assets.cyborgMusic.isPlaying()) {
                        Assets.cyborgMusic.stop();
                    }
                    if (Assets.shieldMusic.isPlaying()) {
                        Assets.shieldMusic.stop();
                    }
                }
                // Only fresh touches are tested, and the first button box that contains the point
                // wins, in the order resume, sound, restart, help, quit.
                if (Gdx.input.justTouched()) {
                    camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                    if (Collision.contains(resumeButtonBounds, touchPoint.x, touchPoint.y)) {
                        world.stage.currentBackground.setScrollX(10);
                        Animation.setAdvancing(true);
                        resumeRequested = true;

                        // shift the running timers by the time spent paused
                        pauseStartTime = System.currentTimeMillis() - pauseStartTime;
                        world.stage.startTime += pauseStartTime;
                        world.powerupStartMillis += pauseStartTime;
                        pauseStartTime = 0;
                        world.isStarted = false;
                    } else if (Collision.contains(soundButtonBounds, touchPoint.x, touchPoint.y)) {
                        // Sound effects are toggled and saved under "sfx". The menu stays open,
                        // and the new icon shows on the next frame.
                        if (Settings.soundEnabled) {
                            Settings.soundEnabled = false;
                        } else {
                            Settings.soundEnabled = true;
                        }

                        Settings.saveBoolean("sfx", Settings.soundEnabled);
                    } else if (Collision.contains(restartButtonBounds, touchPoint.x, touchPoint.y)) {


                        // A fresh GameScreen resets the shared statics in its constructor.
                        // Settings.firstGame was already cleared, so the restart has no tutorial.
                        // The theme tracks are stopped after the switch.
                        game.setScreen(new GameScreen(game));
                        Assets.swampMusic.stop();
                        Assets.volcanoMusic.stop();
                        Assets.pyramidMusic.stop();
                        Assets.jungleMusic.stop();
                    } else if (Collision.contains(helpButtonBounds, touchPoint.x, touchPoint.y)) {
                        // This paused screen object is passed to MessageScreen.
                        game.setScreen(new MessageScreen(game, this));
                    } else if (Collision.contains(quitButtonBounds, touchPoint.x, touchPoint.y)) {
                        // Sounds.listener is told about the back action only when one is set. The
                        // screen then goes to MenuScreen, and renderOverlay clears quitRequested
                        // when it draws the selected button later in this call.
                        quitRequested = true;
                        if (Sounds.listener != null) {
                            Sounds.listener.onBack();
                        }
                        game.setScreen(new MenuScreen(game));
                    }
                }
                break;
            default:
                break;
        }

        // Drawing comes last, so the frame shows every change made above, including the resume and
        // quit flags that renderOverlay consumes.
        renderFrame();
    }


    /**
     * Opens the pause menu from any mode and restamps pauseStartTime, unlike pause, which acts
     * only in play mode.
     */
    @Override
    public final void onBack() {
        screenState = 5;
        pauseStartTime = System.currentTimeMillis();
    }
}
