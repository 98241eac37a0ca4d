/*
 * Turns the world's state into sprites each frame in two batch passes. render() draws the scenery,
 * enemies, shots, traps, pick-ups, bosses, coins and rain, and renderPlayer() then draws the hero
 * with the same camera. Within render() the draw order sets the layering, since later sprites
 * cover earlier ones in the batch. Most moving images come from animations held in Assets whose
 * frameIndex and stateTime this class resets by hand. A one-shot animation counts as finished when
 * the frame it returns is the very same object as a chosen entry of its frame array. Both passes
 * read GameWorld and its stage lists directly and write back into them, so lists can shrink and
 * codes can change during drawing.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.entities.Coin;
import com.valnovan.monsters.hell.shooting.game.entities.CoinSet;
import com.valnovan.monsters.hell.shooting.game.entities.Player;

/**
 * Draws one frame of the world and the player with a fixed 20 by 12 unit camera that only ever
 * scrolls right to follow the hero. Much of the animation state lives in shared static fields in
 * Assets, so one animation advances for every object that uses it. Several branches here also move
 * the game on: they change hero level, obstacle kind, boss phase, or remove list entries when
 * an animation reaches a certain frame.
 */
public final class GameRenderer {
    /**
     * Accumulated angle for the spinning aerial traps. renderEffects adds 2 for each aerial trap
     * it draws, so with three on screen it grows by 6 per frame, and every one of them shares that
     * angle. Nothing in this class resets or wraps it.
     */
    private float rotationAngle;
    /**
     * True once the camera has been lifted 0.3 for the current hero.state 12 spell. renderPlayer
     * clears it when state 12 times out, so the next entry into state 12 lifts the camera again.
     * The lift itself lasts only until the follow branch in render() moves the camera and puts y
     * back to 6.
     */
    public boolean cameraShifted = false;
    /**
     * Y where the last back or front death frame is drawn in level 3. It is written when the level
     * 9, 10 or 24 animations finish.
     */
    public float targetY = 0;
    /**
     * Set by level 9 when the back death animation ends. It makes level 3 draw the back death pose
     * instead of the front death pose. Nothing in this class clears it.
     */
    public boolean landed = false;
    /**
     * World whose hero, lists and flags are read for every position drawn. Several branches also
     * write to it, removing bullets and changing enemy types, boss codes and hero state.
     */
    GameWorld game;
    /**
     * One camera serves both passes. Its 20 by 12 viewport is centred at (10, 6), so at start the
     * view spans x 0 to 20 and y 0 to 12 in world units.
     */
    OrthographicCamera camera;
    SpriteBatch batch;
    /**
     * Its log() runs once per render(). FPSLogger itself writes the frame rate to the log at most
     * once a second.
     */
    FPSLogger fpsLogger;
    ShapeRenderer shapeRenderer;
    /**
     * Rain particles, loaded and started once in the constructor and drawn in render() only on the
     * swamp background before the game is started.
     */
    ParticleEffect rainEffect;

    /**
     * Builds the camera and the rain effect. The sprite batch comes from the caller and is the one
     * both render passes begin and end on.
     */
    public GameRenderer(SpriteBatch batch, GameWorld world) {
        this.game = world;
        camera = new OrthographicCamera(20.0f, 12.0f);
        camera.position.set(10.0f, 6.0f, 0);
        this.batch = batch;
        fpsLogger = new FPSLogger();
        shapeRenderer = new ShapeRenderer();
        rainEffect = new ParticleEffect();
        // Uses the rain pack atlas, so Assets.rainpackAtlas must be loaded before this renderer is built.
        rainEffect.load(Gdx.files.internal("data/rain"), Assets.rainpackAtlas);
        // Starts the emitters once, so each later draw(batch, delta) call in render() advances and
        // draws running rain rather than an idle effect.
        rainEffect.start();
    }

    /**
     * Draws every world layer except the hero in one batch pass, in this order: birds, high score
     * marker, platforms, enemies, bonus enemies, shots, traps, power-ups, bosses, coin formation,
     * coin pickup bursts and rain. The background draws before the batch begins. Position, size
     * and rotation are set on a sprite just before each draw, so one shared sprite can stand in
     * for many objects in the same frame.
     */
    public final void render() {
        // Keeps the hero 7 units left of the view centre, which puts the hero 3 units from the
        // left edge. Example: hero at x 5 gives 12 > 10, so the camera moves to 12 and the view
        // spans x 2 to 22. If the hero then steps back to x 4, 11 is not above 12 and the camera
        // stays put.
        if (game.hero.position.x + 7 > camera.position.x) {
            camera.position.x = game.hero.position.x + 7;
            camera.position.y = 6.0f;
        }
        // Lifts the view 0.3 once per state 12 spell; cameraShifted blocks a second lift on later
        // frames with the same state. Example: y 6 becomes 6.3 and stays there until the follow
        // branch above next runs.
        if (game.hero.state == 12 && !cameraShifted) {
            cameraShifted = true;
            camera.position.y += 0.3f;
        }
        // Must run after the position changes above, so that camera.combined, which is passed to
        // the batch and the shape renderer, reflects this frame's camera.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The background renders before batch.begin() and is given the frame delta to animate
        // itself, so everything in the batch is drawn over it.
        game.stage.currentBackground.render(Gdx.graphics.getDeltaTime());
        // Blending is turned on for the shared batch before begin, so the transparent parts of
        // atlas sprites let earlier layers show through.
        batch.enableBlending();
        batch.begin();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        fpsLogger.log();
        // Birds are drawn only while playing, all with the current frame of the shared bird
        // animation.
        if (game.stage.currentBackground == game.stage.jungleBackground) {
            // Each bird repositions and draws the same shared frame sprite straight away. Because
            // draw() runs before the next setPosition, one sprite object can show many birds in
            // one frame.
            for (int i = 0; i < game.birds.size(); i++) {
                AtlasSprite birdFrame = (AtlasSprite) Assets.birdFlyAnimation.getKeyFrame(0);
                birdFrame.setPosition(game.birds.get(i).position.x
                        , game.birds.get(i).position.y);
                birdFrame.draw(batch);
            }
        }
        // The high score marker sits at a fixed world x of 50 and is skipped once the hero passes
        // x = 80, or when bestDistance is zero or less.
        if (Settings.bestDistance > 0.0f && game.hero.position.x < 80.0f) {
            Assets.highScoreSprite.setPosition(50.0f, 0);
            Assets.highScoreSprite.draw(batch);
        }
        // Backdrops are drawn after the high score marker, so they cover it where they overlap.
        for (int i = 0; i < game.stage.platforms.size(); i++) {
            game.stage.platforms.get(i).sprite
                    .setPosition(game.stage.platforms.get(i).position.x
                            , game.stage.platforms.get(i).position.y);
            game.stage.platforms.get(i).sprite.draw(batch);
        }
        // The loop bound is taken here and is refreshed only after an enemy is drawn, further
        // down.
        int numObstacles = game.stage.activeEnemies.size();
        for (int j = 0; j < numObstacles; j++) {
            // An enemy is drawn only while its x is under hero x plus 20. With the camera
            // following, the right edge of the view is at hero x plus 17, so this leaves 3 units
            // of slack. Example: hero at 30 draws an enemy at 49 but skips one at 51.
            if ((20.0f + game.hero.position.x) > game.stage.activeEnemies.get(j).position.x) {
                // The enemy type code selects the image. Codes with no case here, such as 4 and 18
                // to 21, land in default and draw nothing.
                switch (game.stage.activeEnemies.get(j).type) {
                    case 1:
                        // Walking enemies are placed by their centre: subtracting half the frame's
                        // width and height turns the centre point into the lower-left corner that
                        // setPosition expects. Example: a 2 by 3 frame at (40, 1.5) is placed at
                        // (39, 0).
                        AtlasSprite warewolfWalkFrame = (AtlasSprite) Assets.warewolfWalkAnimation.getKeyFrame(0);
                        warewolfWalkFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - warewolfWalkFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - warewolfWalkFrame.getHeight() / 2.0f);
                        warewolfWalkFrame.draw(batch);
                        break;
                    case 2:
                        // Kinds 2, 7, 10 and 14 use the obstacle's own death animation rather than
                        // a shared Assets animation.
                        AtlasSprite warewolfDeathFrame = (AtlasSprite) game.stage.activeEnemies.get(j).deathAnimation.getKeyFrame(1);
                        warewolfDeathFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - warewolfDeathFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - warewolfDeathFrame.getHeight() / 2.0f);
                        warewolfDeathFrame.draw(batch);
                        break;
                    case 3:
                        AtlasSprite warewolfCrowlingFrame = (AtlasSprite) Assets.warewolfCrowlingAnimation.getKeyFrame(0);
                        warewolfCrowlingFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - warewolfCrowlingFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - warewolfCrowlingFrame.getHeight() / 2.0f);
                        warewolfCrowlingFrame.draw(batch);
                        break;
                    case 5:
                        // Every type 5 enemy shows the same frame of the one shared spawning
                        // animation, so several spawning at once move in step.
                        AtlasSprite mermanSpawningFrame = (AtlasSprite) Assets.mermanSpawningAnimation.getKeyFrame(1);
                        mermanSpawningFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mermanSpawningFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - mermanSpawningFrame.getHeight() / 2.0f);
                        mermanSpawningFrame.draw(batch);
                        // Compared by identity, so mermanSpawningFrames must hold the same sprite
                        // objects that mermanSpawningAnimation returns.
                        if (mermanSpawningFrame == Assets.mermanSpawningFrames[Assets.mermanSpawningFrames.length - 2]) {
                            // The spawn ends at the second-to-last frame, not the last. Resetting
                            // frameIndex and stateTime lets the next spawn start from frame 0. The
                            // type change to 6 takes effect from the next render, so this frame
                            // still showed the spawn image.
                            Assets.mermanSpawningAnimation.frameIndex = 0;
                            Assets.mermanSpawningAnimation.stateTime = 0;
                            game.stage.activeEnemies.get(j).type = 6;
                        }
                        break;
                    case 6:
                        // Walking mermen (6), magmaars (9), mummies (13) and the flipped walkers
                        // (16, 17) each share one looping animation, so all enemies of a type step
                        // in unison.
                        AtlasSprite mermanWalkFrame = (AtlasSprite) Assets.mermanWalkAnimation.getKeyFrame(0);
                        mermanWalkFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mermanWalkFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - mermanWalkFrame.getHeight() / 2.0f);
                        mermanWalkFrame.draw(batch);
                        break;
                    case 7:
                        // Each dying enemy carries its own deathAnimation, so two enemies that
                        // died at different times show different frames. No end check here removes
                        // them or changes their type.
                        AtlasSprite mermanDeathFrame = (AtlasSprite) game.stage.activeEnemies.get(j).deathAnimation.getKeyFrame(1);
                        mermanDeathFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mermanDeathFrame.getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - mermanDeathFrame.getHeight() / 2.0f);
                        mermanDeathFrame.draw(batch);
                        break;
                    // The dropping merman is centred using mermanWalkFrames[1]'s size, not its own sprite's
                    // size.
                    case 8:
                        // Type 8 uses one fixed sprite rather than an animation, so a dropping
                        // merman does not animate while it falls.
                        Assets.mermanWalkSprite.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - Assets.mermanWalkFrames[1].getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - Assets.mermanWalkFrames[1].getHeight() / 2.0f);
                        Assets.mermanWalkSprite.draw(batch);
                        break;
                    case 9:
                        AtlasSprite magmaarWalkFrame = (AtlasSprite) Assets.magmaarWalkAnimation.getKeyFrame(0);
                        magmaarWalkFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - magmaarWalkFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - magmaarWalkFrame.getHeight() / 2.0f);
                        magmaarWalkFrame.draw(batch);
                        break;
                    case 10:
                        AtlasSprite magmaarDeathFrame = (AtlasSprite) game.stage.activeEnemies.get(j).deathAnimation.getKeyFrame(1);
                        magmaarDeathFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - magmaarDeathFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - magmaarDeathFrame.getHeight() / 2.0f);
                        magmaarDeathFrame.draw(batch);
                        break;
                    case 11:
                        // Crawling types 3 and 11 use shared looping animations and never change
                        // type in this renderer.
                        AtlasSprite magmaarCrowlingFrame = (AtlasSprite) Assets.magmaarCrowlingAnimation.getKeyFrame(0);
                        magmaarCrowlingFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - magmaarCrowlingFrame.getWidth() / 2.0f
                                , game.stage.activeEnemies.get(j).position.y
                                        - magmaarCrowlingFrame.getHeight() / 2.0f);
                        magmaarCrowlingFrame.draw(batch);
                        break;
                    case 12:
                        AtlasSprite mummySpawningFrame = (AtlasSprite) Assets.mummySpawningAnimation.getKeyFrame(1);
                        mummySpawningFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mummySpawningFrame.getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - mummySpawningFrame.getHeight() / 2.0f);
                        mummySpawningFrame.draw(batch);
                        // Same pattern as type 5: the shared mummy spawn ends at its
                        // second-to-last frame, is reset to frame 0, and the enemy becomes walking
                        // type 13 from the next frame.
                        if (mummySpawningFrame == Assets.mummySpawningFrames[Assets.mummySpawningFrames.length - 2]) {
                            Assets.mummySpawningAnimation.frameIndex = 0;
                            Assets.mummySpawningAnimation.stateTime = 0;
                            game.stage.activeEnemies.get(j).type = 13;
                        }
                        break;
                    case 13:
                        AtlasSprite mummyWalkFrame = (AtlasSprite) Assets.mummyWalkAnimation.getKeyFrame(0);
                        mummyWalkFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mummyWalkFrame.getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - mummyWalkFrame.getHeight() / 2.0f);
                        mummyWalkFrame.draw(batch);
                        break;
                    case 14:
                        AtlasSprite mummyDeathFrame = (AtlasSprite) game.stage.activeEnemies.get(j).deathAnimation.getKeyFrame(1);
                        mummyDeathFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mummyDeathFrame.getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - mummyDeathFrame.getHeight() / 2.0f);
                        mummyDeathFrame.draw(batch);
                        break;
                    // The dropping mummy is centred using mermanWalkFrames[1]'s size, like the merman.
                    case 15:
                        Assets.mummyWalkSprite.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - Assets.mermanWalkFrames[1].getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - Assets.mermanWalkFrames[1].getHeight() / 2.0f);
                        Assets.mummyWalkSprite.draw(batch);
                        break;
                    case 16:
                        // Types 16 and 17 are the flipped walking variants, centred the same way
                        // as types 6 and 13.
                        AtlasSprite mummyWalkFlippedFrame = (AtlasSprite) Assets.mummyWalkFlippedAnimation.getKeyFrame(0);
                        mummyWalkFlippedFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mummyWalkFlippedFrame.getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - mummyWalkFlippedFrame.getHeight() / 2.0f);
                        mummyWalkFlippedFrame.draw(batch);
                        break;
                    case 17:
                        AtlasSprite mermanWalkFlippedFrame = (AtlasSprite) Assets.mermanWalkFlippedAnimation.getKeyFrame(0);
                        mermanWalkFlippedFrame.setPosition(game.stage.activeEnemies.get(j).position.x
                                        - mermanWalkFlippedFrame.getWidth() / 2.0f,
                                game.stage.activeEnemies.get(j).position.y
                                        - mermanWalkFlippedFrame.getHeight() / 2.0f);
                        mermanWalkFlippedFrame.draw(batch);
                        break;
                    // The falling enemy image depends on game.isLowered. Its tilt is set to an absolute
                    // 10 degrees each frame, so it does not build up.
                    case 22:
                        if (game.isLowered) {
                            // The origin goes to the sprite's centre before rotating, so the 10
                            // degree tilt pivots about the middle rather than the lower-left
                            // corner. It is set again every frame because the sprite is shared.
                            Assets.fallMermanWalkFlippedSprite.setOrigin(Assets.fallMermanWalkFlippedSprite.getWidth() / 2,
                                    Assets.fallMermanWalkFlippedSprite.getHeight() / 2);
                            Assets.fallMermanWalkFlippedSprite.setRotation(10);
                            Assets.fallMermanWalkFlippedSprite.setPosition(game.stage.activeEnemies.get(j).position.x -
                                            (Assets.fallMermanWalkFlippedSprite.getWidth() / 2),
                                    game.stage.activeEnemies.get(j).position.y -
                                            (Assets.fallMermanWalkFlippedSprite.getHeight() / 2));
                            Assets.fallMermanWalkFlippedSprite.draw(batch);
                        } else {
                            Assets.fallMummyWalkFlippedSprite.setOrigin(Assets.fallMummyWalkFlippedSprite.getWidth() / 2,
                                    Assets.fallMummyWalkFlippedSprite.getHeight() / 2);
                            Assets.fallMummyWalkFlippedSprite.setRotation(10);
                            Assets.fallMummyWalkFlippedSprite.setPosition(game.stage.activeEnemies.get(j).position.x -
                                            (Assets.fallMummyWalkFlippedSprite.getWidth() / 2),
                                    game.stage.activeEnemies.get(j).position.y -
                                            (Assets.fallMummyWalkFlippedSprite.getHeight() / 2));
                            Assets.fallMummyWalkFlippedSprite.draw(batch);
                        }
                        break;
                    // The falling enemy image is picked by game.lastTypeCode; other values draw nothing.
                    // Variants 1 and 3 use setRotation, which holds a fixed 10 degrees. Variants 2
                    // and 4 use rotate, which adds 10 degrees on every drawn frame, so they keep
                    // spinning.
                    case 23:
                        if (game.lastTypeCode == 1) {
                            // Every variant sets its origin to the centre first, so any rotation,
                            // fixed or accumulating, turns the image about its middle.
                            Assets.fallMagmaarWalkSprite.setOrigin(Assets.fallMagmaarWalkSprite.getWidth() / 2,
                                    Assets.fallMagmaarWalkSprite.getHeight() / 2);
                            Assets.fallMagmaarWalkSprite.setPosition(game.stage.activeEnemies.get(j).position.x -
                                            (Assets.fallMagmaarWalkSprite.getWidth() / 2),
                                    game.stage.activeEnemies.get(j).position.y -
                                            (Assets.fallMagmaarWalkSprite.getHeight() / 2));
                            Assets.fallMagmaarWalkSprite.setRotation(10);
                            Assets.fallMagmaarWalkSprite.draw(batch);
                        } else if (game.lastTypeCode == 2) {
                            Assets.fallMermanWalkSprite.setOrigin(Assets.fallMermanWalkSprite.getWidth() / 2,
                                    Assets.fallMermanWalkSprite.getHeight() / 2);
                            Assets.fallMermanWalkSprite.setPosition(game.stage.activeEnemies.get(j).position.x -
                                            (Assets.fallMermanWalkSprite.getWidth() / 2),
                                    game.stage.activeEnemies.get(j).position.y -
                                            (Assets.fallMermanWalkSprite.getHeight() / 2));
                            // The rotate calls also add up across enemies, since all type 23
                            // enemies with the same lastTypeCode share one sprite. Example: two
                            // such enemies with code 2 add 20 degrees per frame.
                            Assets.fallMermanWalkSprite.rotate(10);
                            Assets.fallMermanWalkSprite.draw(batch);
                        } else if (game.lastTypeCode == 3) {
                            Assets.fallMummyWalkSprite.setOrigin(Assets.fallMummyWalkSprite.getWidth() / 2,
                                    Assets.fallMummyWalkSprite.getHeight() / 2);
                            Assets.fallMummyWalkSprite.setPosition(game.stage.activeEnemies.get(j).position.x -
                                            (Assets.fallMummyWalkSprite.getWidth() / 2),
                                    game.stage.activeEnemies.get(j).position.y -
                                            (Assets.fallMummyWalkSprite.getHeight() / 2));
                            Assets.fallMummyWalkSprite.setRotation(10);
                            Assets.fallMummyWalkSprite.draw(batch);
                        } else if (game.lastTypeCode == 4) {
                            Assets.fallWarewolfWalkSprite.setOrigin(Assets.fallWarewolfWalkSprite.getWidth() / 2,
                                    Assets.fallWarewolfWalkSprite.getHeight() / 2);
                            Assets.fallWarewolfWalkSprite.setPosition(game.stage.activeEnemies.get(j).position.x -
                                            (Assets.fallWarewolfWalkSprite.getWidth() / 2),
                                    game.stage.activeEnemies.get(j).position.y -
                                            (Assets.fallWarewolfWalkSprite.getHeight() / 2));
                            Assets.fallWarewolfWalkSprite.rotate(10);
                            Assets.fallWarewolfWalkSprite.draw(batch);
                        }
                        break;

                    // Unknown kinds draw nothing. They only fetch a frame from warewolfWalkAnimation.
                    default:
                        Assets.warewolfWalkAnimation.getKeyFrame(0);
                        break;
                }
                // Re-reads the list size after each drawn enemy so the bound follows the list as
                // it stands. Enemies beyond the cull line do not refresh it.
                numObstacles = game.stage.activeEnemies.size();
            }
        }

        // Only bonus enemies of type 4 are drawn, as a centred eye block; other types are skipped.
        for (int j = 0; j < game.stage.bonusEnemies.size(); j++) {
            switch (game.stage.bonusEnemies.get(j).type) {
                case 4:
                    // eyeBlock is only another name for the shared Assets sprite; every type 4
                    // bonus enemy is placed by its centre and drawn through it in turn.
                    AtlasSprite eyeBlock = Assets.eyeBlockSprite;
                    eyeBlock.setPosition(game.stage.bonusEnemies.get(j).position.x
                                    - Assets.eyeBlockSprite.getWidth() / 2.0f
                            , game.stage.bonusEnemies.get(j).position.y
                                    - Assets.eyeBlockSprite.getHeight() / 2.0f);
                    eyeBlock.draw(batch);
                    break;

                default:
                    break;
            }
        }
        // Shots are matched in a fixed order: cybrog type 0 first, then types 1, 0, 2, 3 and 4,
        // then jetpack type 5, and only what is left over reaches the hero.weapon switch. Example:
        // a type 5 shot while jetpackMode is off falls through to the weapon switch, while a type
        // 0 shot never does.
        for (int j = 0; j < game.activeBullets.size(); j++) {
            AtlasSprite strip;
            // A type 0 shot uses the cyborg hand animation in cybrog mode, and the shotgunParticleAnimation
            // branch further down otherwise.
            if (game.hero.cybrogMode && game.activeBullets.get(j).type == 0) {
                // The cybrog, shotgun, laser and venom effects ignore the shot's own x. They are
                // pinned to the hero (x plus 0.5, plus 0 or plus 0.4) at the shot's y, so they
                // move with the hero while the animation plays.
                strip = (AtlasSprite) Assets.cyborgHandParticleAnimation.getKeyFrame(1);
                strip.setPosition(0.5f + game.hero.position.x,
                        game.activeBullets.get(j).position.y);
                strip.draw(batch);
                // The shot ends when the animation hands back its final frame object. The reset
                // below means the next cybrog shot begins with frameIndex 0 and stateTime 0.
                if (strip == Assets.cyborgHandParticleFrames[Assets.cyborgHandParticleFrames.length - 1]) {
                    // Clears cybrogShotFired as the cybrog shot finishes, alongside removing
                    // the bullet.
                    game.cybrogShotFired = false;
                    game.activeBullets.remove(j);
                    Assets.cyborgHandParticleAnimation.stateTime = 0;
                    Assets.cyborgHandParticleAnimation.frameIndex = 0;
                }
            } else if (game.activeBullets.get(j).type == 1) {
                // Badhog shots follow the shot's own position: a static bullet sprite with the
                // looping flame drawn over it. Nothing in this branch removes the shot.
                Assets.badhogBulletSprite.setPosition(game.activeBullets.get(j).position.x,
                        game.activeBullets.get(j).position.y);
                Assets.badhogBulletSprite.draw(batch);
                strip = (AtlasSprite) Assets.badhogFlameAnimation.getKeyFrame(0);
                strip.setPosition(game.activeBullets.get(j).position.x,
                        game.activeBullets.get(j).position.y);
                strip.draw(batch);
            } else if (game.activeBullets.get(j).type == 0) {
                // A plain type 0 shot ends like the cybrog hand: it is removed when the last
                // shotgun frame object comes back, and the shared animation is reset.
                strip = (AtlasSprite) Assets.shotgunParticleAnimation.getKeyFrame(1);
                strip.setPosition(0.5f + game.hero.position.x,
                        game.activeBullets.get(j).position.y);
                strip.draw(batch);
                if (strip == Assets.shotgunParticleFrames[Assets.shotgunParticleFrames.length - 1]) {
                    game.activeBullets.remove(j);
                    Assets.shotgunParticleAnimation.stateTime = 0;
                    Assets.shotgunParticleAnimation.frameIndex = 0;
                }
            } else if (game.activeBullets.get(j).type == 2) {
                // Laser effects start at the hero's x with no extra offset and end the same way,
                // on the last frame object of their array.
                strip = (AtlasSprite) Assets.laserGunParticleAnimation.getKeyFrame(1);
                strip.setPosition(game.hero.position.x,
                        game.activeBullets.get(j).position.y);
                strip.draw(batch);
                if (strip == Assets.laserGunParticleFrames[Assets.laserGunParticleFrames.length - 1]) {
                    game.activeBullets.remove(j);
                    Assets.laserGunParticleAnimation.stateTime = 0;
                    Assets.laserGunParticleAnimation.frameIndex = 0;
                }
            } else if (game.activeBullets.get(j).type == 3) {
                // The rifle effect is a single sprite centred on the shot's own position. It has
                // no end frame and is not removed here.
                Assets.rifleEffectSprite.setPosition(game.activeBullets.get(j).position.x - Assets.rifleEffectSprite.getWidth() / 2.0f,
                        game.activeBullets.get(j).position.y - Assets.rifleEffectSprite.getHeight() / 2.0f);
                Assets.rifleEffectSprite.draw(batch);
            } else if (game.activeBullets.get(j).type == 4) {
                strip = (AtlasSprite) Assets.venomParticleAnimation.getKeyFrame(1);
                strip.setPosition(game.hero.position.x + 0.4f,
                        game.activeBullets.get(j).position.y);
                strip.draw(batch);
                // Venom ends on venomParticleFrames[8] by fixed index, while the other shot
                // effects compare against the last entry of their array.
                if (strip == Assets.venomParticleFrames[8]) {
                    game.activeBullets.remove(j);
                    Assets.venomParticleAnimation.stateTime = 0;
                    Assets.venomParticleAnimation.frameIndex = 0;
                }
            } else if (game.hero.jetpackMode && game.activeBullets.get(j).type == 5) {
                // jetpack: plays the hit animation at the hit point, otherwise draws the jetpack particle by its sub kind
                if (game.bulletHitPlatform) {
                    // The hit animation is drawn at the world's recorded hitPointX and hitPointY,
                    // not at the shot. While bulletHitPlatform is set, every jetpack type 5 shot
                    // takes this branch.
                    strip = (AtlasSprite) Assets.jetpackFlameHitAnimation.getKeyFrame(1);
                    strip.setPosition(game.hitPointX, game.hitPointY);
                    strip.draw(batch);
                    // When the hit animation finishes it is reset and bulletHitPlatform is cleared, so the
                    // next hit starts it from the first frame.
                    if (strip == Assets.jetpackFlameHitFrames[Assets.jetpackFlameHitFrames.length - 1]) {
                        Assets.jetpackFlameHitAnimation.frameIndex = 0;
                        Assets.jetpackFlameHitAnimation.stateTime = 0;
                        game.activeBullets.remove(j);
                        game.bulletHitPlatform = false;
                    }
                } else {
                    if (game.activeBullets.get(j).phase == 1) {
                        // All three jetpack particle images are shifted 2.5 left and 0.5 up from the bullet
                        // position. Sub kinds other than 1 to 3 draw nothing.
                        Assets.jetpackParticleSideSprite.setPosition(game.activeBullets.get(j).position.x - 2.5f, game.activeBullets.get(j).position.y + 0.5f);
                        Assets.jetpackParticleSideSprite.draw(batch);
                    } else if (game.activeBullets.get(j).phase == 2) {
                        Assets.jetpackParticleMidSprite.setPosition(game.activeBullets.get(j).position.x - 2.5f, game.activeBullets.get(j).position.y + 0.5f);
                        Assets.jetpackParticleMidSprite.draw(batch);
                    } else if (game.activeBullets.get(j).phase == 3) {
                        Assets.jetpackParticleRightSprite.setPosition(game.activeBullets.get(j).position.x - 2.5f, game.activeBullets.get(j).position.y + 0.5f);
                        Assets.jetpackParticleRightSprite.draw(batch);
                    }
                }
            } else {
                // Leftover shots are drawn by the hero's current weapon, using the same effects as
                // shot types 0 to 4. Weapons outside 0 to 4 draw nothing. Example: weapon 2 draws
                // the laser strip at hero x and removes the shot on its last frame.
                switch (game.hero.weapon) {
                    case 0:
                        strip = (AtlasSprite) Assets.shotgunParticleAnimation.getKeyFrame(1);
                        strip.setPosition(0.5f + game.hero.position.x, game.activeBullets.get(j).position.y);
                        strip.draw(batch);
                        if (strip == Assets.shotgunParticleFrames[Assets.shotgunParticleFrames.length - 1]) {
                            game.activeBullets.remove(j);
                            Assets.shotgunParticleAnimation.stateTime = 0;
                            Assets.shotgunParticleAnimation.frameIndex = 0;
                        }
                        break;
                    case 1:
                        Assets.badhogBulletSprite.setPosition(game.activeBullets.get(j).position.x,
                                game.activeBullets.get(j).position.y);
                        Assets.badhogBulletSprite.draw(batch);
                        strip = (AtlasSprite) Assets.badhogFlameAnimation.getKeyFrame(0);
                        strip.setPosition(game.activeBullets.get(j).position.x,
                                game.activeBullets.get(j).position.y);
                        strip.draw(batch);
                        break;
                    case 2:
                        strip = (AtlasSprite) Assets.laserGunParticleAnimation.getKeyFrame(1);
                        strip.setPosition(game.hero.position.x,
                                game.activeBullets.get(j).position.y);
                        strip.draw(batch);
                        if (strip == Assets.laserGunParticleFrames[Assets.laserGunParticleFrames.length - 1]) {
                            game.activeBullets.remove(j);
                            Assets.laserGunParticleAnimation.stateTime = 0;
                            Assets.laserGunParticleAnimation.frameIndex = 0;
                        }
                        break;
                    case 3:
                        Assets.rifleEffectSprite.setPosition(game.activeBullets.get(j).position.x - Assets.rifleEffectSprite.getWidth() / 2.0f,
                                game.activeBullets.get(j).position.y - Assets.rifleEffectSprite.getHeight() / 2.0f);
                        Assets.rifleEffectSprite.draw(batch);
                        break;
                    case 4:
                        strip = (AtlasSprite) Assets.venomParticleAnimation.getKeyFrame(1);
                        strip.setPosition(game.hero.position.x + 0.4f,
                                game.activeBullets.get(j).position.y);
                        strip.draw(batch);
                        if (strip == Assets.venomParticleFrames[8]) {
                            game.activeBullets.remove(j);
                            Assets.venomParticleAnimation.stateTime = 0;
                            Assets.venomParticleAnimation.frameIndex = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Trap items are drawn here: above bullets and below falling items, bosses and coins.
        renderEffects();

        // Power-ups draw only while their hits value is 1. Any other value hides them without
        // removing them from the list.
        for (int j = 0; j < game.stage.activePowerUps.size(); j++) {
            switch (game.stage.activePowerUps.get(j).hits) {
                case 1:
                    // The bullet box and the arrow box are matched by sprite identity and drawn at
                    // position; every other power-up sprite is drawn at its anchor. Example: a
                    // power-up with anchor (12, 3) and position (12, 5) shows at y 3 unless it
                    // carries one of those two sprites.
                    if (game.stage.activePowerUps.get(j).sprite == Assets.bulletBoxSprite) {
                        game.stage.activePowerUps.get(j).sprite.setPosition(game.stage.activePowerUps.get(j).position.x,
                                game.stage.activePowerUps.get(j).position.y);
                        game.stage.activePowerUps.get(j).sprite.draw(batch);
                    } else if (game.stage.activePowerUps.get(j).sprite == Assets.surpriseBoxArrowSprite) {
                        game.stage.activePowerUps.get(j).sprite.setPosition(game.stage.activePowerUps.get(j).position.x,
                                game.stage.activePowerUps.get(j).position.y);
                        game.stage.activePowerUps.get(j).sprite.draw(batch);
                    } else {
                        game.stage.activePowerUps.get(j).sprite.setPosition(game.stage.activePowerUps.get(j).anchor.x,
                                game.stage.activePowerUps.get(j).anchor.y);
                        game.stage.activePowerUps.get(j).sprite.draw(batch);
                    }
                    break;
                default:
                    break;
            }
        }
        // Each boss is handled twice: first by type, for the spinner, then by phase, for its
        // animation.
        AtlasSprite strip;
        for (int j = 0; j < game.stage.bosses.size(); j++) {
            // Only target 5 has a case in this switch. Bosses with other target values go straight
            // to the phase switch below.
            switch (game.stage.bosses.get(j).target) {
                case 5:
                    // The spinner follows the first active fireball, not the boss, and is
                    // skipped when there are no fireballs. It is drawn once per type 5 boss, so
                    // its rotation grows by 10 degrees for each one per frame.
                    if (game.activeFireballs.size() > 0) {
                        Assets.bossFireParticleSprite.setPosition(game.activeFireballs.get(0).position.x - Assets.bossFireParticleSprite.getWidth() / 2,
                                game.activeFireballs.get(0).position.y - Assets.bossFireParticleSprite.getHeight() / 2);
                        Assets.bossFireParticleSprite.setOrigin(Assets.bossFireParticleSprite.getWidth() / 2, Assets.bossFireParticleSprite.getHeight() / 2);
                        Assets.bossFireParticleSprite.rotate(10);
                        Assets.bossFireParticleSprite.draw(batch);
                    }
                    break;
                default:
                    break;
            }
            // Phases run 6 -> 2 -> 5. The blast ends on bloodFrames[7] and moves to phase 2. The
            // impact ends on bossHeadHitFrames[4] and moves to phase 5, also setting type 5. Phase 5 is
            // a still image that stays until something else changes it.
            switch (game.stage.bosses.get(j).lives) {
                case 2:
                    // In phases 2, 5 and 6 the looping flame is drawn first, 0.3 below the boss's
                    // position, so the head or body image that follows covers it.
                    strip = (AtlasSprite) Assets.bossFlameAnimation.getKeyFrame(0);
                    strip.setPosition(game.stage.bosses.get(j).position.x,
                            game.stage.bosses.get(j).position.y - 0.3f);
                    strip.draw(batch);
                    // getKeyFrame(1) here, unlike the flame's getKeyFrame(0). The one-shot animations
                    // in this class all use 1, and the looping ones mostly use 0.
                    strip = (AtlasSprite) Assets.bossHeadHitAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.bosses.get(j).position.x,
                            game.stage.bosses.get(j).position.y);
                    strip.draw(batch);
                    // Fixed index 4 ends the head-hit animation. Setting target to 5 as well turns
                    // on the fireball spinner for this boss from the next frame, and the reset
                    // lets a later hit start from frame 0.
                    if (strip == Assets.bossHeadHitFrames[4]) {
                        game.stage.bosses.get(j).lives = 5;
                        game.stage.bosses.get(j).target = 5;
                        Assets.bossHeadHitAnimation.stateTime = 0;
                        Assets.bossHeadHitAnimation.frameIndex = 0;
                    }
                    break;
                case 5:
                    strip = (AtlasSprite) Assets.bossFlameAnimation.getKeyFrame(0);
                    strip.setPosition(game.stage.bosses.get(j).position.x,
                            game.stage.bosses.get(j).position.y - 0.3f);
                    strip.draw(batch);
                    // Phase 5 is the still body over the flame. Nothing in this case moves the
                    // boss to another phase.
                    Assets.bossStillSprite.setPosition(game.stage.bosses.get(j).position.x,
                            game.stage.bosses.get(j).position.y);
                    Assets.bossStillSprite.draw(batch);
                    break;
                case 6:
                    strip = (AtlasSprite) Assets.bossFlameAnimation.getKeyFrame(0);
                    strip.setPosition(game.stage.bosses.get(j).position.x,
                            game.stage.bosses.get(j).position.y - 0.3f);
                    strip.draw(batch);
                    // Phase 6 puts the scary head over the flame and the blood burst on top, 1
                    // left and 2 down from the boss.
                    strip = (AtlasSprite) Assets.bossScaryAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.bosses.get(j).position.x,
                            game.stage.bosses.get(j).position.y);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.bloodAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.bosses.get(j).position.x - 1.0f,
                            game.stage.bosses.get(j).position.y - 2.0f);
                    strip.draw(batch);
                    // The blood and scary animations are reset together, so a boss that enters
                    // phase 6 later starts both from frame 0 in step.
                    if (strip == Assets.bloodFrames[7]) {
                        game.stage.bosses.get(j).lives = 2;
                        Assets.bloodAnimation.stateTime = 0;
                        Assets.bloodAnimation.frameIndex = 0;
                        Assets.bossScaryAnimation.stateTime = 0;
                        Assets.bossScaryAnimation.frameIndex = 0;
                    }
                    break;
                default:
                    break;
            }
        }
        // Formation coins are drawn by their lower-left corner at position2 and are not removed in
        // this loop.
        for (int j = 0; j < game.stage.formationCells.size(); j++) {
            Coin coin = game.stage.formationCells.get(j);
            // The size is set again on every coin because all coins share coinFrames[0].
            Assets.coinFrames[0].setSize(CoinSet.coinSpacing, CoinSet.coinSpacing);
            Assets.coinFrames[0].setPosition(coin.position2.x, coin.position2.y);
            Assets.coinFrames[0].draw(batch);
        }
        // Each collected coin restarts the shared coinEffect, moves it to the coin, draws it once
        // and then leaves the list. remove(j--) keeps the next coin, now shifted into slot j, from
        // being passed over. Example: with two coins, both are handled in one pass and the list is
        // empty afterwards.
        for (int j = 0; j < game.stage.collectedCoins.size(); j++) {
            game.coinEffect.start();
            Coin coin = game.stage.collectedCoins.get(j);
            game.coinEffect.setPosition(coin.position2.x, coin.position2.y);
            game.coinEffect.draw(batch, Gdx.graphics.getDeltaTime());
            game.stage.collectedCoins.remove(j--);
        }
        // Rain shows only on the swamp background while isStarted is false. On the swamp with
        // isStarted true, neither branch runs, so the music keeps whatever state it had.
        if (game.stage.currentBackground == game.stage.swampBackground && !game.isStarted) {
            // Checking isPlaying stops play() from being called again on every frame. With sound
            // off, the music is not started here.
            if (Settings.soundEnabled && !Assets.rainMusic.isPlaying()) {
                Assets.rainMusic.play();
            }
            // The emitter sits at the hero's x and at y 12, the top of the default 12-unit view,
            // so rain falls through the visible area as the hero moves.
            rainEffect.setPosition(game.hero.position.x, 12.0f);
            rainEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }else if (game.stage.currentBackground != game.stage.swampBackground) {
            // Leaving the swamp stops the music if it is playing, whatever the sound setting.
            if (Assets.rainMusic.isPlaying()) {
                Assets.rainMusic.stop();
            }
        }
        // The batch ends before the shape renderer. Both began in this method, so render() leaves
        // neither open for renderPlayer().
        batch.end();
        shapeRenderer.end();
    }

    /**
     * Draws trap items by variant. The one-shot variants (4 to 7, 9, 12 to 14) reset their shared
     * animation and remove that trap from the list when their last frame appears.
     */
    private void renderEffects() {
        // Trap items are keyed by hits. Removal uses remove(j--), so the trap shifted into slot j
        // is still drawn in this pass.
        for (int j = 0; j < game.stage.obstacles.size(); j++) {
            switch (game.stage.obstacles.get(j).hits) {
                // hits 1, hits 10 and any code without a case draw the trap's own sprite at its
                // lower-left position.
                case 1:
                    game.stage.obstacles.get(j).sprite.setPosition(game.stage.obstacles.get(j).position.x,
                            game.stage.obstacles.get(j).position.y);
                    game.stage.obstacles.get(j).sprite.draw(batch);
                    break;
                case 2:
                    // Every hits 2 trap shows the same frame of the shared spike animation.
                    AtlasSprite strip = (AtlasSprite) Assets.spikeAnimation.getKeyFrame(0);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    break;
                case 3:
                    // The collide effect uses getKeyFrame(1) like the one-shot effects, but there
                    // is no end check for it in this method, so the trap is not removed here.
                    strip = (AtlasSprite) Assets.collideEffectAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    break;
                case 4:
                    strip = (AtlasSprite) Assets.stoneDamageAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x,
                            game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    // Ends on the last stone damage frame object: the shared animation goes back
                    // to frame 0 for the next trap, and this trap leaves the list. Two hits 4
                    // traps present at once show the same shared frame.
                    if (strip == Assets.stoneDamageFrames[Assets.stoneDamageFrames.length - 1]) {
                        Assets.stoneDamageAnimation.stateTime = 0;
                        Assets.stoneDamageAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 5:
                    strip = (AtlasSprite) Assets.fenceDamageAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.fenceDamageFrames[Assets.fenceDamageFrames.length - 1]) {
                        Assets.fenceDamageAnimation.stateTime = 0;
                        Assets.fenceDamageAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 6:
                    strip = (AtlasSprite) Assets.spikeDamageAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.spikeDamageFrames[Assets.spikeDamageFrames.length - 1]) {
                        Assets.spikeDamageAnimation.stateTime = 0;
                        Assets.spikeDamageAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 7:
                    strip = (AtlasSprite) Assets.pyramidStoneDamageAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.pyramidStoneDamageFrames[Assets.pyramidStoneDamageFrames.length - 1]) {
                        Assets.pyramidStoneDamageAnimation.stateTime = 0;
                        Assets.pyramidStoneDamageAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 9:
                    strip = (AtlasSprite) Assets.volcanoStoneAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.volcanoStoneFrames[Assets.volcanoStoneFrames.length - 1]) {
                        Assets.volcanoStoneAnimation.stateTime = 0;
                        Assets.volcanoStoneAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 10:
                    game.stage.obstacles.get(j).sprite.setPosition(game.stage.obstacles.get(j).position.x,
                            game.stage.obstacles.get(j).position.y);
                    game.stage.obstacles.get(j).sprite.draw(batch);
                    break;
                // The aerial animation is picked by which aerial frame array's first sprite the item
                // carries. It spins around its centre using the shared rotationAngle. Sprites
                // matching none of the three draw nothing.
                case 11:
                    if (game.stage.obstacles.get(j).sprite == Assets.aerialObstacleFrames[0]) {
                        strip = (AtlasSprite) Assets.aerialObstacleAnimation.getKeyFrame(0);
                        // The origin is set on the frame just fetched, so the spin is centred on
                        // whichever frame is showing.
                        strip.setOrigin(strip.getWidth() / 2, strip.getHeight() / 2);
                        // rotationAngle is a field, not a local, so each aerial trap drawn adds 2
                        // before using it. The second aerial trap drawn in a frame is turned 2
                        // degrees further than the first.
                        rotationAngle += 2;
                        strip.setRotation(rotationAngle);
                        strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                        strip.draw(batch);
                    } else if (game.stage.obstacles.get(j).sprite == Assets.aerialObstacleGreenFrames[0]) {
                        strip = (AtlasSprite) Assets.aerialObstacleGreenAnimation.getKeyFrame(0);
                        strip.setOrigin(strip.getWidth() / 2, strip.getHeight() / 2);
                        rotationAngle += 2;
                        strip.setRotation(rotationAngle);
                        strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                        strip.draw(batch);
                    } else if (game.stage.obstacles.get(j).sprite == Assets.aerialObstacleYellowFrames[0]) {
                        strip = (AtlasSprite) Assets.aerialObstacleYellowAnimation.getKeyFrame(0);
                        strip.setOrigin(strip.getWidth() / 2, strip.getHeight() / 2);
                        rotationAngle += 2;
                        strip.setRotation(rotationAngle);
                        strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                        strip.draw(batch);
                    }
                    break;
                case 12:
                    strip = (AtlasSprite) Assets.volcanoFenceAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    // Volcano fence, swamp stone and swamp fence follow the same end-and-remove
                    // pattern as the damage effects above.
                    if (strip == Assets.volcanoFenceFrames[Assets.volcanoFenceFrames.length - 1]) {
                        Assets.volcanoFenceAnimation.stateTime = 0;
                        Assets.volcanoFenceAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 13:
                    strip = (AtlasSprite) Assets.swampStoneAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.swampStoneFrames[Assets.swampStoneFrames.length - 1]) {
                        Assets.swampStoneAnimation.stateTime = 0;
                        Assets.swampStoneAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                case 14:
                    strip = (AtlasSprite) Assets.swampFenceAnimation.getKeyFrame(1);
                    strip.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.swampFenceFrames[Assets.swampFenceFrames.length - 1]) {
                        Assets.swampFenceAnimation.stateTime = 0;
                        Assets.swampFenceAnimation.frameIndex = 0;
                        game.stage.obstacles.remove(j--);
                    }
                    break;
                default:
                    game.stage.obstacles.get(j).sprite.setPosition(game.stage.obstacles.get(j).position.x, game.stage.obstacles.get(j).position.y);
                    game.stage.obstacles.get(j).sprite.draw(batch);
                    break;
            }
        }
    }

    /**
     * Draws the hero in a separate batch pass, so call it after render() or the world will cover
     * the hero. The pose is chosen by hero.state and then by the hero's flags. Levels 9, 10, 12
     * and 24 also change hero.state, targetY, landed and gravity as their animations finish or
     * time passes.
     */
    public final void renderPlayer() {
        // The camera is not moved here and keeps the position render() gave it; update() rebuilds
        // camera.combined before it is set on the batch.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Opens a second batch pass, separate from render()'s. It is closed at the end of the
        // method whatever the state.
        batch.begin();
        AtlasSprite strip;
        AtlasSprite gunHandSprite;
        // Weapon values 1 to 4 in hero.weapon pick a gun hand sprite; 0 and any other value use the default.
        if (game.hero.weapon == 1) {
            gunHandSprite = Assets.badhogSprite;
        } else if (game.hero.weapon == 2) {
            gunHandSprite = Assets.laserSprite;
        }else if (game.hero.weapon == 3) {
            gunHandSprite = Assets.rifleSprite;
        }else if (game.hero.weapon == 4) {
            gunHandSprite = Assets.venomSprite;
        } else {
            gunHandSprite = Assets.shotgunSprite;
        }
        // hero.state picks the pose. Within a state the mode flags are tested in a fixed order,
        // and the first flag that is set wins.
        switch (game.hero.state) {
            case 1:
                // State 1 tests bikeMode, then jetpackMode, droidMode and cybrogMode, then falls
                // back to the plain hero. Example: with both bikeMode and droidMode set, only the
                // bike is drawn.
                if (game.hero.bikeMode) {
                    // The back wheel pivots near its centre: half the region size in pixels, with
                    // 0 and 2 added, divided by 40. getRegionWidth() returns an int, so the
                    // halving is integer division. Example: a region of 81 by 60 gives (40 + 0) /
                    // 40 = 1.0 and (30 + 2) / 40 = 0.8.
                    Assets.bikeBackWheelSprite.setOrigin((float) ((Assets.bikeBackWheelSprite.getRegionWidth() / 2) + 0) /
                            40.0f,
                            (float) ((Assets.bikeBackWheelSprite.getRegionHeight() / 2) + 2) /
                            40.0f);
                    // rotate adds to the current angle, so the wheel turns another 40 degrees
                    // clockwise on every frame it is drawn while shooting.
                    Assets.bikeBackWheelSprite.rotate(-40);
                    // Back wheel, body, front wheel and flame are drawn in that order, so the body
                    // covers the back wheel and the front wheel sits over the body. The wheels and
                    // body share the anchor hero x minus 1.
                    Assets.bikeBackWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeBackWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeRideAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    // The front wheel's sprite shares the body's anchor, so its pivot is pushed
                    // 112 pixels right and 4 up before dividing by 40. Example: a 40 by 40 region
                    // gives ((20 + 112) / 40, (20 + 4) / 40) = (3.3, 0.6).
                    Assets.bikeFrontWheelSprite.setOrigin(
                            (float) ((Assets.bikeFrontWheelSprite.getRegionWidth() / 2) + 112) /
                                    40.0f,
                            (float) ((Assets.bikeFrontWheelSprite.getRegionHeight() / 2) + 4) /
                                    40.0f);
                    Assets.bikeFrontWheelSprite.rotate(-40);
                    Assets.bikeFrontWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeFrontWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeFlameAnimation.getKeyFrame(0);
                    // The flame is placed above the hero, at the hero's y plus its own height plus
                    // 0.2, and shifted 0.9 left of centre.
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f
                            - 1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.jetpackMode) {
                    // The jetpack walk is drawn 1 left and 1 below the hero's position, by its
                    // lower-left corner.
                    strip = (AtlasSprite) Assets.jetpackWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 1f);
                    strip.draw(batch);
                } else if (game.hero.droidMode) {
                    // The droid's bottom goes 0.8875 below the hero's y (0.6875 plus 0.2), centred
                    // on x, and the smoke is drawn over it at the same spot.
                    strip = (AtlasSprite) Assets.droidWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.droidSmokeAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.cybrogMode) {
                    strip = (AtlasSprite) Assets.armouredGunWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else {
                    strip = (AtlasSprite) Assets.heroWalkAnimation.getKeyFrame(0);
                    // Idle body and gun hand are centred on heroWalkFrames[3]'s size, not on the current
                    // frame's, so frames of different sizes stay lined up.
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    // The gun hand uses the same anchor as the body, so the two overlap as one
                    // figure.
                    gunHandSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    gunHandSprite.draw(batch);
                    // Only the plain hero gets the shield in state 1; the vehicle and suit
                    // branches above do not draw it.
                    if (game.hero.shieldMode) {
                        AtlasSprite shieldFrame = (AtlasSprite) Assets.shieldAnimation.getKeyFrame(0);
                        shieldFrame.setPosition(game.hero.position.x - shieldFrame.getWidth() / 2 - 0.6f,
                                game.hero.position.y - shieldFrame.getHeight() / 2 + 0.5f);
                        shieldFrame.draw(batch);
                    }

                }
                break;
            case 2:
                // State 2 tests cybrogMode before droidMode, the reverse of state 1. With both
                // flags set, a jumping hero shows the armoured jump but a state 1 hero shows the
                // droid.
                if (game.hero.bikeMode) {
                    strip = (AtlasSprite) Assets.bikeJumpAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    // Jump wheels use their own sprites and offsets, +10 and +0 for the back and
                    // +116 and +38 for the front, then the same division by 40.
                    Assets.bikeBackJumpWheelSprite.setOrigin(
                            (float) ((Assets.bikeBackJumpWheelSprite.getRegionWidth() / 2) + 10) /
                                    40.0f,
                            (float) ((Assets.bikeBackJumpWheelSprite.getRegionHeight() / 2) + 0) /
                                    40.0f);
                    // Level 2 wheels turn 20 degrees per frame, half the step used in level 1.
                    Assets.bikeBackJumpWheelSprite.rotate(-20);
                    Assets.bikeBackJumpWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeBackJumpWheelSprite.draw(batch);
                    Assets.bikeFrontJumpWheelSprite.setOrigin(
                            (float) ((Assets.bikeFrontJumpWheelSprite.getRegionWidth() / 2) + 116) /
                                    40.0f,
                            (float) ((Assets.bikeFrontJumpWheelSprite.getRegionHeight() / 2) + 38) /
                                    40.0f);
                    Assets.bikeFrontJumpWheelSprite.rotate(-20);
                    Assets.bikeFrontJumpWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeFrontJumpWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeFlameAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                            1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.jetpackMode) {
                    // The jetpack body and its flame share one anchor 6 below the hero in state 2;
                    // state 13 uses 3 below.
                    Assets.heroJetpackSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 6f);
                    Assets.heroJetpackSprite.draw(batch);
                    strip = (AtlasSprite) Assets.jetpackFlameFireAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 6f);
                    strip.draw(batch);
                } else if (game.hero.cybrogMode) {
                    // The armoured jump uses getKeyFrame(1), while the droid jump and the bike
                    // jump use getKeyFrame(0).
                    strip = (AtlasSprite) Assets.armouredGunJumpAnimation.getKeyFrame(1);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else if (game.hero.droidMode) {
                    strip = (AtlasSprite) Assets.droidJumpAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f);
                    strip.draw(batch);
                } else {
                    // The plain jump is centred on the current frame's own size, unlike the
                    // walking pose, which uses heroWalkFrames[3].
                    strip = (AtlasSprite) Assets.heroJumpAnimation.getKeyFrame(1);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                    // The gun hand is drawn only for jump frame indices 0 to 4, all at the same
                    // offset. Higher indices leave the gun hand out.
                    switch (Assets.heroJumpAnimation.frameIndex) {
                        case 0:
                            gunHandSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            gunHandSprite.draw(batch);
                            break;
                        case 1:
                            gunHandSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            gunHandSprite.draw(batch);
                            break;
                        case 2:
                            gunHandSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            gunHandSprite.draw(batch);
                            break;
                        case 3:
                            gunHandSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            gunHandSprite.draw(batch);
                            break;
                        case 4:
                            gunHandSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            gunHandSprite.draw(batch);
                            break;
                        default:
                            break;
                    }
                    if (game.hero.shieldMode) {
                        AtlasSprite shieldFrame = (AtlasSprite) Assets.shieldAnimation.getKeyFrame(0);
                        shieldFrame.setPosition(game.hero.position.x - shieldFrame.getWidth() / 2 - 0.6f
                                , game.hero.position.y - shieldFrame.getHeight() / 2 + 0.5f);
                        shieldFrame.draw(batch);
                    }
                }
                break;
            case 3:
                // Set by level 9 once the back death has played. Until then, level 3 draws the
                // front death pose.
                if (landed) {
                    // The final back death frame is centred on the hero's x at the saved targetY.
                    // The soul and wing float at the hero's live position, 0.5 left of centre.
                    Assets.heroDeathBackFrames[Assets.heroDeathBackFrames.length - 1].setPosition(
                            game.hero.position.x - Assets.heroDeathBackFrames[Assets.heroDeathBackFrames.length - 1].getWidth() / 2,
                            targetY);
                    Assets.heroDeathBackFrames[Assets.heroDeathBackFrames.length - 1].draw(batch);
                    strip = (AtlasSprite) Assets.soulAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.5f,
                            game.hero.position.y);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.wingAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.5f,
                            game.hero.position.y);
                    strip.draw(batch);
                } else {
                    // While invincible the body follows hero.groundY; otherwise it stays at
                    // targetY.
                    if (game.hero.invincible) {
                        Assets.heroDeathFrontFrames[Assets.heroDeathFrontFrames.length - 1].setPosition(game.hero.position.x, game.hero.groundY);
                        Assets.heroDeathFrontFrames[Assets.heroDeathFrontFrames.length - 1].draw(batch);
                        strip = (AtlasSprite) Assets.soulAnimation.getKeyFrame(0);
                        // In both front death branches the soul and wing start 1.5 right of the
                        // hero's x, placed by their lower-left corner.
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                        strip = (AtlasSprite) Assets.wingAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                    } else {
                        Assets.heroDeathFrontFrames[Assets.heroDeathFrontFrames.length - 1].setPosition(game.hero.position.x, targetY);
                        Assets.heroDeathFrontFrames[Assets.heroDeathFrontFrames.length - 1].draw(batch);
                        strip = (AtlasSprite) Assets.soulAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                        strip = (AtlasSprite) Assets.wingAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                    }
                }
                break;
            // State 4 tests droidMode, cybrogMode and dead first. Then, if knockedBack is false,
            // weapons 0 to 4 each get their own hit sprite. Example: weapon 2 with knockedBack
            // false draws heroHit2Sprite, while the same weapon with knockedBack true falls to the
            // last branch.
            case 4:
                if (game.hero.droidMode) {
                    strip = (AtlasSprite) Assets.droidWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.cybrogMode) {
                    strip = (AtlasSprite) Assets.armouredGunWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else if (game.hero.dead) {
                    // A dead hero in state 4 shows the electric hit, centred on the current frame,
                    // and gets no weapon sprite.
                    strip = (AtlasSprite) Assets.heroElectricHitAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else if (game.hero.weapon == 1 && !game.knockedBack) {
                    Assets.heroHit1Sprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.heroHit1Sprite.draw(batch);
                } else if (game.hero.weapon == 2 && !game.knockedBack) {
                    Assets.heroHit2Sprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.heroHit2Sprite.draw(batch);
                } else if (game.hero.weapon == 3 && !game.knockedBack) {
                    Assets.heroHit3Sprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.heroHit3Sprite.draw(batch);
                } else if (game.hero.weapon == 4 && !game.knockedBack) {
                    Assets.heroHit4Sprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.heroHit4Sprite.draw(batch);
                } else if (game.hero.weapon == 0 && !game.knockedBack) {
                    Assets.heroHit5Sprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.heroHit5Sprite.draw(batch);
                } else {
                    // Reached when knockedBack is set or the weapon is outside 0 to 4. Jump frame
                    // 0 is centred on itself, with the gun hand at its left edge and 0.6 below the
                    // hero's y.
                    Assets.heroJumpFrames[0].setPosition(game.hero.position.x - Assets.heroJumpFrames[0].getWidth() / 2,
                            game.hero.position.y - Assets.heroJumpFrames[0].getHeight() / 2);
                    Assets.heroJumpFrames[0].draw(batch);
                    gunHandSprite.setPosition(game.hero.position.x - Assets.heroJumpFrames[0].getWidth() / 2,
                            game.hero.position.y - 0.6f);
                    gunHandSprite.draw(batch);
                }
                break;
            case 5:
                if (game.hero.shieldMode) {
                    // The recoil body matches coins 1 to 4 to badhog, laser, rifle and venom; any other
                    // count uses the shotgun one. The whole pose is shifted 0.2 left and 0.4 up from the
                    // idle-centred spot.
                    if (game.hero.weapon == 1) {
                        // All five shield branches in state 5 draw the same recoil walk frame;
                        // only the weapon overlay differs.
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.recoilBadhogSprite.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        Assets.recoilBadhogSprite.draw(batch);
                    }else if (game.hero.weapon == 2) {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.recoilLaserSprite.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        Assets.recoilLaserSprite.draw(batch);
                    }else if (game.hero.weapon == 3) {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.recoilRifleSprite.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        Assets.recoilRifleSprite.draw(batch);
                    }else if (game.hero.weapon == 4) {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.recoilVenomSprite.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        Assets.recoilVenomSprite.draw(batch);
                    } else {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.recoilShotgunSprite.setPosition(game.hero.position.x
                                - (Assets.heroWalkFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.heroWalkFrames[3].getHeight() / 2 + 0.4f);
                        Assets.recoilShotgunSprite.draw(batch);
                    }
                    // The shield is drawn last, over the recoil body and weapon.
                    strip = (AtlasSprite) Assets.shieldAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.6f
                            , game.hero.position.y - strip.getHeight() / 2 + 0.5f);
                    strip.draw(batch);
                } else {
                    // Without shieldMode, state 5 still draws the shield, but between the body and
                    // the gun hand, so the gun hand covers it.
                    strip = (AtlasSprite) Assets.heroWalkAnimation.getKeyFrame(0);
                    AtlasSprite shieldFrame = (AtlasSprite) Assets.shieldAnimation.getKeyFrame(0);
                    shieldFrame.setPosition(game.hero.position.x - shieldFrame.getWidth() / 2 - 0.6f
                            , game.hero.position.y - shieldFrame.getHeight() / 2 + 0.5f);
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    shieldFrame.draw(batch);
                    // Here the gun hand is centred on its own width and raised so its bottom sits
                    // half its height minus 0.2 above the hero's y. Example: a 1 by 0.8 sprite at
                    // hero (10, 4) is placed at (9.5, 4.2).
                    gunHandSprite.setPosition(game.hero.position.x - gunHandSprite.getWidth() / 2,
                            game.hero.position.y + gunHandSprite.getHeight() / 2 - 0.2f);
                    gunHandSprite.draw(batch);
                }
                break;
            // States 6, 7 and 8 draw the droid, the bike and the armoured walk without checking
            // the mode flags.
            case 6:
                strip = (AtlasSprite) Assets.droidWalkAnimation.getKeyFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                        game.hero.position.y - 0.6875f - 0.2f);
                strip.draw(batch);
                strip = (AtlasSprite) Assets.droidSmokeAnimation.getKeyFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                        game.hero.position.y - 0.6875f - 0.2f);
                strip.draw(batch);
                break;
            case 7:
                Assets.bikeBackWheelSprite.setOrigin((float) ((Assets.bikeBackWheelSprite.getRegionWidth() / 2) + 0) /
                        40.0f,
                        (float) ((Assets.bikeBackWheelSprite.getRegionHeight() / 2) + 2) /
                                40.0f);
                Assets.bikeBackWheelSprite.rotate(-40);
                Assets.bikeBackWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                Assets.bikeBackWheelSprite.draw(batch);
                strip = (AtlasSprite) Assets.bikeRideAnimation.getKeyFrame(0);
                strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                strip.draw(batch);
                Assets.bikeFrontWheelSprite.setOrigin(
                        (float) ((Assets.bikeFrontWheelSprite.getRegionWidth() / 2) + 112) /
                                40.0f,
                        (float) ((Assets.bikeFrontWheelSprite.getRegionHeight() / 2) + 4) /
                                40.0f);
                Assets.bikeFrontWheelSprite.rotate(-40);
                Assets.bikeFrontWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                Assets.bikeFrontWheelSprite.draw(batch);
                strip = (AtlasSprite) Assets.bikeFlameAnimation.getKeyFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                        1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                strip.draw(batch);
                break;
            case 8:
                strip = (AtlasSprite) Assets.armouredGunWalkAnimation.getKeyFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                        game.hero.position.y - strip.getHeight() / 2);
                strip.draw(batch);
                break;
            case 9:
                // The frame is fetched before the knockedBack test, so both branches watch the
                // same shared back death animation for its last frame.
                strip = (AtlasSprite) Assets.heroDeathBackAnimation.getKeyFrame(1);
                // Knocked back lands 1.7 below lastHitY; otherwise 1.0 below. When the last death
                // frame shows, this records targetY, marks landed, moves to level 3 and resets the
                // shared death animation.
                if (game.knockedBack) {
                    if (Assets.heroDeathBackFrames[Assets.heroDeathBackFrames.length - 1] == strip) {
                        strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.lastHitY - 1.7f);
                        strip.draw(batch);
                        // Example: lastHitY 4.0 with knockedBack rests the body at 2.3; without
                        // knockedBack it rests at 3.0. State 3 then draws the last back frame at
                        // this targetY.
                        targetY = GameWorld.lastHitY - 1.7f;
                        landed = true;
                        game.hero.state = 3;
                        // Resetting the shared animation lets a later state 9 replay the fall from
                        // frame 0.
                        Assets.heroDeathBackAnimation.frameIndex = 0;
                        Assets.heroDeathBackAnimation.stateTime = 0;
                    } else {
                        strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.lastHitY - 1.7f);
                        strip.draw(batch);
                    }
                } else if (Assets.heroDeathBackFrames[Assets.heroDeathBackFrames.length - 1] == strip) {
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.lastHitY - 1.0f);
                    strip.draw(batch);
                    targetY = GameWorld.lastHitY - 1.0f;
                    landed = true;
                    game.hero.state = 3;
                    Assets.heroDeathBackAnimation.frameIndex = 0;
                    Assets.heroDeathBackAnimation.stateTime = 0;
                } else {
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.lastHitY - 1.0f);
                    strip.draw(batch);
                }
                break;
            case 10:
                strip = (AtlasSprite) Assets.heroDeathFrontAnimation.getKeyFrame(1);
                // The front death is drawn at the hero's x, by its lower-left corner, with its
                // bottom at the static GameWorld.lastHitY rather than at the hero's y.
                strip.setPosition(game.hero.position.x, GameWorld.lastHitY);
                strip.draw(batch);
                // The death ends when its frame is the same object as its last frame. It then
                // moves to level 3, with the body resting at lastHitY.
                if (strip == Assets.heroDeathFrontFrames[Assets.heroDeathFrontFrames.length - 1]) {
                    // Unlike state 9, this leaves landed untouched and does not reset
                    // heroDeathFrontAnimation. With landed false, state 3 then draws the front
                    // death pose.
                    game.hero.state = 3;
                    targetY = GameWorld.lastHitY;
                }
                break;
            case 12:
                // State 12 tests shieldMode, droidMode and bikeMode in that order. The plain
                // branches further down repeat the shield branch's weapon pairing without drawing
                // the shield.
                if (game.hero.shieldMode) {
                    // In this level, coins 4 pairs with recoilShotgunSprite and every other unlisted count
                    // with recoilVenomSprite. That is the opposite of level 5's pairing.
                    if (game.hero.weapon == 1) {
                        // Unlike state 5, state 12 places the recoil pose exactly on the idle
                        // centre, with no 0.2 and 0.4 shift.
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.recoilBadhogSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        Assets.recoilBadhogSprite.draw(batch);
                    }else if (game.hero.weapon == 2) {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.recoilLaserSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        Assets.recoilLaserSprite.draw(batch);
                    }else if (game.hero.weapon == 3) {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.recoilRifleSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        Assets.recoilRifleSprite.draw(batch);
                    }else if (game.hero.weapon == 4) {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.recoilShotgunSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        Assets.recoilShotgunSprite.draw(batch);
                    }
                    else {
                        strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.recoilVenomSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                        Assets.recoilVenomSprite.draw(batch);
                    }
                    strip = (AtlasSprite) Assets.shieldAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.6f
                            , game.hero.position.y - strip.getHeight() / 2 + 0.5f);
                    strip.draw(batch);
                } else if (game.hero.droidMode) {
                    strip = (AtlasSprite) Assets.droidWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.droidSmokeAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.bikeMode) {
                    Assets.bikeBackWheelSprite.setOrigin((float) ((Assets.bikeBackWheelSprite.getRegionWidth() / 2) + 0) /
                            40.0f,
                            (float) ((Assets.bikeBackWheelSprite.getRegionHeight() / 2) + 2) /
                                    40.0f);
                    Assets.bikeBackWheelSprite.rotate(-40);
                    Assets.bikeBackWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeBackWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeRideAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    Assets.bikeFrontWheelSprite.setOrigin(
                            (float) ((Assets.bikeFrontWheelSprite.getRegionWidth() / 2) + 112) /
                                    40.0f,
                            (float) ((Assets.bikeFrontWheelSprite.getRegionHeight() / 2) + 4) /
                                    40.0f);
                    Assets.bikeFrontWheelSprite.rotate(-40);
                    Assets.bikeFrontWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeFrontWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeFlameAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                            1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.weapon == 1) {
                    strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.recoilBadhogSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.recoilBadhogSprite.draw(batch);
                }else if (game.hero.weapon == 2) {
                    strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.recoilLaserSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.recoilLaserSprite.draw(batch);
                }else if (game.hero.weapon == 3) {
                    strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.recoilRifleSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.recoilRifleSprite.draw(batch);
                }else if (game.hero.weapon == 4) {
                    strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.recoilShotgunSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.recoilShotgunSprite.draw(batch);
                }
                else {
                    strip = (AtlasSprite) Assets.recoilWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.recoilVenomSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    Assets.recoilVenomSprite.draw(batch);
                }
                // stay in this state for 100 ms after the last event
                if (System.currentTimeMillis() - game.lastEventMillis > 100) {
                    // Clearing cameraShifted lets render() lift the camera again the next time it
                    // sees state 12.
                    cameraShifted = false;
                    if (game.hero.facingLeft) {
                        // gravity is a static on GameWorld, so this sets it for the whole world,
                        // not only for the hero.
                        GameWorld.gravity.set(0.0f, -85.0f);
                        game.hero.velocity.x = Player.runSpeed;
                        game.hero.velocity.y = 30;
                    } else {
                        game.hero.state = 1;
                    }
                } else {
                    game.hero.state = 12;
                }
                break;
            case 13:
                // State 13 draws the jetpack body and its flame 3 below the hero, with no mode
                // checks.
                Assets.heroJetpackSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 3f);
                Assets.heroJetpackSprite.draw(batch);
                strip = (AtlasSprite) Assets.jetpackFlameFireAnimation.getKeyFrame(0);
                strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 3f);
                strip.draw(batch);
                break;
            case 15:
                // State 15 tests bikeMode, droidMode and cybrogMode, then the plain hero. Its bike
                // drawing, wheels included, matches states 1, 7 and 12.
                if (game.hero.bikeMode) {
                    Assets.bikeBackWheelSprite.setOrigin((float) ((Assets.bikeBackWheelSprite.getRegionWidth() / 2) + 0) /
                            40.0f,
                            (float) ((Assets.bikeBackWheelSprite.getRegionHeight() / 2) + 2) /
                                    40.0f);
                    Assets.bikeBackWheelSprite.rotate(-40);
                    Assets.bikeBackWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeBackWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeRideAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    Assets.bikeFrontWheelSprite.setOrigin(
                            (float) ((Assets.bikeFrontWheelSprite.getRegionWidth() / 2) + 112) /
                                    40.0f,
                            (float) ((Assets.bikeFrontWheelSprite.getRegionHeight() / 2) + 4) /
                                    40.0f);
                    Assets.bikeFrontWheelSprite.rotate(-40);
                    Assets.bikeFrontWheelSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.bikeFrontWheelSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bikeFlameAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                            1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.droidMode) {
                    strip = (AtlasSprite) Assets.droidWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.droidSmokeAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.cybrogMode) {
                    strip = (AtlasSprite) Assets.armouredGunWalkAnimation.getKeyFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else {
                    // Level 15's idle body uses heroWalkFrames[0], but its gun hand is placed by
                    // heroWalkFrames[3]'s size.
                    Assets.heroWalkFrames[0].setPosition(game.hero.position.x - Assets.heroWalkFrames[0].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[0].getHeight() / 2);
                    Assets.heroWalkFrames[0].draw(batch);
                    gunHandSprite.setPosition(game.hero.position.x - Assets.heroWalkFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.heroWalkFrames[3].getHeight() / 2);
                    gunHandSprite.draw(batch);
                    if (game.hero.shieldMode) {
                        AtlasSprite shieldFrame = (AtlasSprite) Assets.shieldAnimation.getKeyFrame(0);
                        shieldFrame.setPosition(game.hero.position.x - shieldFrame.getWidth() / 2 - 0.6f
                                , game.hero.position.y - shieldFrame.getHeight() / 2 + 0.5f);
                        shieldFrame.draw(batch);
                    }
                }
                break;
            case 23:
                // State 23 plays the front death 1.5 right of the hero. Nothing here checks for
                // its last frame or changes state.
                strip = (AtlasSprite) Assets.heroDeathFrontAnimation.getKeyFrame(1);
                strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                strip.draw(batch);
                break;
            case 24:
                strip = (AtlasSprite) Assets.heroDeathFrontAnimation.getKeyFrame(1);
                // Like level 10, but the body rests 1.3 below the hero's current y rather than
                // at the floor.
                if (strip == Assets.heroDeathFrontFrames[Assets.heroDeathFrontFrames.length - 1]) {
                    game.hero.state = 3;
                    // Example: hero y 5.0 gives targetY 3.7, which state 3 uses for the resting
                    // body when landed and invincible are both false.
                    targetY = game.hero.position.y - 1.3f;
                    strip.setPosition(game.hero.position.x, game.hero.position.y - 1.3f);
                    strip.draw(batch);
                } else {
                    strip.setPosition(game.hero.position.x, game.hero.position.y - 1.3f);
                    strip.draw(batch);
                }
                break;
            // States with no case, such as 0, 11, 14 and 16 to 22, draw no hero this frame, though
            // the batch is still begun and ended.
            default:
                break;
        }
        batch.end();
    }
}
