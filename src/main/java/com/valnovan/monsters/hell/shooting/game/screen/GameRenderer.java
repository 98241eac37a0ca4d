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
 * the game on: they change hero level, obstacle kind, fireball phase, or remove list entries when
 * an animation reaches a certain frame.
 */
public final class GameRenderer {
    /**
     * Shared by every saw trap: each saw drawn in a frame adds 2 degrees, so two saws on screen
     * make both turn 4 degrees per frame.
     */
    private float rotationAngle;
    /**
     * Set when level 12 first lifts the camera by 0.3, so the lift happens once. Level 12 clears
     * it in renderPlayer after 100 ms with no new event.
     */
    public boolean cameraShifted = false;
    /**
     * Y where the landing or shield sprite is drawn in level 3. It is written when the level 9, 10
     * or 24 animations finish.
     */
    public float targetY = 0;
    /**
     * Set by level 9 when the landing animation ends. It makes level 3 draw the landing pose
     * instead of the shield pose. Nothing in this class clears it.
     */
    public boolean landed = false;
    GameWorld game;
    OrthographicCamera camera;
    SpriteBatch batch;
    FPSLogger fpsLogger;
    ShapeRenderer shapeRenderer;
    ParticleEffect rainEffect;

    public GameRenderer(SpriteBatch batch, GameWorld world) {
        this.game = world;
        // The viewport is 20 by 12 world units, not pixels. Centred at (10, 6), the first view
        // spans x 0..20 and y 0..12.
        camera = new OrthographicCamera(20.0f, 12.0f);
        camera.position.set(10.0f, 6.0f, 0);
        this.batch = batch;
        fpsLogger = new FPSLogger();
        shapeRenderer = new ShapeRenderer();
        rainEffect = new ParticleEffect();
        // Uses the shared atlas, so Assets.atlas must be loaded before this renderer is built.
        rainEffect.load(Gdx.files.internal("data/rain"), Assets.atlas);
        rainEffect.start();
    }

    /**
     * Draws everything except the player, in layer order: later draws land on top. It begins and
     * ends its own batch, so it must not be called inside another begin/end pair. Some branches
     * remove entries from game lists and advance state as they draw.
     */
    public final void render() {
        // The camera keeps its centre 7 units ahead of the hero and only moves forward. With the
        // hero at x = 5 the centre becomes 12 and the view spans 2..22, so the hero sits 3 units
        // from the left edge. If the hero moves back, the camera stays where it is.
        if ((float) game.hero.position.x + (float) 7 > camera.position.x) {
            camera.position.x = (float) game.hero.position.x + (float) 7;
            // Each forward scroll puts y back to 6, which also undoes the level 12 lift of 0.3.
            camera.position.y = 6.0f;
        }
        // The one-time upward nudge while the hero is in level 12. The flag stops it from adding
        // 0.3 again on every frame.
        if (game.hero.level == 12 && !cameraShifted) {
            cameraShifted = true;
            camera.position.y += 0.3f;
        }
        // The matrices must be updated before they are handed to the batch and the shape renderer,
        // or this frame would use last frame's camera.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // The stage state advances here, before anything is drawn, so the playing/intro checks
        // below see this frame's state.
        game.stage.state.update(Gdx.graphics.getDeltaTime());
        batch.enableBlending();
        batch.begin();
        // The shape renderer is opened inside the batch's begin/end and closed after batch.end at
        // the bottom; both ends must stay paired.
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Rectangle);
        fpsLogger.log();
        // Queued obstacles are drawn only while playing, and always with the first frame of the
        // shared obstacle animation.
        if (game.stage.state == game.stage.statePlaying) {
            for (int i = 0; i < game.obstacleQueue.size(); i++) {
                AtlasSprite atlassprite5 = (AtlasSprite) Assets.obstacleAnim.getFrame(0);
                atlassprite5.setPosition(game.obstacleQueue.get(i).position.x
                        , game.obstacleQueue.get(i).position.y);
                atlassprite5.draw(batch);
            }
        }
        // The glow sits at a fixed world x of 50 and is skipped once the hero passes x = 80, or
        // when glowAmount is zero or less.
        if (Settings.glowAmount > 0.0f && (float) game.hero.position.x < 80.0f) {
            Assets.glowSprite.setPosition(50.0f, 0);
            Assets.glowSprite.draw(batch);
        }
        // Backdrops are drawn after the glow, so they cover it where they overlap.
        for (int i = 0; i < game.stage.backdrops.size(); i++) {
            game.stage.backdrops.get(i).sprite
                    .setPosition(game.stage.backdrops.get(i).startPosition.x
                            , game.stage.backdrops.get(i).startPosition.y);
            game.stage.backdrops.get(i).sprite.draw(batch);
        }
        // The bound is cached, then refreshed after every drawn obstacle, so changes to the list
        // size during this loop are picked up.
        int numObstacles = game.stage.obstacles.size();
        for (int j = 0; j < numObstacles; j++) {
            // Obstacles are drawn only when x < hero.x + 20. The camera's right edge is hero.x +
            // 17, so this leaves a 3 unit margin past the screen. Obstacles behind the hero still
            // pass the test and are drawn.
            if ((20.0f + (float) game.hero.position.x) > game.stage.obstacles.get(j).position.x) {
                // Each kind picks its sprite; most are centred on position by subtracting half the
                // sprite's size.
                switch (game.stage.obstacles.get(j).kind) {
                    case 1:
                        AtlasSprite atlassprite = (AtlasSprite) Assets.obstacle1Anim.getFrame(0);
                        atlassprite.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite.getHeight() / 2.0f);
                        atlassprite.draw(batch);
                        break;
                    case 2:
                        // Kinds 2, 7, 10 and 14 use the obstacle's own frames object rather than a
                        // shared Assets animation.
                        AtlasSprite atlassprite2 = (AtlasSprite) game.stage.obstacles.get(j).frames.getFrame(1);
                        atlassprite2.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite2.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite2.getHeight() / 2.0f);
                        atlassprite2.draw(batch);
                        break;
                    case 3:
                        AtlasSprite atlassprite3 = (AtlasSprite) Assets.obstacle3Anim.getFrame(0);
                        atlassprite3.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite3.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite3.getHeight() / 2.0f);
                        atlassprite3.draw(batch);
                        break;
                    // Kind 5 plays once. On the second-to-last frame it resets the shared
                    // animation and turns the obstacle into kind 6. Because the animation is
                    // shared, every kind 5 obstacle is reset at the same moment.
                    case 5:
                        AtlasSprite atlassprite10 = (AtlasSprite) Assets.obstacle5Anim.getFrame(1);
                        atlassprite10.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite10.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite10.getHeight() / 2.0f);
                        atlassprite10.draw(batch);
                        // Compared by identity, so obstacle5Frames must hold the same sprite
                        // objects that obstacle5Anim returns.
                        if (atlassprite10 == Assets.obstacle5Frames[Assets.obstacle5Frames.length - 2]) {
                            Assets.obstacle5Anim.frameIndex = 0;
                            Assets.obstacle5Anim.stateTime = 0;
                            game.stage.obstacles.get(j).kind = 6;
                        }
                        break;
                    case 6:
                        AtlasSprite atlassprite11 = (AtlasSprite) Assets.obstacle6Anim.getFrame(0);
                        atlassprite11.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite11.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite11.getHeight() / 2.0f);
                        atlassprite11.draw(batch);
                        break;
                    case 7:
                        AtlasSprite atlassprite12 = (AtlasSprite) game.stage.obstacles.get(j).frames.getFrame(1);
                        atlassprite12.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite12.getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - atlassprite12.getHeight() / 2.0f);
                        atlassprite12.draw(batch);
                        break;
                    // The mine is centred using blastFrames[1]'s size, not the mine sprite's own
                    // size.
                    case 8:
                        Assets.mineSprite.setPosition(game.stage.obstacles.get(j).position.x
                                        - (float) Assets.blastFrames[1].getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - (float) Assets.blastFrames[1].getHeight() / 2.0f);
                        Assets.mineSprite.draw(batch);
                        break;
                    case 9:
                        AtlasSprite atlassprite13 = (AtlasSprite) Assets.obstacle9Anim.getFrame(0);
                        atlassprite13.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite13.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite13.getHeight() / 2.0f);
                        atlassprite13.draw(batch);
                        break;
                    case 10:
                        AtlasSprite atlassprite14 = (AtlasSprite) game.stage.obstacles.get(j).frames.getFrame(1);
                        atlassprite14.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite14.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite14.getHeight() / 2.0f);
                        atlassprite14.draw(batch);
                        break;
                    case 11:
                        AtlasSprite atlassprite15 = (AtlasSprite) Assets.obstacle11Anim.getFrame(0);
                        atlassprite15.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite15.getWidth() / 2.0f
                                , game.stage.obstacles.get(j).position.y
                                        - atlassprite15.getHeight() / 2.0f);
                        atlassprite15.draw(batch);
                        break;
                    // Same one-shot pattern as kind 5: kind 12 becomes kind 13 on the
                    // second-to-last frame.
                    case 12:
                        AtlasSprite atlassprite16 = (AtlasSprite) Assets.obstacle12Anim.getFrame(1);
                        atlassprite16.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite16.getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - atlassprite16.getHeight() / 2.0f);
                        atlassprite16.draw(batch);
                        if (atlassprite16 == Assets.obstacle12Frames[Assets.obstacle12Frames.length - 2]) {
                            Assets.obstacle12Anim.frameIndex = 0;
                            Assets.obstacle12Anim.stateTime = 0;
                            game.stage.obstacles.get(j).kind = 13;
                        }
                        break;
                    case 13:
                        AtlasSprite atlassprite17 = (AtlasSprite) Assets.obstacle13Anim.getFrame(0);
                        atlassprite17.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite17.getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - atlassprite17.getHeight() / 2.0f);
                        atlassprite17.draw(batch);
                        break;
                    case 14:
                        AtlasSprite atlassprite18 = (AtlasSprite) game.stage.obstacles.get(j).frames.getFrame(1);
                        atlassprite18.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite18.getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - atlassprite18.getHeight() / 2.0f);
                        atlassprite18.draw(batch);
                        break;
                    // The spike is centred using blastFrames[1]'s size, like the mine.
                    case 15:
                        Assets.spikeSprite.setPosition(game.stage.obstacles.get(j).position.x
                                        - (float) Assets.blastFrames[1].getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - (float) Assets.blastFrames[1].getHeight() / 2.0f);
                        Assets.spikeSprite.draw(batch);
                        break;
                    case 16:
                        AtlasSprite atlassprite19 = (AtlasSprite) Assets.obstacle16Anim.getFrame(0);
                        atlassprite19.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite19.getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - atlassprite19.getHeight() / 2.0f);
                        atlassprite19.draw(batch);
                        break;
                    case 17:
                        AtlasSprite atlassprite20 = (AtlasSprite) Assets.obstacle17Anim.getFrame(0);
                        atlassprite20.setPosition(game.stage.obstacles.get(j).position.x
                                        - atlassprite20.getWidth() / 2.0f,
                                game.stage.obstacles.get(j).position.y
                                        - atlassprite20.getHeight() / 2.0f);
                        atlassprite20.draw(batch);
                        break;
                    // The lantern image depends on game.isLowered. Its tilt is set to an absolute
                    // 10 degrees each frame, so it does not build up.
                    case 22:
                        if (game.isLowered) {
                            Assets.lanternSprite.setOrigin(Assets.lanternSprite.getWidth() / 2,
                                    Assets.lanternSprite.getHeight() / 2);
                            Assets.lanternSprite.setRotation(10);
                            Assets.lanternSprite.setPosition(game.stage.obstacles.get(j).position.x -
                                            (Assets.lanternSprite.getWidth() / 2),
                                    game.stage.obstacles.get(j).position.y -
                                            (Assets.lanternSprite.getHeight() / 2));
                            Assets.lanternSprite.draw(batch);
                        } else {
                            Assets.lanternSpriteDim.setOrigin(Assets.lanternSpriteDim.getWidth() / 2,
                                    Assets.lanternSpriteDim.getHeight() / 2);
                            Assets.lanternSpriteDim.setRotation(10);
                            Assets.lanternSpriteDim.setPosition(game.stage.obstacles.get(j).position.x -
                                            (Assets.lanternSpriteDim.getWidth() / 2),
                                    game.stage.obstacles.get(j).position.y -
                                            (Assets.lanternSpriteDim.getHeight() / 2));
                            Assets.lanternSpriteDim.draw(batch);
                        }
                        break;
                    // The wind image is picked by game.lastTypeCode; other values draw nothing.
                    // Variants 1 and 3 use setRotation, which holds a fixed 10 degrees. Variants 2
                    // and 4 use rotate, which adds 10 degrees on every drawn frame, so they keep
                    // spinning.
                    case 23:
                        if (game.lastTypeCode == 1) {
                            Assets.windSprite1.setOrigin(Assets.windSprite1.getWidth() / 2,
                                    Assets.windSprite1.getHeight() / 2);
                            Assets.windSprite1.setPosition(game.stage.obstacles.get(j).position.x -
                                            (Assets.windSprite1.getWidth() / 2),
                                    game.stage.obstacles.get(j).position.y -
                                            (Assets.windSprite1.getHeight() / 2));
                            Assets.windSprite1.setRotation(10);
                            Assets.windSprite1.draw(batch);
                        } else if (game.lastTypeCode == 2) {
                            Assets.windSprite2.setOrigin(Assets.windSprite2.getWidth() / 2,
                                    Assets.windSprite2.getHeight() / 2);
                            Assets.windSprite2.setPosition(game.stage.obstacles.get(j).position.x -
                                            (Assets.windSprite2.getWidth() / 2),
                                    game.stage.obstacles.get(j).position.y -
                                            (Assets.windSprite2.getHeight() / 2));
                            Assets.windSprite2.rotate(10);
                            Assets.windSprite2.draw(batch);
                        } else if (game.lastTypeCode == 3) {
                            Assets.windSprite3.setOrigin(Assets.windSprite3.getWidth() / 2,
                                    Assets.windSprite3.getHeight() / 2);
                            Assets.windSprite3.setPosition(game.stage.obstacles.get(j).position.x -
                                            (Assets.windSprite3.getWidth() / 2),
                                    game.stage.obstacles.get(j).position.y -
                                            (Assets.windSprite3.getHeight() / 2));
                            Assets.windSprite3.setRotation(10);
                            Assets.windSprite3.draw(batch);
                        } else if (game.lastTypeCode == 4) {
                            Assets.windSprite4.setOrigin(Assets.windSprite4.getWidth() / 2,
                                    Assets.windSprite4.getHeight() / 2);
                            Assets.windSprite4.setPosition(game.stage.obstacles.get(j).position.x -
                                            (Assets.windSprite4.getWidth() / 2),
                                    game.stage.obstacles.get(j).position.y -
                                            (Assets.windSprite4.getHeight() / 2));
                            Assets.windSprite4.rotate(10);
                            Assets.windSprite4.draw(batch);
                        }
                        break;

                    // Unknown kinds draw nothing. They only fetch a frame from obstacle1Anim.
                    default:
                        Assets.obstacle1Anim.getFrame(0);
                        break;
                }
                numObstacles = game.stage.obstacles.size();
            }
        }

        // Only markers of kind 4 are drawn, as a centred coin; other kinds are skipped.
        for (int j = 0; j < game.stage.markers.size(); j++) {
            switch (game.stage.markers.get(j).kind) {
                case 4:
                    AtlasSprite atlassprite6 = Assets.coinSprite;
                    atlassprite6.setPosition(game.stage.markers.get(j).position.x
                                    - Assets.coinSprite.getWidth() / 2.0f
                            , game.stage.markers.get(j).position.y
                                    - Assets.coinSprite.getHeight() / 2.0f);
                    atlassprite6.draw(batch);
                    break;

                default:
                    break;
            }
        }
        // Bullet types pick their animation. Several types are drawn at the hero's x, not the
        // bullet's x, so they move with the hero. A one-shot type removes its bullet and resets
        // its shared animation when the last frame comes up.
        for (int j = 0; j < game.bullets.size(); j++) {
            AtlasSprite strip;
            // A type 0 shot uses the crouch animation while the hero crouches, and the pickupAnimC
            // branch further down otherwise.
            if (game.hero.crouching && game.bullets.get(j).type == 0) {
                strip = (AtlasSprite) Assets.crouchShotAnim.getFrame(1);
                strip.setPosition(0.5f + game.hero.position.x,
                        game.bullets.get(j).position.y);
                strip.draw(batch);
                if (strip == Assets.crouchShotFrames[Assets.crouchShotFrames.length - 1]) {
                    // Clears the crouch-shot flag as the crouch shot finishes, alongside removing
                    // the bullet.
                    game.crouchShotActive = false;
                    game.bullets.remove(j);
                    Assets.crouchShotAnim.stateTime = 0;
                    Assets.crouchShotAnim.frameIndex = 0;
                }
            } else if (game.bullets.get(j).type == 1) {
                Assets.pickupSprite.setPosition(game.bullets.get(j).position.x,
                        game.bullets.get(j).position.y);
                Assets.pickupSprite.draw(batch);
                strip = (AtlasSprite) Assets.pickupAnimB.getFrame(0);
                strip.setPosition(game.bullets.get(j).position.x,
                        game.bullets.get(j).position.y);
                strip.draw(batch);
            } else if (game.bullets.get(j).type == 0) {
                strip = (AtlasSprite) Assets.pickupAnimC.getFrame(1);
                strip.setPosition(0.5f + game.hero.position.x,
                        game.bullets.get(j).position.y);
                strip.draw(batch);
                if (strip == Assets.pickupFramesC[Assets.pickupFramesC.length - 1]) {
                    game.bullets.remove(j);
                    Assets.pickupAnimC.stateTime = 0;
                    Assets.pickupAnimC.frameIndex = 0;
                }
            } else if (game.bullets.get(j).type == 2) {
                strip = (AtlasSprite) Assets.pickupAnimD.getFrame(1);
                strip.setPosition(game.hero.position.x,
                        game.bullets.get(j).position.y);
                strip.draw(batch);
                if (strip == Assets.pickupFramesD[Assets.pickupFramesD.length - 1]) {
                    game.bullets.remove(j);
                    Assets.pickupAnimD.stateTime = 0;
                    Assets.pickupAnimD.frameIndex = 0;
                }
            } else if (game.bullets.get(j).type == 3) {
                Assets.mineBurst.setPosition(game.bullets.get(j).position.x - Assets.mineBurst.getWidth() / 2.0f,
                        game.bullets.get(j).position.y - Assets.mineBurst.getHeight() / 2.0f);
                Assets.mineBurst.draw(batch);
            } else if (game.bullets.get(j).type == 4) {
                strip = (AtlasSprite) Assets.pickupAnimE.getFrame(1);
                strip.setPosition(game.hero.position.x + 0.4f,
                        game.bullets.get(j).position.y);
                strip.draw(batch);
                if (strip == Assets.pickupFramesE[8]) {
                    game.bullets.remove(j);
                    Assets.pickupAnimE.stateTime = 0;
                    Assets.pickupAnimE.frameIndex = 0;
                }
            } else if (game.hero.hurt && game.bullets.get(j).type == 5) {
                // hook: plays the hit animation at the hit point, otherwise draws the hook by its sub kind
                if (game.playerHit) {
                    strip = (AtlasSprite) Assets.hookAnim.getFrame(1);
                    strip.setPosition(game.hitPointX, game.hitPointY);
                    strip.draw(batch);
                    // When the hit animation finishes it is reset and playerHit is cleared, so the
                    // next hit starts it from the first frame.
                    if (strip == Assets.hookFrames[Assets.hookFrames.length - 1]) {
                        Assets.hookAnim.frameIndex = 0;
                        Assets.hookAnim.stateTime = 0;
                        game.bullets.remove(j);
                        game.playerHit = false;
                    }
                } else {
                    if (game.bullets.get(j).subKind == 1) {
                        // All three hook images are shifted 2.5 left and 0.5 up from the bullet
                        // position. Sub kinds other than 1 to 3 draw nothing.
                        Assets.hookSpriteA.setPosition(game.bullets.get(j).position.x - 2.5f, game.bullets.get(j).position.y + 0.5f);
                        Assets.hookSpriteA.draw(batch);
                    } else if (game.bullets.get(j).subKind == 2) {
                        Assets.hookSpriteB.setPosition(game.bullets.get(j).position.x - 2.5f, game.bullets.get(j).position.y + 0.5f);
                        Assets.hookSpriteB.draw(batch);
                    } else if (game.bullets.get(j).subKind == 3) {
                        Assets.hookSpriteC.setPosition(game.bullets.get(j).position.x - 2.5f, game.bullets.get(j).position.y + 0.5f);
                        Assets.hookSpriteC.draw(batch);
                    }
                }
            } else {
                switch (game.hero.coins) {
                    case 0:
                        strip = (AtlasSprite) Assets.pickupAnimC.getFrame(1);
                        strip.setPosition(0.5f + game.hero.position.x, game.bullets.get(j).position.y);
                        strip.draw(batch);
                        if (strip == Assets.pickupFramesC[Assets.pickupFramesC.length - 1]) {
                            game.bullets.remove(j);
                            Assets.pickupAnimC.stateTime = 0;
                            Assets.pickupAnimC.frameIndex = 0;
                        }
                        break;
                    case 1:
                        Assets.pickupSprite.setPosition(game.bullets.get(j).position.x,
                                game.bullets.get(j).position.y);
                        Assets.pickupSprite.draw(batch);
                        strip = (AtlasSprite) Assets.pickupAnimB.getFrame(0);
                        strip.setPosition(game.bullets.get(j).position.x,
                                game.bullets.get(j).position.y);
                        strip.draw(batch);
                        break;
                    case 2:
                        strip = (AtlasSprite) Assets.pickupAnimD.getFrame(1);
                        strip.setPosition(game.hero.position.x,
                                game.bullets.get(j).position.y);
                        strip.draw(batch);
                        if (strip == Assets.pickupFramesD[Assets.pickupFramesD.length - 1]) {
                            game.bullets.remove(j);
                            Assets.pickupAnimD.stateTime = 0;
                            Assets.pickupAnimD.frameIndex = 0;
                        }
                        break;
                    case 3:
                        Assets.mineBurst.setPosition(game.bullets.get(j).position.x - Assets.mineBurst.getWidth() / 2.0f,
                                game.bullets.get(j).position.y - Assets.mineBurst.getHeight() / 2.0f);
                        Assets.mineBurst.draw(batch);
                        break;
                    case 4:
                        strip = (AtlasSprite) Assets.pickupAnimE.getFrame(1);
                        strip.setPosition(game.hero.position.x + 0.4f,
                                game.bullets.get(j).position.y);
                        strip.draw(batch);
                        if (strip == Assets.pickupFramesE[8]) {
                            game.bullets.remove(j);
                            Assets.pickupAnimE.stateTime = 0;
                            Assets.pickupAnimE.frameIndex = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Trap items are drawn here: above bullets and below falling items, fireballs and coins.
        renderEffects();

        // Only variant 1 is drawn. The two known falling sprites follow the moving position; any
        // other sprite stays at its start position.
        for (int j = 0; j < game.stage.fallingItems.size(); j++) {
            switch (game.stage.fallingItems.get(j).variant) {
                case 1:
                    if (game.stage.fallingItems.get(j).sprite == Assets.fallingSpriteA) {
                        game.stage.fallingItems.get(j).sprite.setPosition(game.stage.fallingItems.get(j).position.x,
                                game.stage.fallingItems.get(j).position.y);
                        game.stage.fallingItems.get(j).sprite.draw(batch);
                    } else if (game.stage.fallingItems.get(j).sprite == Assets.fallingSpriteB) {
                        game.stage.fallingItems.get(j).sprite.setPosition(game.stage.fallingItems.get(j).position.x,
                                game.stage.fallingItems.get(j).position.y);
                        game.stage.fallingItems.get(j).sprite.draw(batch);
                    } else {
                        game.stage.fallingItems.get(j).sprite.setPosition(game.stage.fallingItems.get(j).startPosition.x,
                                game.stage.fallingItems.get(j).startPosition.y);
                        game.stage.fallingItems.get(j).sprite.draw(batch);
                    }
                    break;
                default:
                    break;
            }
        }
        // Each fireball is handled twice: first by type, for the spinner, then by phase, for its
        // animation.
        AtlasSprite strip;
        for (int j = 0; j < game.stage.fireballs.size(); j++) {
            switch (game.stage.fireballs.get(j).type) {
                case 5:
                    // The spinner follows the first active missile, not the fireball, and is
                    // skipped when there are no missiles. It is drawn once per type 5 fireball, so
                    // its rotation grows by 10 degrees for each one per frame.
                    if (game.activeMissiles.size() > 0) {
                        Assets.spinnerSprite.setPosition(game.activeMissiles.get(0).position.x - Assets.spinnerSprite.getWidth() / 2,
                                game.activeMissiles.get(0).position.y - Assets.spinnerSprite.getHeight() / 2);
                        Assets.spinnerSprite.setOrigin(Assets.spinnerSprite.getWidth() / 2, Assets.spinnerSprite.getHeight() / 2);
                        Assets.spinnerSprite.rotate(10);
                        Assets.spinnerSprite.draw(batch);
                    }
                    break;
                default:
                    break;
            }
            // Phases run 6 -> 2 -> 5. The blast ends on blastFrames2[7] and moves to phase 2. The
            // impact ends on impactFrames[4] and moves to phase 5, also setting type 5. Phase 5 is
            // a still image that stays until something else changes it.
            switch (game.stage.fireballs.get(j).phase) {
                case 2:
                    strip = (AtlasSprite) Assets.sparkAnim.getFrame(0);
                    strip.setPosition(game.stage.fireballs.get(j).position.x,
                            game.stage.fireballs.get(j).position.y - 0.3f);
                    strip.draw(batch);
                    // getFrame(1) here, unlike the spark's getFrame(0). The one-shot animations in
                    // this class all use 1, and the looping ones mostly use 0.
                    strip = (AtlasSprite) Assets.impactAnim.getFrame(1);
                    strip.setPosition(game.stage.fireballs.get(j).position.x,
                            game.stage.fireballs.get(j).position.y);
                    strip.draw(batch);
                    if (strip == Assets.impactFrames[4]) {
                        game.stage.fireballs.get(j).phase = 5;
                        game.stage.fireballs.get(j).type = 5;
                        Assets.impactAnim.stateTime = 0;
                        Assets.impactAnim.frameIndex = 0;
                    }
                    break;
                case 5:
                    strip = (AtlasSprite) Assets.sparkAnim.getFrame(0);
                    strip.setPosition(game.stage.fireballs.get(j).position.x,
                            game.stage.fireballs.get(j).position.y - 0.3f);
                    strip.draw(batch);
                    Assets.impactSprite.setPosition(game.stage.fireballs.get(j).position.x,
                            game.stage.fireballs.get(j).position.y);
                    Assets.impactSprite.draw(batch);
                    break;
                case 6:
                    strip = (AtlasSprite) Assets.sparkAnim.getFrame(0);
                    strip.setPosition(game.stage.fireballs.get(j).position.x,
                            game.stage.fireballs.get(j).position.y - 0.3f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.blastAnimA.getFrame(1);
                    strip.setPosition(game.stage.fireballs.get(j).position.x,
                            game.stage.fireballs.get(j).position.y);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.blastAnimB.getFrame(1);
                    strip.setPosition(game.stage.fireballs.get(j).position.x - 1.0f,
                            game.stage.fireballs.get(j).position.y - 2.0f);
                    strip.draw(batch);
                    if (strip == Assets.blastFrames2[7]) {
                        game.stage.fireballs.get(j).phase = 2;
                        Assets.blastAnimB.stateTime = 0;
                        Assets.blastAnimB.frameIndex = 0;
                        Assets.blastAnimA.stateTime = 0;
                        Assets.blastAnimA.frameIndex = 0;
                    }
                    break;
                default:
                    break;
            }
        }
        for (int j = 0; j < game.stage.coins.size(); j++) {
            Coin coin1 = game.stage.coins.get(j);
            // The size is set again on every coin because all coins share coinIcons[0].
            Assets.coinIcons[0].setSize(CoinSet.coinSpacing, CoinSet.coinSpacing);
            Assets.coinIcons[0].setPosition(coin1.position2.x, coin1.position2.y);
            Assets.coinIcons[0].draw(batch);
        }
        // Each collected coin gets its effect restarted and drawn at its spot for this frame, then
        // is removed from the list.
        for (int j = 0; j < game.stage.collectedCoins.size(); j++) {
            game.coinEffect.start();
            Coin coin1 = game.stage.collectedCoins.get(j);
            game.coinEffect.setPosition(coin1.position2.x, coin1.position2.y);
            game.coinEffect.draw(batch, Gdx.graphics.getDeltaTime());
            game.stage.collectedCoins.remove(j);
        }
        // Rain and its sound run only in the intro state before the game has started. Once the
        // state leaves intro the sound is stopped. In intro after start, neither branch runs and
        // the sound is left as it is.
        if (game.stage.state == game.stage.stateIntro && !game.isStarted) {
            if (Settings.soundEnabled && !Assets.rainSound.isPlaying()) {
                Assets.rainSound.play();
            }
            // Rain is emitted from y = 12, the top of the view, above the hero.
            rainEffect.setPosition(game.hero.position.x, 12.0f);
            rainEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }else if (game.stage.state != game.stage.stateIntro) {
            if (Assets.rainSound.isPlaying()) {
                Assets.rainSound.stop();
            }
        }
        // Ends the batch that began above. The shape renderer is closed after it, matching the
        // order in which they were opened.
        batch.end();
        shapeRenderer.end();
    }

    /**
     * Draws trap items by variant. The one-shot variants (4 to 7, 9, 12 to 14) reset their shared
     * animation and remove the first trap in the list when their last frame appears.
     */
    private void renderEffects() {
        for (int j = 0; j < game.stage.trapItems.size(); j++) {
            switch (game.stage.trapItems.get(j).variant) {
                // Variants 1, 10 and any unknown value draw the item's own sprite at its start
                // position.
                case 1:
                    game.stage.trapItems.get(j).sprite.setPosition(game.stage.trapItems.get(j).startPosition.x,
                            game.stage.trapItems.get(j).startPosition.y);
                    game.stage.trapItems.get(j).sprite.draw(batch);
                    break;
                case 2:
                    AtlasSprite strip = (AtlasSprite) Assets.trapAnim1.getFrame(0);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    break;
                case 3:
                    strip = (AtlasSprite) Assets.trapAnim2.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    break;
                case 4:
                    strip = (AtlasSprite) Assets.trapAnimA.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x,
                            game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesA[Assets.trapFramesA.length - 1]) {
                        Assets.trapAnimA.stateTime = 0;
                        Assets.trapAnimA.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 5:
                    strip = (AtlasSprite) Assets.trapAnimB.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesB[Assets.trapFramesB.length - 1]) {
                        Assets.trapAnimB.stateTime = 0;
                        Assets.trapAnimB.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 6:
                    strip = (AtlasSprite) Assets.trapAnimC.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesC[Assets.trapFramesC.length - 1]) {
                        Assets.trapAnimC.stateTime = 0;
                        Assets.trapAnimC.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 7:
                    strip = (AtlasSprite) Assets.trapAnimD.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesD[Assets.trapFramesD.length - 1]) {
                        Assets.trapAnimD.stateTime = 0;
                        Assets.trapAnimD.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 9:
                    strip = (AtlasSprite) Assets.trapAnimE.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesE[Assets.trapFramesE.length - 1]) {
                        Assets.trapAnimE.stateTime = 0;
                        Assets.trapAnimE.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 10:
                    game.stage.trapItems.get(j).sprite.setPosition(game.stage.trapItems.get(j).startPosition.x,
                            game.stage.trapItems.get(j).startPosition.y);
                    game.stage.trapItems.get(j).sprite.draw(batch);
                    break;
                // The saw animation is picked by which sawSprite array's first sprite the trap
                // carries. It spins around its centre using the shared rotationAngle. Sprites
                // matching none of the three draw nothing.
                case 11:
                    if (game.stage.trapItems.get(j).sprite == Assets.sawSpriteA[0]) {
                        strip = (AtlasSprite) Assets.sawFramesA.getFrame(0);
                        strip.setOrigin(strip.getWidth() / 2, strip.getHeight() / 2);
                        rotationAngle += 2;
                        strip.setRotation(rotationAngle);
                        strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                        strip.draw(batch);
                    } else if (game.stage.trapItems.get(j).sprite == Assets.sawSpriteB[0]) {
                        strip = (AtlasSprite) Assets.sawFramesB.getFrame(0);
                        strip.setOrigin(strip.getWidth() / 2, strip.getHeight() / 2);
                        rotationAngle += 2;
                        strip.setRotation(rotationAngle);
                        strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                        strip.draw(batch);
                    } else if (game.stage.trapItems.get(j).sprite == Assets.sawSpriteC[0]) {
                        strip = (AtlasSprite) Assets.sawFramesC.getFrame(0);
                        strip.setOrigin(strip.getWidth() / 2, strip.getHeight() / 2);
                        rotationAngle += 2;
                        strip.setRotation(rotationAngle);
                        strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                        strip.draw(batch);
                    }
                    break;
                case 12:
                    strip = (AtlasSprite) Assets.trapAnimF.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesF[Assets.trapFramesF.length - 1]) {
                        Assets.trapAnimF.stateTime = 0;
                        Assets.trapAnimF.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 13:
                    strip = (AtlasSprite) Assets.trapAnimG.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesG[Assets.trapFramesG.length - 1]) {
                        Assets.trapAnimG.stateTime = 0;
                        Assets.trapAnimG.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                case 14:
                    strip = (AtlasSprite) Assets.trapAnimH.getFrame(1);
                    strip.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    strip.draw(batch);
                    if (strip == Assets.trapFramesH[Assets.trapFramesH.length - 1]) {
                        Assets.trapAnimH.stateTime = 0;
                        Assets.trapAnimH.frameIndex = 0;
                        game.stage.trapItems.remove(0);
                    }
                    break;
                default:
                    game.stage.trapItems.get(j).sprite.setPosition(game.stage.trapItems.get(j).startPosition.x, game.stage.trapItems.get(j).startPosition.y);
                    game.stage.trapItems.get(j).sprite.draw(batch);
                    break;
            }
        }
    }

    /**
     * Draws the hero in a separate batch pass, so call it after render() or the world will cover
     * the hero. The pose is chosen by hero.level and then by the hero's flags. Levels 9, 10, 12
     * and 24 also change hero.level, targetY, landed and gravity as their animations finish or
     * time passes.
     */
    public final void renderPlayer() {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        AtlasSprite strip;
        AtlasSprite legSprite;
        // Coin counts 1 to 4 pick a leg sprite; 0 and any other value use the default.
        if (game.hero.coins == 1) {
            legSprite = Assets.legSprite1;
        } else if (game.hero.coins == 2) {
            legSprite = Assets.legSprite2;
        }else if (game.hero.coins == 3) {
            legSprite = Assets.legSprite3;
        }else if (game.hero.coins == 4) {
            legSprite = Assets.legSprite4;
        } else {
            legSprite = Assets.legSpriteDefault;
        }
        // Level values with no case (11, 14, 16 to 22, above 24) draw nothing.
        switch (game.hero.level) {
            case 1:
                if (game.hero.shooting) {
                    // Region pixels are divided by 40 to get the pivot in world units. The halving
                    // is integer division before the cast: a region 81 pixels wide gives (40 + 0)
                    // / 40 = 1.0.
                    Assets.armBackSprite.setOrigin((float) ((Assets.armBackSprite.getRegionWidth() / 2) + 0) /
                            40.0f,
                            (float) ((Assets.armBackSprite.getRegionHeight() / 2) + 2) /
                            40.0f);
                    // rotate adds to the current angle, so the arm turns another 40 degrees
                    // clockwise on every frame it is drawn while shooting.
                    Assets.armBackSprite.rotate(-40);
                    Assets.armBackSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armBackSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bowAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    Assets.armFrontSprite.setOrigin(
                            (float) ((Assets.armFrontSprite.getRegionWidth() / 2) + 112) /
                                    40.0f,
                            (float) ((Assets.armFrontSprite.getRegionHeight() / 2) + 4) /
                                    40.0f);
                    Assets.armFrontSprite.rotate(-40);
                    Assets.armFrontSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armFrontSprite.draw(batch);
                    strip = (AtlasSprite) Assets.starAnim.getFrame(0);
                    // The star is placed above the hero, at the hero's y plus its own height plus
                    // 0.2, and shifted 0.9 left of centre.
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f
                            - 1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.hurt) {
                    strip = (AtlasSprite) Assets.hurtSlideAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 1f);
                    strip.draw(batch);
                } else if (game.hero.falling) {
                    strip = (AtlasSprite) Assets.fallAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.fallOverlay.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.crouching) {
                    strip = (AtlasSprite) Assets.crouchAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else {
                    strip = (AtlasSprite) Assets.idleAnim.getFrame(0);
                    // Idle and legs are centred on idleFrames[3]'s size, not on the current
                    // frame's, so frames of different sizes stay lined up.
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    legSprite.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    legSprite.draw(batch);
                    if (game.hero.jumping) {
                        AtlasSprite strip2 = (AtlasSprite) Assets.jumpTrailAnim.getFrame(0);
                        strip2.setPosition(game.hero.position.x - strip2.getWidth() / 2 - 0.6f,
                                game.hero.position.y - strip2.getHeight() / 2 + 0.5f);
                        strip2.draw(batch);
                    }

                }
                break;
            case 2:
                if (game.hero.shooting) {
                    strip = (AtlasSprite) Assets.bowAnimAlt.getFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    Assets.armBackSpriteAlt.setOrigin(
                            (float) ((Assets.armBackSpriteAlt.getRegionWidth() / 2) + 10) /
                                    40.0f,
                            (float) ((Assets.armBackSpriteAlt.getRegionHeight() / 2) + 0) /
                                    40.0f);
                    // Level 2 arms turn 20 degrees per frame, half the step used in level 1.
                    Assets.armBackSpriteAlt.rotate(-20);
                    Assets.armBackSpriteAlt.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armBackSpriteAlt.draw(batch);
                    Assets.armFrontSpriteAlt.setOrigin(
                            (float) ((Assets.armFrontSpriteAlt.getRegionWidth() / 2) + 116) /
                                    40.0f,
                            (float) ((Assets.armFrontSpriteAlt.getRegionHeight() / 2) + 38) /
                                    40.0f);
                    Assets.armFrontSpriteAlt.rotate(-20);
                    Assets.armFrontSpriteAlt.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armFrontSpriteAlt.draw(batch);
                    strip = (AtlasSprite) Assets.starAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                            1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.hurt) {
                    // Level 2's hurt pose is drawn 6 units below the hero's y; level 13 uses 3.
                    Assets.hurtSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 6f);
                    Assets.hurtSprite.draw(batch);
                    strip = (AtlasSprite) Assets.hurtAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 6f);
                    strip.draw(batch);
                } else if (game.hero.crouching) {
                    strip = (AtlasSprite) Assets.crouchAnim2.getFrame(1);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else if (game.hero.falling) {
                    strip = (AtlasSprite) Assets.fallAnim2.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f);
                    strip.draw(batch);
                } else {
                    strip = (AtlasSprite) Assets.runAnim.getFrame(1);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                    // Legs are drawn only for run frame indices 0 to 4, all at the same offset.
                    // Higher indices leave the legs out.
                    switch (Assets.runAnim.frameIndex) {
                        case 0:
                            legSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            legSprite.draw(batch);
                            break;
                        case 1:
                            legSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            legSprite.draw(batch);
                            break;
                        case 2:
                            legSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            legSprite.draw(batch);
                            break;
                        case 3:
                            legSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            legSprite.draw(batch);
                            break;
                        case 4:
                            legSprite.setPosition(game.hero.position.x - strip.getWidth() / 2,
                                    game.hero.position.y - 0.6f);
                            legSprite.draw(batch);
                            break;
                        default:
                            break;
                    }
                    if (game.hero.jumping) {
                        AtlasSprite strip2 = (AtlasSprite) Assets.jumpTrailAnim.getFrame(0);
                        strip2.setPosition(game.hero.position.x - strip2.getWidth() / 2 - 0.6f
                                , game.hero.position.y - strip2.getHeight() / 2 + 0.5f);
                        strip2.draw(batch);
                    }
                }
                break;
            case 3:
                // Set by level 9 once the landing has played. Until then, level 3 draws the shield
                // pose.
                if (landed) {
                    Assets.landingFrames[Assets.landingFrames.length - 1].setPosition(
                            game.hero.position.x - Assets.landingFrames[Assets.landingFrames.length - 1].getWidth() / 2,
                            targetY);
                    Assets.landingFrames[Assets.landingFrames.length - 1].draw(batch);
                    strip = (AtlasSprite) Assets.sparkAnimA.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.5f,
                            game.hero.position.y);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.sparkAnimB.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.5f,
                            game.hero.position.y);
                    strip.draw(batch);
                } else {
                    // While invincible the shield follows hero.lift; otherwise it stays at
                    // targetY.
                    if (game.hero.invincible) {
                        Assets.shieldFrames[Assets.shieldFrames.length - 1].setPosition(game.hero.position.x, game.hero.lift);
                        Assets.shieldFrames[Assets.shieldFrames.length - 1].draw(batch);
                        strip = (AtlasSprite) Assets.sparkAnimA.getFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                        strip = (AtlasSprite) Assets.sparkAnimB.getFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                    } else {
                        Assets.shieldFrames[Assets.shieldFrames.length - 1].setPosition(game.hero.position.x, targetY);
                        Assets.shieldFrames[Assets.shieldFrames.length - 1].draw(batch);
                        strip = (AtlasSprite) Assets.sparkAnimA.getFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                        strip = (AtlasSprite) Assets.sparkAnimB.getFrame(0);
                        strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                        strip.draw(batch);
                    }
                }
                break;
            case 4:
                if (game.hero.falling) {
                    strip = (AtlasSprite) Assets.fallAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.crouching) {
                    strip = (AtlasSprite) Assets.crouchAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else if (game.hero.dead) {
                    strip = (AtlasSprite) Assets.deadAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else if (game.hero.coins == 1 && !game.descending) {
                    Assets.shootSprite1.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.shootSprite1.draw(batch);
                } else if (game.hero.coins == 2 && !game.descending) {
                    Assets.shootSprite2.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.shootSprite2.draw(batch);
                } else if (game.hero.coins == 3 && !game.descending) {
                    Assets.shootSprite3.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.shootSprite3.draw(batch);
                } else if (game.hero.coins == 4 && !game.descending) {
                    Assets.shootSprite4.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.shootSprite4.draw(batch);
                } else if (game.hero.coins == 0 && !game.descending) {
                    Assets.shootSprite0.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.shootSprite0.draw(batch);
                } else {
                    Assets.shootFrames[0].setPosition(game.hero.position.x - Assets.shootFrames[0].getWidth() / 2,
                            game.hero.position.y - Assets.shootFrames[0].getHeight() / 2);
                    Assets.shootFrames[0].draw(batch);
                    legSprite.setPosition(game.hero.position.x - Assets.shootFrames[0].getWidth() / 2,
                            game.hero.position.y - 0.6f);
                    legSprite.draw(batch);
                }
                break;
            case 5:
                if (game.hero.jumping) {
                    // The jump overlay matches coins 1 to 4 to jumpSprite1 to 4; any other count
                    // uses jumpSprite0. The whole pose is shifted 0.2 left and 0.4 up from the
                    // idle-centred spot.
                    if (game.hero.coins == 1) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.jumpSprite1.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        Assets.jumpSprite1.draw(batch);
                    }else if (game.hero.coins == 2) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.jumpSprite2.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        Assets.jumpSprite2.draw(batch);
                    }else if (game.hero.coins == 3) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.jumpSprite3.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        Assets.jumpSprite3.draw(batch);
                    }else if (game.hero.coins == 4) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.jumpSprite4.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        Assets.jumpSprite4.draw(batch);
                    } else {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        strip.draw(batch);
                        Assets.jumpSprite0.setPosition(game.hero.position.x
                                - (Assets.idleFrames[3].getWidth() / 2 + 0.2f), game.hero.position.y
                                - Assets.idleFrames[3].getHeight() / 2 + 0.4f);
                        Assets.jumpSprite0.draw(batch);
                    }
                    strip = (AtlasSprite) Assets.jumpTrailAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.6f
                            , game.hero.position.y - strip.getHeight() / 2 + 0.5f);
                    strip.draw(batch);
                } else {
                    strip = (AtlasSprite) Assets.idleAnim.getFrame(0);
                    AtlasSprite strip2 = (AtlasSprite) Assets.jumpTrailAnim.getFrame(0);
                    strip2.setPosition(game.hero.position.x - strip2.getWidth() / 2 - 0.6f
                            , game.hero.position.y - strip2.getHeight() / 2 + 0.5f);
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    strip2.draw(batch);
                    legSprite.setPosition(game.hero.position.x - legSprite.getWidth() / 2,
                            game.hero.position.y + legSprite.getHeight() / 2 - 0.2f);
                    legSprite.draw(batch);
                }
                break;
            case 6:
                strip = (AtlasSprite) Assets.fallAnim.getFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                        game.hero.position.y - 0.6875f - 0.2f);
                strip.draw(batch);
                strip = (AtlasSprite) Assets.fallOverlay.getFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                        game.hero.position.y - 0.6875f - 0.2f);
                strip.draw(batch);
                break;
            case 7:
                Assets.armBackSprite.setOrigin((float) ((Assets.armBackSprite.getRegionWidth() / 2) + 0) /
                        40.0f,
                        (float) ((Assets.armBackSprite.getRegionHeight() / 2) + 2) /
                                40.0f);
                Assets.armBackSprite.rotate(-40);
                Assets.armBackSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                Assets.armBackSprite.draw(batch);
                strip = (AtlasSprite) Assets.bowAnim.getFrame(0);
                strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                strip.draw(batch);
                Assets.armFrontSprite.setOrigin(
                        (float) ((Assets.armFrontSprite.getRegionWidth() / 2) + 112) /
                                40.0f,
                        (float) ((Assets.armFrontSprite.getRegionHeight() / 2) + 4) /
                                40.0f);
                Assets.armFrontSprite.rotate(-40);
                Assets.armFrontSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                Assets.armFrontSprite.draw(batch);
                strip = (AtlasSprite) Assets.starAnim.getFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                        1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                strip.draw(batch);
                break;
            case 8:
                strip = (AtlasSprite) Assets.crouchAnim.getFrame(0);
                strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                        game.hero.position.y - strip.getHeight() / 2);
                strip.draw(batch);
                break;
            case 9:
                strip = (AtlasSprite) Assets.landingAnim.getFrame(1);
                // Descending lands 1.7 below floorY; otherwise 1.0 below. When the last landing
                // frame shows, this records targetY, marks landed, moves to level 3 and resets the
                // shared landing animation.
                if (game.descending) {
                    if (Assets.landingFrames[Assets.landingFrames.length - 1] == strip) {
                        strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.floorY - 1.7f);
                        strip.draw(batch);
                        targetY = GameWorld.floorY - 1.7f;
                        landed = true;
                        game.hero.level = 3;
                        Assets.landingAnim.frameIndex = 0;
                        Assets.landingAnim.stateTime = 0;
                    } else {
                        strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.floorY - 1.7f);
                        strip.draw(batch);
                    }
                } else if (Assets.landingFrames[Assets.landingFrames.length - 1] == strip) {
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.floorY - 1.0f);
                    strip.draw(batch);
                    targetY = GameWorld.floorY - 1.0f;
                    landed = true;
                    game.hero.level = 3;
                    Assets.landingAnim.frameIndex = 0;
                    Assets.landingAnim.stateTime = 0;
                } else {
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2, GameWorld.floorY - 1.0f);
                    strip.draw(batch);
                }
                break;
            case 10:
                strip = (AtlasSprite) Assets.chargeAnim.getFrame(1);
                strip.setPosition(game.hero.position.x, GameWorld.floorY);
                strip.draw(batch);
                // The charge ends when its frame is the same object as the last shield frame. It
                // then moves to level 3, with the shield resting at floorY.
                if (strip == Assets.shieldFrames[Assets.shieldFrames.length - 1]) {
                    game.hero.level = 3;
                    targetY = GameWorld.floorY;
                }
                break;
            case 12:
                if (game.hero.jumping) {
                    // In this level, coins 4 pairs with jumpSprite0 and every other unlisted count
                    // with jumpSprite4. That is the opposite of level 5's pairing.
                    if (game.hero.coins == 1) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.jumpSprite1.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        Assets.jumpSprite1.draw(batch);
                    }else if (game.hero.coins == 2) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.jumpSprite2.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        Assets.jumpSprite2.draw(batch);
                    }else if (game.hero.coins == 3) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.jumpSprite3.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        Assets.jumpSprite3.draw(batch);
                    }else if (game.hero.coins == 4) {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.jumpSprite0.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        Assets.jumpSprite0.draw(batch);
                    }
                    else {
                        strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                        strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        strip.draw(batch);
                        Assets.jumpSprite4.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                                game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                        Assets.jumpSprite4.draw(batch);
                    }
                    strip = (AtlasSprite) Assets.jumpTrailAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 - 0.6f
                            , game.hero.position.y - strip.getHeight() / 2 + 0.5f);
                    strip.draw(batch);
                } else if (game.hero.falling) {
                    strip = (AtlasSprite) Assets.fallAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.fallOverlay.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.shooting) {
                    Assets.armBackSprite.setOrigin((float) ((Assets.armBackSprite.getRegionWidth() / 2) + 0) /
                            40.0f,
                            (float) ((Assets.armBackSprite.getRegionHeight() / 2) + 2) /
                                    40.0f);
                    Assets.armBackSprite.rotate(-40);
                    Assets.armBackSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armBackSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bowAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    Assets.armFrontSprite.setOrigin(
                            (float) ((Assets.armFrontSprite.getRegionWidth() / 2) + 112) /
                                    40.0f,
                            (float) ((Assets.armFrontSprite.getRegionHeight() / 2) + 4) /
                                    40.0f);
                    Assets.armFrontSprite.rotate(-40);
                    Assets.armFrontSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armFrontSprite.draw(batch);
                    strip = (AtlasSprite) Assets.starAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                            1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.coins == 1) {
                    strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.jumpSprite1.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.jumpSprite1.draw(batch);
                }else if (game.hero.coins == 2) {
                    strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.jumpSprite2.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.jumpSprite2.draw(batch);
                }else if (game.hero.coins == 3) {
                    strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.jumpSprite3.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.jumpSprite3.draw(batch);
                }else if (game.hero.coins == 4) {
                    strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.jumpSprite0.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.jumpSprite0.draw(batch);
                }
                else {
                    strip = (AtlasSprite) Assets.jumpAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    strip.draw(batch);
                    Assets.jumpSprite4.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    Assets.jumpSprite4.draw(batch);
                }
                // stay in this state for 100 ms after the last event
                if (System.currentTimeMillis() - game.lastEventMillis > 100) {
                    cameraShifted = false;
                    if (game.hero.facingLeft) {
                        // Sets the shared static gravity vector, so the change holds beyond this
                        // frame and this state.
                        GameWorld.gravity.set(0.0f, -85.0f);
                        game.hero.velocity.x = Player.jumpVelocity;
                        game.hero.velocity.y = 30;
                    } else {
                        game.hero.level = 1;
                    }
                } else {
                    game.hero.level = 12;
                }
                break;
            case 13:
                Assets.hurtSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 3f);
                Assets.hurtSprite.draw(batch);
                strip = (AtlasSprite) Assets.hurtAnim.getFrame(0);
                strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y - 3f);
                strip.draw(batch);
                break;
            case 15:
                if (game.hero.shooting) {
                    Assets.armBackSprite.setOrigin((float) ((Assets.armBackSprite.getRegionWidth() / 2) + 0) /
                            40.0f,
                            (float) ((Assets.armBackSprite.getRegionHeight() / 2) + 2) /
                                    40.0f);
                    Assets.armBackSprite.rotate(-40);
                    Assets.armBackSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armBackSprite.draw(batch);
                    strip = (AtlasSprite) Assets.bowAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    strip.draw(batch);
                    Assets.armFrontSprite.setOrigin(
                            (float) ((Assets.armFrontSprite.getRegionWidth() / 2) + 112) /
                                    40.0f,
                            (float) ((Assets.armFrontSprite.getRegionHeight() / 2) + 4) /
                                    40.0f);
                    Assets.armFrontSprite.rotate(-40);
                    Assets.armFrontSprite.setPosition(game.hero.position.x - 1.0f, game.hero.position.y);
                    Assets.armFrontSprite.draw(batch);
                    strip = (AtlasSprite) Assets.starAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2 + 0.1f -
                            1.0f, game.hero.position.y + strip.getHeight() + 0.2f);
                    strip.draw(batch);
                } else if (game.hero.falling) {
                    strip = (AtlasSprite) Assets.fallAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                    strip = (AtlasSprite) Assets.fallOverlay.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - 0.6875f - 0.2f);
                    strip.draw(batch);
                } else if (game.hero.crouching) {
                    strip = (AtlasSprite) Assets.crouchAnim.getFrame(0);
                    strip.setPosition(game.hero.position.x - strip.getWidth() / 2,
                            game.hero.position.y - strip.getHeight() / 2);
                    strip.draw(batch);
                } else {
                    // Level 15's idle body uses idleFrames[0], but its legs are placed by
                    // idleFrames[3]'s size.
                    Assets.idleFrames[0].setPosition(game.hero.position.x - Assets.idleFrames[0].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[0].getHeight() / 2);
                    Assets.idleFrames[0].draw(batch);
                    legSprite.setPosition(game.hero.position.x - Assets.idleFrames[3].getWidth() / 2,
                            game.hero.position.y - Assets.idleFrames[3].getHeight() / 2);
                    legSprite.draw(batch);
                    if (game.hero.jumping) {
                        AtlasSprite strip2 = (AtlasSprite) Assets.jumpTrailAnim.getFrame(0);
                        strip2.setPosition(game.hero.position.x - strip2.getWidth() / 2 - 0.6f
                                , game.hero.position.y - strip2.getHeight() / 2 + 0.5f);
                        strip2.draw(batch);
                    }
                }
                break;
            case 23:
                strip = (AtlasSprite) Assets.chargeAnim.getFrame(1);
                strip.setPosition(game.hero.position.x + 1.5f, game.hero.position.y);
                strip.draw(batch);
                break;
            case 24:
                strip = (AtlasSprite) Assets.chargeAnim.getFrame(1);
                // Like level 10, but the shield rests 1.3 below the hero's current y rather than
                // at the floor.
                if (strip == Assets.shieldFrames[Assets.shieldFrames.length - 1]) {
                    game.hero.level = 3;
                    targetY = game.hero.position.y - 1.3f;
                    strip.setPosition(game.hero.position.x, game.hero.position.y - 1.3f);
                    strip.draw(batch);
                } else {
                    strip.setPosition(game.hero.position.x, game.hero.position.y - 1.3f);
                    strip.draw(batch);
                }
                break;
            default:
                break;
        }
        batch.end();
    }
}
