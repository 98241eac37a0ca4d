/*
 * Shows the main menu on a fixed 800 by 480 camera and restores saved progress and preferences
 * into Settings when the screen is built. The constructor loads purchase flags, upgrade levels,
 * coins and audio options, copies the purchase flags into the static unlocked array, builds button
 * hit rectangles from atlas region offsets, and then counts the tiers the player can afford. Each
 * render frame first checks for a new touch, maps it into camera space and acts on the first
 * button hit: it opens the game, shop, help or options screen, or plays a sound. It then clears
 * the screen, draws the background and buttons, keeps the menu music running and draws the
 * affordable-tier badge. priceThresholds, unlocked and affordableCount are static, so they outlive
 * any single menu instance.
 */
package com.valnovan.monsters.hell.shooting.game.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.app.core.ShopScreen;
import com.valnovan.monsters.hell.shooting.game.screen.GameScreen;
import com.valnovan.monsters.hell.shooting.game.screen.MessageScreen;
import com.valnovan.monsters.hell.shooting.game.screen.OptionsScreen;

public final class MenuScreen extends Screen {

    OrthographicCamera camera;
    SpriteBatch spriteBatch;
    /**
     * Reused for every touch, so unprojecting a touch allocates no new vector.
     */
    Vector3 touchPoint;
    Rectangle playButtonBounds;
    Rectangle storeButtonBounds;
    Rectangle settingsButtonBounds;
    Rectangle helpButtonBounds;
    Rectangle soundButtonBounds;

    // Coin cost of each weapon tier, indexed like unlocked
    static int[] priceThresholds = {
        200, 200, 200, 200,
        300, 300, 300, 300,
        400, 400, 400, 400,
        500, 500, 500, 500,
        600, 600, 600, 600,
        700, 700, 700, 700,
    };

    // Whether each weapon tier has already been bought
    public static boolean[] unlocked = new boolean[priceThresholds.length];
    /**
     * Drives the store badge in render; the constructor zeroes it before recounting.
     */
    public static int affordableCount = 0;

    public MenuScreen(Game game) {
        super(game);

        // countAffordable adds to the current value instead of resetting it, so the count must
        // start at zero here or menu revisits would inflate it.
        affordableCount = 0;
        // The viewport matches the 800 by 480 layout that the badge coordinates and button offsets
        // are authored in.
        camera = new OrthographicCamera(800, 480);
        // Centring the camera on (400, 240) puts the world origin at the bottom-left corner, where
        // every sprite is positioned.
        camera.position.set(400, 240, 0);
        // Shares the game's batch, so this screen neither creates nor disposes its own.
        spriteBatch = game.batch;
        touchPoint = new Vector3();

        // Every purchase flag defaults to false, so on a fresh install no tier is marked unlocked
        // and every tier counts toward the badge once coins allow.
        Settings.isRifleFirst = Settings.read("isriflefirst", false);
        Settings.isRifleSecond = Settings.read("isriflesecond", false);
        Settings.isRifleThird = Settings.read("isriflethird", false);
        Settings.isLeserFirst = Settings.read("isleserfirst", false);
        Settings.isLeserSecond = Settings.read("islesersecond", false);
        Settings.isLeserThird = Settings.read("isleserthird", false);
        Settings.isVenomFirst = Settings.read("isvenomfirst", false);
        Settings.isVenomSecond = Settings.read("isvenomsecond", false);
        Settings.isVenomThird = Settings.read("isvenomthird", false);
        Settings.isBadhogFirst = Settings.read("isbadhogfirst", false);
        Settings.isBadhogSecond = Settings.read("isbadhogsecond", false);
        Settings.isBadhogThird = Settings.read("isbadhogthird", false);
        Settings.isBikeFirst = Settings.read("isbikefirst", false);
        Settings.isBikeSecond = Settings.read("isbikesecond", false);
        Settings.isBikeThird = Settings.read("isbikethird", false);
        Settings.isJetpackFirst = Settings.read("isjetpackfirst", false);
        Settings.isJetpackSecond = Settings.read("isjetpacksecond", false);
        Settings.isJetpackThird = Settings.read("isjetpackthird", false);
        Settings.isDroidFirst = Settings.read("isdroidfirst", false);
        Settings.isDroidSecond = Settings.read("isdroidsecond", false);
        Settings.isDroidThird = Settings.read("isdroidthird", false);
        Settings.isCybrogFirst = Settings.read("iscybrogfirst", false);
        Settings.isCybrogSecond = Settings.read("iscybrogsecond", false);
        Settings.isCybrogThird = Settings.read("iscybrogthird", false);

        Settings.heroGun = Settings.read("herogun");
        Settings.firstGame = Settings.read("firstgame", true);

        Settings.bestDistance = Settings.read("bestdistance", 0.0f);

        // The default volume of 0.6 is above the 0.09 cutoff in render, so menu music plays on a
        // first run.
        Settings.musicVolume = Settings.read("volume", 0.6f);
        Settings.musicEnabled = Settings.read("music", true);
        Settings.vibrationEnabled = Settings.read("vibrate", true);
        Settings.soundEnabled = Settings.read("sfx", true);

        // Coins must be loaded before countAffordable runs at the end of the constructor, because
        // that method compares Settings.coins with each price.
        Settings.coins = Settings.read("coins");
        Settings.rifleLevel = Settings.read("riflelevel");
        Settings.leserLevel = Settings.read("leserlevel");
        Settings.venomLevel = Settings.read("venomlevel");
        Settings.badhogLevel = Settings.read("badhoglevel");
        Settings.bikeLevel = Settings.read("bikelevel");
        Settings.droidLevel = Settings.read("droidlevel");
        Settings.jetpackLevel = Settings.read("jetpacklevel");
        Settings.cybrogLevel = Settings.read("cybroglevel");
        TextureAtlas.AtlasRegion region = Assets.playDeselectSprite.getAtlasRegion();
        // Each button sprite is drawn at the origin, so the atlas region offset gives the corner
        // of its visible pixels within the full-screen image, and the region size gives the
        // clickable width and height.
        playButtonBounds = new Rectangle(region.offsetX, region.offsetY,
                Assets.playDeselectSprite.getRegionWidth(),
                Assets.playDeselectSprite.getRegionHeight());
        TextureAtlas.AtlasRegion region2 = Assets.storeDeselectSprite.getAtlasRegion();
        storeButtonBounds = new Rectangle(region2.offsetX, region2.offsetY,
                Assets.storeDeselectSprite.getRegionWidth(),
                Assets.storeDeselectSprite.getRegionHeight());
        TextureAtlas.AtlasRegion region3 = Assets.settingsDeselectSprite.getAtlasRegion();
        settingsButtonBounds = new Rectangle(region3.offsetX, region3.offsetY,
                Assets.settingsDeselectSprite.getRegionWidth(),
                Assets.settingsDeselectSprite.getRegionHeight());
        TextureAtlas.AtlasRegion region4 = Assets.helpMainMenuSprite.getAtlasRegion();
        helpButtonBounds = new Rectangle(region4.offsetX, region4.offsetY,
                Assets.helpMainMenuSprite.getRegionWidth(),
                Assets.helpMainMenuSprite.getRegionHeight());
        TextureAtlas.AtlasRegion region5 = Assets.soundBoardSprite.getAtlasRegion();
        soundButtonBounds = new Rectangle(region5.offsetX, region5.offsetY,
                Assets.soundBoardSprite.getRegionWidth(),
                Assets.soundBoardSprite.getRegionHeight());

        // First, second and third tier of each weapon, in the same weapon order:
        // rifle, badhog, leser, venom, bike, cybrog, droid, jetpack
        unlocked[0] = Settings.isRifleFirst;
        // Because tiers are grouped this way, indices 0 to 3 cost 200 and 4 to 7 cost 300 for
        // first tiers, 400 and 500 for second tiers, and 600 and 700 for third tiers.
        unlocked[1] = Settings.isBadhogFirst;
        unlocked[2] = Settings.isLeserFirst;
        unlocked[3] = Settings.isVenomFirst;
        unlocked[4] = Settings.isBikeFirst;
        unlocked[5] = Settings.isCybrogFirst;
        unlocked[6] = Settings.isDroidFirst;
        unlocked[7] = Settings.isJetpackFirst;

        unlocked[8] = Settings.isRifleSecond;
        unlocked[9] = Settings.isBadhogSecond;
        unlocked[10] = Settings.isLeserSecond;
        unlocked[11] = Settings.isVenomSecond;
        unlocked[12] = Settings.isBikeSecond;
        unlocked[13] = Settings.isCybrogSecond;
        unlocked[14] = Settings.isDroidSecond;
        unlocked[15] = Settings.isJetpackSecond;

        unlocked[16] = Settings.isRifleThird;
        unlocked[17] = Settings.isBadhogThird;
        unlocked[18] = Settings.isLeserThird;
        unlocked[19] = Settings.isVenomThird;
        unlocked[20] = Settings.isBikeThird;
        unlocked[21] = Settings.isCybrogThird;
        unlocked[22] = Settings.isDroidThird;
        unlocked[23] = Settings.isJetpackThird;

        // Runs last because it reads the unlocked array filled just above.
        countAffordable();
    }

    // Counts tiers not yet bought that the player has enough coins for, capped at 8
    public static void countAffordable() {
        // Example: with 450 coins and nothing unlocked, indices 0 to 11 (prices 200, 300 and 400)
        // pass, giving 12, which the cap below reduces to 8; a tier that is already unlocked never
        // counts, whatever the balance.
        for (int i = 0; i < priceThresholds.length; i++) {
            if (Settings.coins >= priceThresholds[i] && !unlocked[i]) {
                affordableCount++;
            }
        }
        if (affordableCount > 8) {
            affordableCount = 8;
        }
    }

    @Override
    public void render(float deltaTime) {

        spriteBatch.enableBlending();
        spriteBatch.begin();

        if (Gdx.input.justTouched()) {
            // Unprojecting turns window pixels, whose y grows downward, into camera coordinates
            // with y growing upward, so the touch can be compared with the button rectangles.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // Only the first matching rectangle in this chain acts, so if bounds overlap, the
            // order play, store, sound, help, settings decides which one wins.
            if (Collision.contains(playButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Settings.vibrationEnabled) Gdx.input.vibrate(100);
                Assets.playSelectSprite.setPosition(0, 0);
                Assets.playSelectSprite.draw(spriteBatch);
                // Screen changes happen inside the open batch, and this frame still finishes its
                // drawing afterward.
                game.setScreen(new GameScreen(game));
            } else if (Collision.contains(storeButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Settings.vibrationEnabled) Gdx.input.vibrate(100);
                Assets.storeSelectSprite.setPosition(0, 0);
                Assets.storeSelectSprite.draw(spriteBatch);
                game.setScreen(new ShopScreen(game));
            } else if (Collision.contains(soundButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Assets.collectingSound != null) {
                    Assets.collectingSound.play();
                }
            } else if (Collision.contains(helpButtonBounds, touchPoint.x, touchPoint.y)) {
                // Passes this screen along so the help screen returns to the menu instance.
                game.setScreen(new MessageScreen(game, this));
            } else if (Collision.contains(settingsButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Settings.vibrationEnabled) Gdx.input.vibrate(100);
                Assets.settingsSelectSprite.setPosition(0, 0);
                Assets.settingsSelectSprite.draw(spriteBatch);
                game.setScreen(new OptionsScreen(game));
            }
        }
        spriteBatch.end();

        // Clearing happens after the touch batch has ended, so the frame is redrawn from the
        // background up.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        // Applies the camera projection so the 800 by 480 coordinates map onto the actual window
        // size.
        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.enableBlending();
        spriteBatch.begin();
        Assets.mainMenuBgSprite.setPosition(0, 0);
        Assets.mainMenuBgSprite.draw(spriteBatch);
        Assets.playDeselectSprite.setPosition(0, 0);
        Assets.playDeselectSprite.draw(spriteBatch);
        Assets.storeDeselectSprite.setPosition(0, 0);
        Assets.storeDeselectSprite.draw(spriteBatch);
        Assets.settingsDeselectSprite.setPosition(0, 0);
        Assets.settingsDeselectSprite.draw(spriteBatch);
        Assets.monsterDashTextSprite.setPosition(0, 0);
        Assets.monsterDashTextSprite.draw(spriteBatch);
        // Drawn at its current position without resetting it to the origin, unlike the other
        // sprites.
        Assets.helpMainMenuSprite.draw(spriteBatch);

        // Starts the menu track only when it is not already playing, so it is not restarted each
        // frame. The level tracks are stopped first so they do not overlap with it. If music is
        // enabled but the volume is 0.09 or less, neither branch runs and playback is left as it
        // is.
        if (Settings.musicVolume > 0.09f && !Assets.menuMusic.isPlaying() && Settings.musicEnabled) {
            if (Assets.volcanoMusic.isPlaying()) Assets.volcanoMusic.stop();
            if (Assets.jungleMusic.isPlaying()) Assets.jungleMusic.stop();
            if (Assets.swampMusic.isPlaying()) Assets.swampMusic.stop();
            if (Assets.pyramidMusic.isPlaying()) Assets.pyramidMusic.stop();
            Assets.setMusicVolume(Settings.musicVolume);
            Assets.menuMusic.play();
        } else if (!Settings.musicEnabled) {
            Assets.menuMusic.stop();
        }

        Assets.soundBoardSprite.setPosition(0, 0);
        Assets.soundBoardSprite.draw(spriteBatch);

        // The badge and count appear only when at least one unbought tier is affordable, and show
        // at most 8 because of the cap in countAffordable.
        if (affordableCount > 0) {
            Assets.storeAvailabilitySprite.draw(spriteBatch);
            // The scale is set before the GlyphLayout below measures the text, so the measured
            // width matches the smaller drawn size.
            Assets.coinStoreFont.getData().setScale(0.700f);
            // Subtracting half the text width centres the number on x = 610; for a measured width
            // of 20 the text starts at 600.
            Assets.coinStoreFont.draw(
                    spriteBatch, "" + affordableCount,
                    610.0f - new GlyphLayout(Assets.coinStoreFont, Integer.toString(affordableCount)).width / 2.0f,
                    434.0f);
            // Restores the normal scale because the font is shared through Assets and other draws
            // expect scale 1.
            Assets.coinStoreFont.getData().setScale(1.0f);
        }

        spriteBatch.end();
    }

    @Override
    public void pause() {
    }

    @Override
    public void onBack() {
        // Back plays the collect sound only and keeps the menu open. The null check covers the
        // case where the sound has not been loaded.
        if (Assets.collectingSound != null) {
            Assets.collectingSound.play();
        }
    }
}
