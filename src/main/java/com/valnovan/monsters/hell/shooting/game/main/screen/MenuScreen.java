package com.valnovan.monsters.hell.shooting.game.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.main.core.ShopScreen;

public final class MenuScreen extends Screen {

    OrthographicCamera camera;
    SpriteBatch spriteBatch;
    Vector3 touchPoint;
    Rectangle playButtonBounds;
    Rectangle levelButtonBounds;
    Rectangle thirdButtonBounds;
    Rectangle backButtonBounds;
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
     * The number of unbought tiers the player can afford, from 0 to 8, shown as a badge on the
     * menu.
     */
    static int affordableCount = 0;

    public MenuScreen(Game game) {
        super(game);

        affordableCount = 0;
        // The viewport is 800x480 world units centred on (400, 240), so world coordinates run
        // 0..800 by 0..480. The button bounds and the badge position at 610, 434 are given in
        // these units.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(400, 240, 0);
        spriteBatch = game.batch;
        touchPoint = new Vector3();

        // Every saved flag and level is reloaded each time this screen is built, so changes saved
        // elsewhere show up when returning to the menu.
        Settings.rifleFirst = Settings.read("isriflefirst", false);
        Settings.rifleSecond = Settings.read("isriflesecond", false);
        Settings.rifleThird = Settings.read("isriflethird", false);
        Settings.leserFirst = Settings.read("isleserfirst", false);
        Settings.leserSecond = Settings.read("islesersecond", false);
        Settings.leserThird = Settings.read("isleserthird", false);
        Settings.venomFirst = Settings.read("isvenomfirst", false);
        Settings.venomSecond = Settings.read("isvenomsecond", false);
        Settings.venomThird = Settings.read("isvenomthird", false);
        Settings.badhogFirst = Settings.read("isbadhogfirst", false);
        Settings.badhogSecond = Settings.read("isbadhogsecond", false);
        Settings.badhogThird = Settings.read("isbadhogthird", false);
        Settings.bikeFirst = Settings.read("isbikefirst", false);
        Settings.bikeSecond = Settings.read("isbikesecond", false);
        Settings.bikeThird = Settings.read("isbikethird", false);
        Settings.jetpackFirst = Settings.read("isjetpackfirst", false);
        Settings.jetpackSecond = Settings.read("isjetpacksecond", false);
        Settings.jetpackThird = Settings.read("isjetpackthird", false);
        Settings.droidFirst = Settings.read("isdroidfirst", false);
        Settings.droidSecond = Settings.read("isdroidsecond", false);
        Settings.droidThird = Settings.read("isdroidthird", false);
        Settings.cybrogFirst = Settings.read("iscybrogfirst", false);
        Settings.cybrogSecond = Settings.read("iscybrogsecond", false);
        Settings.cybrogThird = Settings.read("iscybrogthird", false);

        Settings.heroGun = Settings.read("herogun");
        Settings.firstGame = Settings.read("firstgame", true);

        Settings.bestDistance = Settings.read("bestdistance", 0.0f);

        Settings.volume = Settings.read("volume", 0.6f);
        Settings.music = Settings.read("music", true);
        Settings.vibrate = Settings.read("vibrate", true);
        Settings.sfx = Settings.read("sfx", true);

        Settings.coins = Settings.read("coins");
        Settings.rifleLevel = Settings.read("riflelevel");
        Settings.leserLevel = Settings.read("leserlevel");
        Settings.venomLevel = Settings.read("venomlevel");
        Settings.badhogLevel = Settings.read("badhoglevel");
        Settings.bikeLevel = Settings.read("bikelevel");
        Settings.droidLevel = Settings.read("droidlevel");
        Settings.jetpackLevel = Settings.read("jetpacklevel");
        Settings.cybrogLevel = Settings.read("cybroglevel");
        TextureAtlas.AtlasRegion region = Assets.playButton.getAtlasRegion();
        // Each button image is drawn at (0, 0), so its atlas offset gives where the visible part
        // sits on the 800x480 screen. The hit box is that offset plus the packed region size.
        playButtonBounds = new Rectangle(region.offsetX, region.offsetY,
                Assets.playButton.getRegionWidth(),
                Assets.playButton.getRegionHeight());
        TextureAtlas.AtlasRegion region2 = Assets.levelButton.getAtlasRegion();
        levelButtonBounds = new Rectangle(region2.offsetX, region2.offsetY,
                Assets.levelButton.getRegionWidth(),
                Assets.levelButton.getRegionHeight());
        TextureAtlas.AtlasRegion region3 = Assets.thirdButton.getAtlasRegion();
        thirdButtonBounds = new Rectangle(region3.offsetX, region3.offsetY,
                Assets.thirdButton.getRegionWidth(),
                Assets.thirdButton.getRegionHeight());
        TextureAtlas.AtlasRegion region4 = Assets.backButton.getAtlasRegion();
        backButtonBounds = new Rectangle(region4.offsetX, region4.offsetY,
                Assets.backButton.getRegionWidth(),
                Assets.backButton.getRegionHeight());
        TextureAtlas.AtlasRegion region5 = Assets.soundButton.getAtlasRegion();
        soundButtonBounds = new Rectangle(region5.offsetX, region5.offsetY,
                Assets.soundButton.getRegionWidth(),
                Assets.soundButton.getRegionHeight());

        // First, second and third tier of each weapon, in the same weapon order:
        // rifle, badhog, leser, venom, bike, cybrog, droid, jetpack
        unlocked[0] = Settings.rifleFirst;
        unlocked[1] = Settings.badhogFirst;
        unlocked[2] = Settings.leserFirst;
        unlocked[3] = Settings.venomFirst;
        unlocked[4] = Settings.bikeFirst;
        unlocked[5] = Settings.cybrogFirst;
        unlocked[6] = Settings.droidFirst;
        unlocked[7] = Settings.jetpackFirst;

        unlocked[8] = Settings.rifleSecond;
        unlocked[9] = Settings.badhogSecond;
        unlocked[10] = Settings.leserSecond;
        unlocked[11] = Settings.venomSecond;
        unlocked[12] = Settings.bikeSecond;
        unlocked[13] = Settings.cybrogSecond;
        unlocked[14] = Settings.droidSecond;
        unlocked[15] = Settings.jetpackSecond;

        unlocked[16] = Settings.rifleThird;
        unlocked[17] = Settings.badhogThird;
        unlocked[18] = Settings.leserThird;
        unlocked[19] = Settings.venomThird;
        unlocked[20] = Settings.bikeThird;
        unlocked[21] = Settings.cybrogThird;
        unlocked[22] = Settings.droidThird;
        unlocked[23] = Settings.jetpackThird;

        // Must run after unlocked is filled from Settings, since it skips tiers already bought.
        // affordableCount was reset to 0 above because countAffordable only adds to it.
        countAffordable();
    }

    // Counts tiers not yet bought that the player has enough coins for, capped at 8
    public static void countAffordable() {
        for (int i = 0; i < priceThresholds.length; i++) {
            if (Settings.coins >= priceThresholds[i] && !unlocked[i]) {
                affordableCount++;
            }
        }
        // The cap applies to the running total, not to this call's additions alone.
        if (affordableCount > 8) {
            affordableCount = 8;
        }
    }

    @Override
    public void render(float deltaTime) {

        spriteBatch.enableBlending();
        spriteBatch.begin();

        if (Gdx.input.justTouched()) {
            // Turns the screen touch, whose y grows downward, into world coordinates with y
            // growing upward, to match the bounds rectangles.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // Only the first matching button acts on a touch, so if bounds overlap, the order of
            // these checks decides which one wins.
            if (Collision.contains(playButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Settings.vibrate) Gdx.input.vibrate(100);
                Assets.playButtonTouched.setPosition(0, 0);
                Assets.playButtonTouched.draw(spriteBatch);
                game.setScreen(new GameScreen(game));
            } else if (Collision.contains(levelButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Settings.vibrate) Gdx.input.vibrate(100);
                Assets.levelButtonTouched.setPosition(0, 0);
                Assets.levelButtonTouched.draw(spriteBatch);
                game.setScreen(new ShopScreen(game));
            } else if (Collision.contains(soundButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Sounds.clickSound != null) {
                    Sounds.clickSound.play();
                }
            } else if (Collision.contains(backButtonBounds, touchPoint.x, touchPoint.y)) {
                // Passes this screen along so the upgrade screen has the menu instance.
                game.setScreen(new UpgradeScreen(game, this));
            } else if (Collision.contains(thirdButtonBounds, touchPoint.x, touchPoint.y)) {
                if (Settings.vibrate) Gdx.input.vibrate(100);
                Assets.thirdButtonTouched.setPosition(0, 0);
                Assets.thirdButtonTouched.draw(spriteBatch);
                game.setScreen(new OptionsScreen(game));
            }
        }
        spriteBatch.end();

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.enableBlending();
        spriteBatch.begin();
        Assets.background.setPosition(0, 0);
        Assets.background.draw(spriteBatch);
        Assets.playButton.setPosition(0, 0);
        Assets.playButton.draw(spriteBatch);
        Assets.levelButton.setPosition(0, 0);
        Assets.levelButton.draw(spriteBatch);
        Assets.thirdButton.setPosition(0, 0);
        Assets.thirdButton.draw(spriteBatch);
        Assets.shopOverlay.setPosition(0, 0);
        Assets.shopOverlay.draw(spriteBatch);
        Assets.backButton.draw(spriteBatch);

        // Starts the menu music only when it is not already playing and the volume is above 0.09,
        // so this runs once, not every frame. Any game track still playing is stopped first so two
        // tracks never overlap.
        if (Settings.volume > 0.09f && !Assets.menuMusic.isPlaying() && Settings.music) {
            if (Assets.gameMusicA.isPlaying()) Assets.gameMusicA.stop();
            if (Assets.gameMusicB.isPlaying()) Assets.gameMusicB.stop();
            if (Assets.gameMusicC.isPlaying()) Assets.gameMusicC.stop();
            if (Assets.gameMusicD.isPlaying()) Assets.gameMusicD.stop();
            Assets.setVolume(Settings.volume);
            Assets.menuMusic.play();
        } else if (!Settings.music) {
            Assets.menuMusic.stop();
        }

        Assets.soundButton.setPosition(0, 0);
        Assets.soundButton.draw(spriteBatch);

        // The badge is drawn only when at least one unbought tier is affordable. Its number is
        // between 1 and 8.
        if (affordableCount > 0) {
            Assets.ammoIcon.draw(spriteBatch);
            Assets.coinFont.setScale(0.700f);
            Assets.coinFont.draw(
                    spriteBatch, "" + affordableCount,
                    610.0f - Assets.coinFont.getBounds(Integer.toString(affordableCount)).width / 2.0f,
                    434.0f);
            // The font is shared, so its scale is put back to 1 for other text drawn with it.
            Assets.coinFont.setScale(1.0f);
        }

        spriteBatch.end();
    }

    @Override
    public void pause() {
    }

    @Override
    public void onBack() {
        if (Sounds.clickSound != null) {
            Sounds.clickSound.play();
        }
    }
}
