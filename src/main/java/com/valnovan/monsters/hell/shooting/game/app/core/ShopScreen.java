/*
 * Sells ammo and duration upgrades for coins and lets the player equip an owned weapon, all in
 * world units of an 800x480 camera. Each frame, render advances the tween manager, keeps the menu
 * music playing, converts a new tap into world coordinates and runs it through three hit-test
 * passes, then calls drawShop, which draws from the tab flags and from the levels and coins in
 * Settings. A purchase opens a banner through showBuyAnimation, and a later confirm tap pays,
 * saves the new level and starts showUpgradeAnimation. That animation ends at the height at which
 * drawShop closes the dialog. The banner and text sprites are shared statics in Assets, so their
 * positions carry over between screens.
 */
package com.valnovan.monsters.hell.shooting.game.app.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.valnovan.monsters.hell.shooting.game.assets.SpriteAccessor;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.core.Collision;
import com.valnovan.monsters.hell.shooting.game.core.Game;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;

/**
 * Shop screen with two rows of tabs on an 800x480 camera. The left row (rifle, leser, venom,
 * badhog) sells ammo tiers and the right row (bike, droid, jetpack, cybrog) sells duration tiers.
 * Each item has levels 0 to 3, kept in Settings. A purchase takes two taps: the first tap opens a
 * banner dialog and sets a pending flag, and a second tap on confirmButton pays and raises
 * the level.
 */
public final class ShopScreen extends Screen {

    /**
     * Ammo-row prices, three tiers per item, each tier 250 above the last: rifle 250/500/750,
     * leser 500/750/1000, venom 750/1000/1250, badhog 1000/1250/1500. Tier n is charged when the
     * item's Settings level is n-1, so taking the rifle from 0 to 3 costs 250+500+750 = 1500
     * coins. The right row has only bike fields, and drawShop and render use them for droid,
     * jetpack and cybrog too, so each of those four tabs costs 500, then 750, then 1000.
     */
    public int rifleCost1 = 250, rifleCost2 = 500, rifleCost3 = 750,
            leserCost1 = 500, leserCost2 = 750, leserCost3 = 1000,
            venomCost1 = 750, venomCost2 = 1000, venomCost3 = 1250,
            badhogCost1 = 1000, badhogCost2 = 1250, badhogCost3 = 1500,
            bikeCost1 = 500, bikeCost2 = 750, bikeCost3 = 1000;

    /**
     * Tab flags. One flag in each row should be true at a time, and the tap handlers clear the
     * others in the same row. The purchase flags describe the dialog: a pending flag means the
     * dialog is open, and a confirmed flag means the second tap has already been taken.
     * drawShop clears all four once the banner reaches y 682.
     */
    public boolean showBackSelected = false, rifleTabSelected = true,
            leserTabSelected = false, venomTabSelected = false,
            badhogTabSelected = false, bikeTabSelected = true,
            droidTabSelected = false, jetpackTabSelected = false,
            cybrogTabSelected = false, ammoPurchasePending = false,
            ammoPurchaseConfirmed = false, durationPurchasePending = false,
            durationPurchaseConfirmed = false;

    /**
     * Created per instance and advanced only in this instance's render, so the dialog timelines it
     * holds move only while this screen is the one rendering.
     */
    TweenManager tweenManager;
    /**
     * Fixed 800x480 viewport, so world coordinates run from (0, 0) at the bottom left to (800,
     * 480) at the top right on any device; every rectangle and draw position in this class is in
     * these units.
     */
    OrthographicCamera camera;
    /**
     * One batch serves the whole frame in drawShop; it is disposed in onBack and at the end of
     * render once another screen has been set.
     */
    SpriteBatch spriteBatch;
    /**
     * Reused for every tap: render writes the raw pointer position into it and unprojects it in
     * place, so no vector is allocated per touch.
     */
    Vector3 touchPoint;
    ShapeRenderer shapeRenderer;
    /**
     * Hit areas in world coordinates. Most are built from an atlas region's offsets and size, so
     * they move when the atlas is repacked. The sprite each rectangle copies is the one named in
     * the constructor.
     */
    Rectangle heroGunButton, confirmButton, coinBalancePanel, backButton,
            rifleTabButton, leserTabButton, venomTabButton, badhogTabButton,
            bikeTabButton, droidTabButton, jetpackTabButton, cybrogTabButton,
            buyButton, upgradeButton;

    /**
     * False at construction. The completion callback flips it, so it becomes true when the banner
     * finishes dropping in showBuyAnimation and false again when showUpgradeAnimation finishes.
     * Both confirm branches in render require it, so taps on confirmButton while the banner is
     * still falling are ignored.
     */
    private boolean toggleFlag;

    // Flips toggleFlag each time a purchase dialog animation completes
    private TweenCallback tweenCallback = new TweenCallback() {
        // Set on the whole timeline with setCallback, which in the tween engine fires on
        // completion by default, so it runs once per animation rather than once per tween inside
        // it.
        @Override
        public final void onEvent(int type, BaseTween<?> source) {
            // A plain inversion: false becomes true after a drop, and true becomes false after the
            // rise that follows a confirm.
            if (toggleFlag) {
                toggleFlag = false;
            } else {
                toggleFlag = true;
            }
        }
    };

    /**
     * Builds the drawing objects and hit rectangles once; game goes to Screen and is used later
     * through the inherited field for setScreen and getScreen.
     */
    public ShopScreen(Game game) {

        super(game);

        // A fresh manager per instance; timelines started by this screen are updated only by this
        // instance's render.
        tweenManager = new TweenManager();
        camera = new OrthographicCamera(800, 480);
        // Integer division gives (400, 240), the centre of the view, which places world (0, 0) at
        // the lower-left corner.
        camera.position.set(800 / 2, 480 / 2, 0);
        spriteBatch = new SpriteBatch();
        touchPoint = new Vector3();
        shapeRenderer = new ShapeRenderer();
        TextureAtlas.AtlasRegion tempAtlasRegion = Assets.equippedWeaponsSprite
                .getAtlasRegion();

        // Tap area for equipping the weapon of the selected left tab. It copies
        // equippedWeaponsSprite, the sprite drawn when that weapon is already the hero gun;
        // equipWeaponsActiveSprite is drawn in the same slot otherwise.
        heroGunButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.equippedWeaponsSprite.getRegionWidth(),
                Assets.equippedWeaponsSprite.getRegionHeight());

        // The only hit rectangle given as fixed numbers: x 420 to 600, y 100 to 200 in world
        // units. The banner comes to rest with its lower-left corner at (200, 110), and render
        // accepts taps here only while a purchase is pending and toggleFlag is set.
        confirmButton = new Rectangle(420, 100, 180, 100);
        tempAtlasRegion = Assets.coinBalanceSprite.getAtlasRegion();
        coinBalancePanel = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.coinBalanceSprite.getRegionWidth(),
                Assets.coinBalanceSprite.getRegionHeight());

        // backButton copies its bounds from storeBackDeselectSprite. Each tab rectangle copies
        // the deselect sprite of its own tab.
        tempAtlasRegion = Assets.storeBackDeselectSprite.getAtlasRegion();
        backButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeBackDeselectSprite.getRegionWidth(),
                Assets.storeBackDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeRifleDeselectSprite.getAtlasRegion();

        rifleTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeRifleDeselectSprite.getRegionWidth(),
                Assets.storeRifleDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeLaserGunDeselectSprite.getAtlasRegion();

        leserTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeLaserGunDeselectSprite.getRegionWidth(),
                Assets.storeLaserGunDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeVenomDeselectSprite.getAtlasRegion();
        venomTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeVenomDeselectSprite.getRegionWidth(),
                Assets.storeVenomDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeBadhogDeselectSprite.getAtlasRegion();
        badhogTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeBadhogDeselectSprite.getRegionWidth(),
                Assets.storeBadhogDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeBikeDeselectSprite.getAtlasRegion();
        bikeTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeBikeDeselectSprite.getRegionWidth(),
                Assets.storeBikeDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeMetalLegsDeselectSprite.getAtlasRegion();
        droidTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeMetalLegsDeselectSprite.getRegionWidth(),
                Assets.storeMetalLegsDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeJetpackDeselectSprite.getAtlasRegion();
        jetpackTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeJetpackDeselectSprite.getRegionWidth(),
                Assets.storeJetpackDeselectSprite.getRegionHeight());

        tempAtlasRegion = Assets.storeCyborgHandDeselectSprite.getAtlasRegion();
        cybrogTabButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.storeCyborgHandDeselectSprite.getRegionWidth(),
                Assets.storeCyborgHandDeselectSprite.getRegionHeight());

        // Shared tap area for buying and upgrading on the left row. It copies
        // upgradeWeaponsActiveSprite while drawShop shows buyWeaponsSprite at level 0, so the area
        // matches the level-0 sprite only if both regions share offsets and size.
        tempAtlasRegion = Assets.upgradeWeaponsActiveSprite.getAtlasRegion();
        buyButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.upgradeWeaponsActiveSprite.getRegionWidth(),
                Assets.upgradeWeaponsActiveSprite.getRegionHeight());

        // Tap area for the right row. upgradePowerUpActiveSprite is drawn there for levels 0 to 2
        // on all four right tabs, and from level 3 nothing is drawn there.
        tempAtlasRegion = Assets.upgradePowerUpActiveSprite.getAtlasRegion();
        upgradeButton = new Rectangle(tempAtlasRegion.offsetX,
                tempAtlasRegion.offsetY,
                Assets.upgradePowerUpActiveSprite.getRegionWidth(),
                Assets.upgradePowerUpActiveSprite.getRegionHeight());

        // Assets sprites are shared statics and may still hold where an earlier shop left them,
        // for example y 682 after an upgrade. Parking the banner at (-1000, -1000) keeps it
        // off-screen and below the y 682 close test until showBuyAnimation moves it.
        Assets.popupScreenSprite.setPosition(-1000, -1000);

    }

    /**
     * Draws one frame. The order matters: background, then tabs and prices, then pips, then the
     * dialog overlay last so that it covers everything. priceStoreFont is scaled to 1.5 for the
     * frame and set back to 1.0 before the batch ends, so other screens see the normal scale.
     */
    private void drawShop() {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // camera.combined has to be current before it is handed to spriteBatch and shapeRenderer
        // just below.
        camera.update();

        spriteBatch.setProjectionMatrix(camera.combined);
        // Blending lets the translucent parts of sprites, such as storeLowOpacityScreenSprite
        // under the dialog, mix with what is already drawn.
        spriteBatch.enableBlending();
        spriteBatch.begin();

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        // Background layer: the backdrop first, then the back button in its normal state and the
        // two chain sprites. All are drawn every frame, before anything that depends on tabs or
        // levels.
        Assets.backdropSprite.draw(spriteBatch);
        Assets.storeBackDeselectSprite.draw(spriteBatch);
        Assets.storeBunButtonChainSprite.draw(spriteBatch);
        Assets.storePowerButtonChainSprite.draw(spriteBatch);

        Assets.coinIconSprite.draw(spriteBatch);
        // The scale must be set before the GlyphLayouts below are built, because they measure text
        // at the font's current scale. Measuring at 1.0 and drawing at 1.5 would shift each
        // centred price right by a quarter of its measured width.
        Assets.priceStoreFont.getData().setScale(1.5f);
        Assets.coinStoreFont.setColor(0.9764706f, 0.039215688f, 0.0f, 1);
        // The coin count is centred on x 440: the text starts at 440 minus half its measured
        // width, so a string 60 units wide runs from x 410 to 470, at y 178.
        Assets.coinStoreFont.draw(spriteBatch,
                Integer.toString(Settings.coins),
                440
                        - (new GlyphLayout(Assets.coinStoreFont,
                        Integer.toString(Settings.coins))).width / 2,
                178);

        // showBackSelected is one-shot. The effect draws for a single frame and the flag resets
        // immediately. The loop draws the same sprite 100 times at the same position.
        if (showBackSelected) {

            for (int i = 0; i < 100; i++) {

                Assets.storeBackSelectSprite.draw(spriteBatch);

            }

            showBackSelected = false;

        }

        // Left-row content for the selected tab. Level 0 shows buyWeaponsSprite and the tier-1
        // price, levels 1 and 2 show upgradeWeaponsActiveSprite with the next tier's price, and
        // level 3 or more shows neither, in line with render, where the buy tap needs a level
        // below 3. Prices are centred on x 260 at y 380, so a rifle at level 1 shows 500.
        if (rifleTabSelected) {

            if (Settings.rifleLevel == 0) {

                Assets.buyWeaponsSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(rifleCost1),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(rifleCost1))).width / 2,
                        380);

            } else if (Settings.rifleLevel == 1) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(rifleCost2),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(rifleCost2))).width / 2,
                        380);

            } else if (Settings.rifleLevel == 2) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(rifleCost3),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(rifleCost3))).width / 2,
                        380);

            }

            // Equip state for an owned weapon, where heroGun code 3 is the rifle. At level 1 or
            // more, equippedWeaponsSprite is shown if the rifle is the current gun and
            // equipWeaponsActiveSprite otherwise. At level 0 neither is drawn, and render likewise
            // ignores heroGunButton taps.
            if (Settings.heroGun != 3 && Settings.rifleLevel > 0) {

                Assets.equipWeaponsActiveSprite.draw(spriteBatch);

            } else if (Settings.heroGun == 3 && Settings.rifleLevel > 0) {

                Assets.equippedWeaponsSprite.draw(spriteBatch);

            }

            // Drawn in layers, each on top of the last: the plain tab, its selected highlight,
            // then the item icon.
            Assets.storeRifleDeselectSprite.draw(spriteBatch);
            Assets.storeRifleSelectSprite.draw(spriteBatch);
            Assets.storeRifleSprite.draw(spriteBatch);

        } else {

            // Unselected tabs show only the plain tab sprite, the same sprite their hit rectangle
            // was copied from.
            Assets.storeRifleDeselectSprite.draw(spriteBatch);

        }

        // Same layout as the rifle tab, with leser prices 500, 750 and 1000 and heroGun code 2 for
        // the equip state.
        if (leserTabSelected) {

            if (Settings.leserLevel == 0) {

                Assets.buyWeaponsSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(leserCost1),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(leserCost1))).width / 2,
                        380);

            } else if (Settings.leserLevel == 1) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(leserCost2),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(leserCost2))).width / 2,
                        380);

            } else if (Settings.leserLevel == 2) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(leserCost3),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(leserCost3))).width / 2,
                        380);

            }

            if (Settings.heroGun != 2 && Settings.leserLevel > 0) {

                Assets.equipWeaponsActiveSprite.draw(spriteBatch);

            } else if (Settings.heroGun == 2 && Settings.leserLevel > 0) {

                Assets.equippedWeaponsSprite.draw(spriteBatch);

            }

            Assets.storeLaserGunDeselectSprite.draw(spriteBatch);

            Assets.storeLaserGunSelectSprite.draw(spriteBatch);
            Assets.storeLaserGunSprite.draw(spriteBatch);

        } else {

            Assets.storeLaserGunDeselectSprite.draw(spriteBatch);

        }

        // Venom tab: prices 750, 1000 and 1250, heroGun code 4.
        if (venomTabSelected) {

            if (Settings.venomLevel == 0) {

                Assets.buyWeaponsSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(venomCost1),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(venomCost1))).width / 2,
                        380);

            } else if (Settings.venomLevel == 1) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(venomCost2),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(venomCost2))).width / 2,
                        380);

            } else if (Settings.venomLevel == 2) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(venomCost3),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(venomCost3))).width / 2,
                        380);

            }

            if (Settings.heroGun != 4 && Settings.venomLevel > 0) {

                Assets.equipWeaponsActiveSprite.draw(spriteBatch);

            } else if (Settings.heroGun == 4 && Settings.venomLevel > 0) {

                Assets.equippedWeaponsSprite.draw(spriteBatch);

            }

            Assets.storeVenomDeselectSprite.draw(spriteBatch);

            Assets.storeVenomSelectSprite.draw(spriteBatch);
            Assets.storeVenomSprite.draw(spriteBatch);

        } else {

            Assets.storeVenomDeselectSprite.draw(spriteBatch);

        }

        // Badhog tab: prices 1000, 1250 and 1500, heroGun code 1.
        if (badhogTabSelected) {

            if (Settings.badhogLevel == 0) {

                Assets.buyWeaponsSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(badhogCost1),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(badhogCost1))).width / 2,
                        380);

            } else if (Settings.badhogLevel == 1) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(badhogCost2),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(badhogCost2))).width / 2,
                        380);

            } else if (Settings.badhogLevel == 2) {

                Assets.upgradeWeaponsActiveSprite.draw(spriteBatch);

                Assets.priceWeaponSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(badhogCost3),
                        260
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(badhogCost3))).width / 2,
                        380);

            }

            if (Settings.heroGun != 1 && Settings.badhogLevel > 0) {

                Assets.equipWeaponsActiveSprite.draw(spriteBatch);

            } else if (Settings.heroGun == 1 && Settings.badhogLevel > 0) {

                Assets.equippedWeaponsSprite.draw(spriteBatch);

            }

            Assets.storeBadhogDeselectSprite.draw(spriteBatch);

            Assets.storeBadhogSelectSprite.draw(spriteBatch);
            Assets.storeBadhogSprite.draw(spriteBatch);

        } else {

            Assets.storeBadhogDeselectSprite.draw(spriteBatch);

        }

        // Right-row content, priced from the bike fields and centred on x 584 at y 380. Unlike the
        // left row, level 0 shows the same upgradePowerUpActiveSprite as levels 1 and 2, and level
        // 3 or more shows no button and no price.
        if (bikeTabSelected) {

            if (Settings.bikeLevel == 0) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost1),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost1))).width / 2,
                        380);

            } else if (Settings.bikeLevel == 1) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost2),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost2))).width / 2,
                        380);

            } else if (Settings.bikeLevel == 2) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost3),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost3))).width / 2,
                        380);

            }

            Assets.storeBikeDeselectSprite.draw(spriteBatch);

            Assets.storeBikeSelectSprite.draw(spriteBatch);
            Assets.storeBikeSprite.draw(spriteBatch);

        } else {

            Assets.storeBikeDeselectSprite.draw(spriteBatch);

        }

        // Droid, jetpack and cybrog reuse bikeCost1 to bikeCost3, so a droid at level 2 shows
        // 1000, just as a bike at level 2 would.
        if (droidTabSelected) {

            if (Settings.droidLevel == 0) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost1),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost1))).width / 2,
                        380);

            } else if (Settings.droidLevel == 1) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost2),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost2))).width / 2,
                        380);

            } else if (Settings.droidLevel == 2) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost3),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost3))).width / 2,
                        380);

            }

            Assets.storeMetalLegsDeselectSprite.draw(spriteBatch);

            Assets.storeMetalLegsSelectSprite.draw(spriteBatch);
            Assets.storeDroidSprite.draw(spriteBatch);

        } else {

            Assets.storeMetalLegsDeselectSprite.draw(spriteBatch);

        }

        if (jetpackTabSelected) {

            if (Settings.jetpackLevel == 0) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost1),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost1))).width / 2,
                        380);

            } else if (Settings.jetpackLevel == 1) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost2),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost2))).width / 2,
                        380);

            } else if (Settings.jetpackLevel == 2) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost3),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost3))).width / 2,
                        380);

            }

            Assets.storeJetpackDeselectSprite.draw(spriteBatch);

            Assets.storeJetpackSelectSprite.draw(spriteBatch);
            Assets.storeJetpackSprite.draw(spriteBatch);

        } else {

            Assets.storeJetpackDeselectSprite.draw(spriteBatch);

        }

        if (cybrogTabSelected) {

            if (Settings.cybrogLevel == 0) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost1),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost1))).width / 2,
                        380);

            } else if (Settings.cybrogLevel == 1) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost2),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost2))).width / 2,
                        380);

            } else if (Settings.cybrogLevel == 2) {

                Assets.upgradePowerUpActiveSprite.draw(spriteBatch);

                Assets.pricePowerUpSprite.draw(spriteBatch);
                Assets.priceStoreFont.draw(spriteBatch,
                        Integer.toString(bikeCost3),
                        584
                                - (new GlyphLayout(Assets.priceStoreFont,
                                Integer.toString(bikeCost3))).width / 2,
                        380);

            }

            Assets.storeCyborgHandDeselectSprite.draw(spriteBatch);

            Assets.storeCyborgHandSelectSprite.draw(spriteBatch);
            Assets.storeCyborgHandSprite.draw(spriteBatch);

        } else {

            Assets.storeCyborgHandDeselectSprite.draw(spriteBatch);

        }

        // Level pips for the right row. This is an else-if chain in the order bike, droid,
        // jetpack, cybrog, so only the first selected flag in that order gets pips. The tap
        // handlers leave one right flag set, so normally the selected tab's pips are the ones
        // shown.
        if (bikeTabSelected) {

            if (Settings.bikeLevel > 0) {

                // Each pip sprite is a fixed slot, and level n draws the first n. Level 2
                // therefore shows storePowerUpSelectSprite and storePowerUpSelectSprite1, and
                // levels above 3 draw the same three as level 3.
                if (Settings.bikeLevel == 1) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);

                } else if (Settings.bikeLevel == 2) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);

                } else if (Settings.bikeLevel == 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                } else if (Settings.bikeLevel > 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                }

            }

        } else if (droidTabSelected) {

            if (Settings.droidLevel > 0) {

                if (Settings.droidLevel == 1) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);

                } else if (Settings.droidLevel == 2) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);

                } else if (Settings.droidLevel == 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                } else if (Settings.droidLevel > 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                }

            }

        } else if (jetpackTabSelected) {

            if (Settings.jetpackLevel > 0) {

                if (Settings.jetpackLevel == 1) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);

                } else if (Settings.jetpackLevel == 2) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);

                } else if (Settings.jetpackLevel == 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                } else if (Settings.jetpackLevel > 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                }

            }

        } else if (cybrogTabSelected) {

            if (Settings.cybrogLevel > 0) {

                if (Settings.cybrogLevel == 1) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);

                } else if (Settings.cybrogLevel == 2) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);

                } else if (Settings.cybrogLevel == 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                } else if (Settings.cybrogLevel > 3) {

                    Assets.storePowerUpSelectSprite.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite1.draw(spriteBatch);
                    Assets.storePowerUpSelectSprite2.draw(spriteBatch);

                }

            }

        }

        // Left-row pips use the storeGunSelectSprite slots under the same rule: level n shows n
        // pips, capped at three, for the first selected tab in the order rifle, leser, venom,
        // badhog.
        if (rifleTabSelected) {

            if (Settings.rifleLevel > 0) {

                if (Settings.rifleLevel == 1) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);

                } else if (Settings.rifleLevel == 2) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);

                } else if (Settings.rifleLevel == 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                } else if (Settings.rifleLevel > 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                }

            }

        } else if (leserTabSelected) {

            if (Settings.leserLevel > 0) {

                if (Settings.leserLevel == 1) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);

                } else if (Settings.leserLevel == 2) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);

                } else if (Settings.leserLevel == 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                } else if (Settings.leserLevel > 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                }

            }

        } else if (venomTabSelected) {

            if (Settings.venomLevel > 0) {

                if (Settings.venomLevel == 1) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);

                } else if (Settings.venomLevel == 2) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);

                } else if (Settings.venomLevel == 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                } else if (Settings.venomLevel > 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                }

            }

        } else if (badhogTabSelected) {

            if (Settings.badhogLevel > 0) {

                if (Settings.badhogLevel == 1) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);

                } else if (Settings.badhogLevel == 2) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);

                } else if (Settings.badhogLevel == 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                } else if (Settings.badhogLevel > 3) {

                    Assets.storeGunSelectSprite.draw(spriteBatch);
                    Assets.storeGunSelectSprite1.draw(spriteBatch);
                    Assets.storeGunSelectSprite2.draw(spriteBatch);

                }

            }

        }

        // Banner has slid off the top: the purchase dialog is closed
        if (Assets.popupScreenSprite.getY() >= 682) {

            // The rise in showUpgradeAnimation ends at y 682, so this fires once the banner has
            // finished leaving. The drop starts at 680, just below, so opening a dialog does not
            // trip it. Clearing the confirmed flags here re-arms both confirm branches for the
            // next purchase.
            ammoPurchasePending = false;
            ammoPurchaseConfirmed = false;
            durationPurchasePending = false;
            durationPurchaseConfirmed = false;

        }

        // The overlay comes last so it covers tabs, prices and pips: the dimming sprite, the
        // banner, then its two text lines. It keeps drawing while a purchase is pending, including
        // during the rise after a confirm, until the check above closes it.
        if (ammoPurchasePending || durationPurchasePending) {

            Assets.storeLowOpacityScreenSprite.draw(spriteBatch);
            Assets.popupScreenSprite.draw(spriteBatch);
            Assets.floatingTextOne.draw(spriteBatch);
            Assets.floatingTextTwo.draw(spriteBatch);

        }

        Assets.priceStoreFont.getData().setScale(1.0f);

        spriteBatch.end();
        shapeRenderer.end();

    }

    /**
     * Nothing is kept on pause. Every purchase and equip is written through Settings.saveInt and
     * saveBoolean at the moment it happens.
     */
    @Override
    public final void pause() {

    }

    /**
     * Opens the dialog banner. Callers set the two text lines and a pending flag first. When the
     * timeline completes, the callback sets toggleFlag, which unlocks the confirm tap.
     */
    private void showBuyAnimation() {

        // These direct moves take effect at once, while the timeline moves sprites only when
        // render next calls tweenManager.update, which happens before input. Without them the
        // banner could still sit at y 682 from the last rise, and drawShop in this same frame
        // would see that and clear the pending flag that was just set.
        Assets.popupScreenSprite.setPosition(-1000, -1000);

        Assets.floatingTextOne.setPosition(-1000, -1000);
        Assets.floatingTextTwo.setPosition(-1000, -1000);

        // First the two text lines are placed at (260, 680) and the banner at (200, 680), just
        // above the 480-high view. Then, in parallel, the texts drop to y 330 and 300 and the
        // banner drops to (200, 110), each over 1 second of Gdx delta time with a bouncing stop.
        // The callback runs when the whole timeline ends.
        Timeline.createSequence().push(Tween.set(Assets.floatingTextOne, SpriteAccessor.POS_XY).target(260, 480 + 200))
                .push(Tween.set(Assets.floatingTextTwo, SpriteAccessor.POS_XY)
                        .target(260, 480 + 200))
                .push(Tween.set(Assets.popupScreenSprite, SpriteAccessor.POS_XY)
                        .target(200, 480 + 200).ease(Bounce.IN)).beginParallel()
                .push(Tween.to(Assets.floatingTextOne, SpriteAccessor.POS_XY, 1).target(260, 330).ease(Bounce.OUT))
                .push(Tween.to(Assets.floatingTextTwo, SpriteAccessor.POS_XY, 1)
                        .target(260, 300).ease(Bounce.OUT))
                .push(Tween.to(Assets.popupScreenSprite, SpriteAccessor.POS_XY, 1)
                        .target(200, 110).ease(Bounce.OUT))
                .setCallback(tweenCallback).start(tweenManager);

    }

    /**
     * Closes the dialog after a confirm tap. It leaves the pending flags alone: drawShop clears
     * them once the banner reaches y 682, and the completion callback sets toggleFlag back to
     * false.
     */
    private void showUpgradeAnimation() {

        // The banner is first snapped to its resting spot (200, 110). Then the banner and both
        // text lines rise in parallel to y 682 over 1 second. Back.IN first pulls them slightly
        // down before they accelerate upward, so y reaches 682 only at the end of the timeline,
        // the frame the callback fires.
        Timeline.createSequence()
                .push(Tween.set(Assets.popupScreenSprite, SpriteAccessor.POS_XY).target(200, 110)).beginParallel()
                .setCallback(tweenCallback)
                .push(Tween.to(Assets.floatingTextOne, SpriteAccessor.POS_XY, 1).target(260, 682)
                        .ease(Back.IN))
                .push(Tween.to(Assets.floatingTextTwo, SpriteAccessor.POS_XY, 1)
                        .target(260, 682).ease(Back.IN))
                .push(Tween.to(Assets.popupScreenSprite, SpriteAccessor.POS_XY, 1)
                        .target(200, 682).ease(Back.IN)).start(tweenManager);

    }

    @Override
    public final void onBack() {

        // The back key closes an open dialog by rebuilding the shop instead of leaving it. The new
        // instance starts with rifle and bike selected, toggleFlag false and the banner parked
        // off-screen. A purchase already paid by a confirm tap stays paid, and an unconfirmed one
        // costs nothing.
        if (ammoPurchasePending || durationPurchasePending) {

            ammoPurchasePending = false;
            ammoPurchaseConfirmed = false;
            durationPurchasePending = false;
            durationPurchaseConfirmed = false;

            game.setScreen(new ShopScreen(game));

        } else {

            // With no dialog open, back returns to the menu.
            game.setScreen(new MenuScreen(game));

        }
        // Runs after setScreen on both paths. This instance's batch and renderer are released; the
        // replacement screen made its own in its constructor.
        spriteBatch.dispose();
        shapeRenderer.dispose();

    }

    /**
     * Advances tweenManager with Gdx's frame delta instead of the deltaTime parameter, then handles
     * input, then draws. Drawing last means a tap shows its effect in the same frame.
     */
    @Override
    public final void render(float deltaTime) {

        // Tweens are updated before input is handled, so a timeline started by a tap in this frame
        // first moves its sprites on the next frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        // Checked every frame: whenever music is enabled and the menu track is not playing, the
        // volcano, jungle and swamp tracks are stopped, the volume is applied from
        // Settings.musicVolume and the menu track is started.
        if (Settings.musicEnabled && !Assets.menuMusic.isPlaying()) {

            if (Assets.menuMusic.isPlaying())
                Assets.menuMusic.stop();

            if (Assets.volcanoMusic.isPlaying())
                Assets.volcanoMusic.stop();

            if (Assets.jungleMusic.isPlaying())
                Assets.jungleMusic.stop();

            if (Assets.swampMusic.isPlaying())
                Assets.swampMusic.stop();

            Assets.setMusicVolume(Settings.musicVolume);

            Assets.menuMusic.play();

        }

        // Tap handling runs once per new touch, not while a finger is held, so holding a button
        // does not repeat a purchase.
        if (Gdx.input.justTouched()) {

            // Converts the pointer from screen pixels, with y pointing down, into world units,
            // with y pointing up. When the view fills a 1600x960 display, a tap at pixel (800,
            // 240) becomes (400, 360).
            camera.unproject(touchPoint
                    .set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // A tap on backButton sets showBackSelected and then switches to MenuScreen. The
            // other tab taps are ignored while a dialog is pending.
            if (Collision.contains(backButton, touchPoint.x, touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                // This if-chain is the first of three tap passes. The heroGunButton test and the
                // right-row chain below run for the same tap whatever this chain did, and they see
                // any flag it set, so a buy tap that opens a dialog here already blocks them.
                showBackSelected = true;

                // render carries on after setScreen, so drawShop still draws this frame with
                // showBackSelected set, showing the pressed back sprite once, and the check at the
                // end of render then disposes this screen's batch and renderer.
                game.setScreen(new MenuScreen(game));

            } else if (Collision.contains(rifleTabButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                // Each left-row tap selects its own tab and clears the other three flags of the
                // row.
                badhogTabSelected = false;
                venomTabSelected = false;
                leserTabSelected = false;
                // Tab changes only alter which price, button and pips drawShop shows; they never
                // touch Settings.
                rifleTabSelected = true;

            } else if (Collision.contains(leserTabButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                // As with the rifle tap, the other three left flags are cleared, so drawShop and
                // the buy and confirm branches see only the leser as selected.
                badhogTabSelected = false;
                venomTabSelected = false;
                rifleTabSelected = false;
                leserTabSelected = true;

            } else if (Collision.contains(venomTabButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                badhogTabSelected = false;
                rifleTabSelected = false;
                leserTabSelected = false;
                venomTabSelected = true;

            } else if (Collision.contains(badhogTabButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                // Badhog sets its own flag first and then clears the rest; nothing reads the flags
                // until the branch ends, so the order inside it makes no difference.
                badhogTabSelected = true;
                rifleTabSelected = false;
                leserTabSelected = false;
                venomTabSelected = false;

            } else if (Collision.contains(buyButton, touchPoint.x, touchPoint.y)
                    && !ammoPurchasePending
                    && !durationPurchasePending
                    && ((Settings.rifleLevel < 3 && rifleTabSelected) || (Settings.venomLevel < 3 && venomTabSelected)
                    || (Settings.badhogLevel < 3 && badhogTabSelected) || (Settings.leserLevel < 3 && leserTabSelected))) {

                // Reached only when the selected left tab is below level 3 and no dialog is open.
                // A dialog opens only if coins cover the tier price; otherwise the tap has no
                // effect. With 600 coins, a rifle at level 1 costs 500, so the dialog opens, while
                // a leser at level 1 costs 750, so nothing happens.
                if (rifleTabSelected) {

                    // The level picks the tier: 0 uses rifleCost1 with the 15-round text, 1 uses
                    // rifleCost2 with 20 rounds, and 2 uses rifleCost3 with 25 rounds.
                    switch (Settings.rifleLevel) {
                        case 0:

                            if (Settings.coins >= rifleCost1) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("15 ROUNDS OF AMMO");

                                // Set before the animation starts. From here on the back, tab,
                                // buy, upgrade and equip taps are all blocked until drawShop or
                                // onBack clears it.
                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= rifleCost2) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("20 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= rifleCost3) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("25 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:

                            break;
                    }

                } else if (leserTabSelected) {

                    // Same tiers and texts as the rifle, with the leser prices. Coins are only
                    // compared here; nothing is paid yet.
                    switch (Settings.leserLevel) {

                        case 0:

                            if (Settings.coins >= leserCost1) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("15 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= leserCost2) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("20 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= leserCost3) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("25 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                } else if (venomTabSelected) {

                    // Venom follows the same switch; with venom at level 2, the dialog needs 1250
                    // coins.
                    switch (Settings.venomLevel) {
                        case 0:

                            if (Settings.coins >= venomCost1) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("15 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= venomCost2) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("20 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= venomCost3) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("25 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                } else if (badhogTabSelected) {

                    // Badhog is the dearest item: 1000, 1250 and 1500 coins for tiers 1 to 3.
                    switch (Settings.badhogLevel) {

                        case 0:

                            if (Settings.coins >= badhogCost1) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("15 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= badhogCost2) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("20 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= badhogCost3) {

                                Assets.floatingTextOne.setText("INCREASE AMMO FOR");
                                Assets.floatingTextTwo.setText("25 ROUNDS OF AMMO");

                                ammoPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                }

            } else if (Collision.contains(confirmButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchaseConfirmed && ammoPurchasePending
                    && toggleFlag) {

                // Marked first so that further taps on confirmButton while the banner rises, with
                // the pending flag still set, cannot pay a second time.
                ammoPurchaseConfirmed = true;

                if (rifleTabSelected) {

                    // The closing animation starts before the coin check, so the dialog closes
                    // even if coins no longer cover the price, and in that case the level is not
                    // raised.
                    showUpgradeAnimation();

                    // The price is checked again against the same tier that opened the dialog,
                    // since only a confirm tap changes the level.
                    if (Settings.rifleLevel == 0) {

                        if (Settings.coins >= rifleCost1) {

                            // Worked example: 1200 coins with the rifle at level 0 leaves 950
                            // coins and level 1. drawShop later in this frame then shows the
                            // upgrade sprite with price 500.
                            Settings.coins -= rifleCost1;
                            Settings.isRifleFirst = true;
                            // Each tier also records its own flag under its own key (first,
                            // second, third). This class sets these flags and never clears them.
                            Settings.saveBoolean("isriflefirst", Settings.isRifleFirst);

                            Settings.rifleLevel++;
                            Settings.saveInt("riflelevel", Settings.rifleLevel);
                            // Coins are saved after the level, so both values are written on every
                            // successful confirm.
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.rifleLevel == 1) {

                        if (Settings.coins >= rifleCost2) {

                            Settings.coins -= rifleCost2;
                            Settings.rifleLevel++;

                            Settings.isRifleSecond = true;
                            Settings.saveBoolean("isriflesecond", Settings.isRifleSecond);

                            Settings.saveInt("riflelevel", Settings.rifleLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.rifleLevel == 2) {

                        if (Settings.coins >= rifleCost3) {

                            Settings.coins -= rifleCost3;
                            Settings.rifleLevel++;

                            Settings.isRifleThird = true;
                            Settings.saveBoolean("isriflethird", Settings.isRifleThird);

                            Settings.saveInt("riflelevel", Settings.rifleLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                } else if (leserTabSelected) {

                    // Leser, venom and badhog repeat the rifle steps with their own cost fields,
                    // level fields, tier flags and save keys.
                    showUpgradeAnimation();

                    if (Settings.leserLevel == 0) {

                        if (Settings.coins >= leserCost1) {

                            Settings.coins -= leserCost1;
                            Settings.leserLevel++;

                            Settings.isLeserFirst = true;
                            Settings.saveBoolean("isleserfirst", Settings.isLeserFirst);

                            Settings.saveInt("leserlevel", Settings.leserLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.leserLevel == 1) {

                        if (Settings.coins >= leserCost2) {

                            Settings.coins -= leserCost2;
                            Settings.leserLevel++;

                            Settings.isLeserSecond = true;
                            Settings.saveBoolean("islesersecond", Settings.isLeserSecond);

                            Settings.saveInt("leserlevel", Settings.leserLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.leserLevel == 2) {

                        if (Settings.coins >= leserCost3) {

                            Settings.coins -= leserCost3;
                            Settings.leserLevel++;

                            Settings.isLeserThird = true;
                            Settings.saveBoolean("isleserthird", Settings.isLeserThird);

                            Settings.saveInt("leserlevel", Settings.leserLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                } else if (venomTabSelected) {

                    showUpgradeAnimation();

                    if (Settings.venomLevel == 0) {

                        if (Settings.coins >= venomCost1) {

                            // Venom from level 0 to 1 costs 750; its isVenomFirst flag is saved
                            // before the level and the coins.
                            Settings.coins -= venomCost1;
                            Settings.venomLevel++;

                            Settings.isVenomFirst = true;
                            Settings.saveBoolean("isvenomfirst", Settings.isVenomFirst);

                            Settings.saveInt("venomlevel", Settings.venomLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.venomLevel == 1) {

                        if (Settings.coins >= venomCost2) {

                            Settings.coins -= venomCost2;
                            Settings.venomLevel++;

                            Settings.isVenomSecond = true;
                            Settings.saveBoolean("isvenomsecond", Settings.isVenomSecond);

                            Settings.saveInt("venomlevel", Settings.venomLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.venomLevel == 2) {

                        if (Settings.coins >= venomCost3) {

                            Settings.coins -= venomCost3;
                            Settings.venomLevel++;

                            Settings.isVenomThird = true;
                            Settings.saveBoolean("isvenomthird", Settings.isVenomThird);

                            Settings.saveInt("venomlevel", Settings.venomLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                } else if (badhogTabSelected) {

                    showUpgradeAnimation();

                    if (Settings.badhogLevel == 0) {

                        if (Settings.coins >= badhogCost1) {

                            Settings.coins -= badhogCost1;
                            Settings.badhogLevel++;

                            Settings.isBadhogFirst = true;
                            Settings.saveBoolean("isbadhogfirst", Settings.isBadhogFirst);

                            Settings.saveInt("badhoglevel", Settings.badhogLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.badhogLevel == 1) {

                        if (Settings.coins >= badhogCost2) {

                            Settings.coins -= badhogCost2;
                            Settings.badhogLevel++;

                            Settings.isBadhogSecond = true;
                            Settings.saveBoolean("isbadhogsecond", Settings.isBadhogSecond);

                            Settings.saveInt("badhoglevel", Settings.badhogLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.badhogLevel == 2) {

                        if (Settings.coins >= badhogCost3) {

                            Settings.coins -= badhogCost3;
                            Settings.badhogLevel++;

                            Settings.isBadhogThird = true;
                            Settings.saveBoolean("isbadhogthird", Settings.isBadhogThird);

                            Settings.saveInt("badhoglevel", Settings.badhogLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                }

            }

            // Not part of the chain above, so it is tested on every tap. Equipping sets heroGun to
            // the item's code (rifle 3, leser 2, badhog 1, venom 4), only when that weapon is
            // owned, and saves it. drawShop then swaps the button to the equipped sprite.
            if (Collision.contains(heroGunButton, touchPoint.x, touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                if (rifleTabSelected) {

                    if (Settings.rifleLevel > 0) {

                        // The rifle saves before assigning and the others assign before saving;
                        // either way the saved value and the value in memory end up equal.
                        Settings.saveInt("herogun", 3);
                        Settings.heroGun = 3;

                    }

                } else if (leserTabSelected) {

                    if (Settings.leserLevel > 0) {

                        Settings.heroGun = 2;
                        Settings.saveInt("herogun", 2);

                    }

                } else if (badhogTabSelected) {

                    if (Settings.badhogLevel > 0) {

                        Settings.heroGun = 1;
                        Settings.saveInt("herogun", 1);

                    }

                } else if (venomTabSelected) {

                    if (Settings.venomLevel > 0) {

                        Settings.heroGun = 4;
                        Settings.saveInt("herogun", 4);

                    }

                }

            }

            // Right-row tab taps use the same exclusive-flag pattern.
            if (Collision.contains(bikeTabButton, touchPoint.x, touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                cybrogTabSelected = false;
                jetpackTabSelected = false;
                droidTabSelected = false;
                bikeTabSelected = true;

            } else if (Collision.contains(droidTabButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                // After any tap here the right row keeps exactly one of its four flags set,
                // independent of the left row's choice.
                cybrogTabSelected = false;
                jetpackTabSelected = false;
                droidTabSelected = true;
                bikeTabSelected = false;

            } else if (Collision.contains(jetpackTabButton, touchPoint.x,
                    touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                cybrogTabSelected = false;
                droidTabSelected = false;
                bikeTabSelected = false;
                jetpackTabSelected = true;

            } else if (Collision.contains(cybrogTabButton, touchPoint.x, touchPoint.y)
                    && !ammoPurchasePending && !durationPurchasePending) {

                cybrogTabSelected = true;
                droidTabSelected = false;
                bikeTabSelected = false;
                jetpackTabSelected = false;

            } else if (Collision.contains(upgradeButton, touchPoint.x, touchPoint.y)
                    && !durationPurchasePending && !ammoPurchasePending
                    && (Settings.bikeLevel < 3 && bikeTabSelected || Settings.droidLevel < 3 && droidTabSelected
                    || Settings.jetpackLevel < 3 || jetpackTabSelected || Settings.cybrogLevel < 3 || cybrogTabSelected)) {

                // Reached only with no dialog open. Branches are tested in the order bike, cybrog,
                // droid, jetpack, and each opens the dialog when coins cover the bike tier for its
                // level. Every tier shows the same +5 seconds text.
                if (bikeTabSelected) {

                    switch (Settings.bikeLevel) {

                        case 0:

                            if (Settings.coins >= bikeCost1) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                // Uses the duration flag, so the second confirm branch below
                                // handles the confirm tap, not the ammo one.
                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= bikeCost2) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= bikeCost3) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                } else if (cybrogTabSelected) {

                    // Cybrog comes second in this chain though it comes last in drawShop's pip
                    // chain; with one right flag set, the order has no visible effect.
                    switch (Settings.cybrogLevel) {

                        case 0:

                            if (Settings.coins >= bikeCost1) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= bikeCost2) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= bikeCost3) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                } else if (droidTabSelected) {

                    switch (Settings.droidLevel) {

                        case 0:

                            if (Settings.coins >= bikeCost1) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= bikeCost2) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= bikeCost3) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                } else if (jetpackTabSelected) {

                    switch (Settings.jetpackLevel) {

                        case 0:

                            if (Settings.coins >= bikeCost1) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 1:

                            if (Settings.coins >= bikeCost2) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        case 2:

                            if (Settings.coins >= bikeCost3) {

                                Assets.floatingTextOne.setText("INCREASE DURATION");
                                Assets.floatingTextTwo.setText("BY +5 SECONDS");

                                durationPurchasePending = true;
                                showBuyAnimation();

                            }

                            break;
                        default:
                            break;
                    }

                }

            } else if (Collision.contains(confirmButton, touchPoint.x, touchPoint.y)
                    && !durationPurchaseConfirmed && durationPurchasePending && toggleFlag) {

                // Same guard as the ammo confirm: marked first so that repeated taps during the
                // rise cannot pay twice.
                durationPurchaseConfirmed = true;

                if (bikeTabSelected) {

                    // The animation starts before the coin check, as on the left row.
                    showUpgradeAnimation();

                    if (Settings.bikeLevel == 0) {

                        if (Settings.coins >= bikeCost1) {

                            // Example: 800 coins with the bike at level 0 pays bikeCost1 of 500,
                            // leaving 300 and level 1. The next tier then costs 750, which 300
                            // coins do not cover, so the next upgrade tap opens no dialog.
                            Settings.coins -= bikeCost1;
                            Settings.bikeLevel++;

                            Settings.isBikeFirst = true;
                            Settings.saveBoolean("isbikefirst", Settings.isBikeFirst);

                            Settings.saveInt("bikelevel", Settings.bikeLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.bikeLevel == 1) {

                        if (Settings.coins >= bikeCost2) {

                            Settings.coins -= bikeCost2;
                            Settings.bikeLevel++;

                            Settings.isBikeSecond = true;
                            Settings.saveBoolean("isbikesecond", Settings.isBikeSecond);

                            Settings.saveInt("bikelevel", Settings.bikeLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.bikeLevel == 2) {

                        if (Settings.coins >= bikeCost3) {

                            Settings.coins -= bikeCost3;
                            Settings.bikeLevel++;

                            Settings.isBikeThird = true;
                            Settings.saveBoolean("isbikethird", Settings.isBikeThird);

                            Settings.saveInt("bikelevel", Settings.bikeLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                } else if (droidTabSelected) {

                    showUpgradeAnimation();

                    if (Settings.droidLevel == 0) {

                        if (Settings.coins >= bikeCost1) {

                            // Droid, jetpack and cybrog charge the same bike tiers, each with its
                            // own level field, tier flags and save keys.
                            Settings.coins -= bikeCost1;
                            Settings.droidLevel++;

                            Settings.isDroidFirst = true;
                            Settings.saveBoolean("isdroidfirst", Settings.isDroidFirst);

                            Settings.saveInt("droidlevel", Settings.droidLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.droidLevel == 1) {

                        if (Settings.coins >= bikeCost2) {

                            Settings.coins -= bikeCost2;
                            Settings.droidLevel++;

                            Settings.isDroidSecond = true;
                            Settings.saveBoolean("isdroidsecond", Settings.isDroidSecond);

                            Settings.saveInt("droidlevel", Settings.droidLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.droidLevel == 2) {

                        if (Settings.coins >= bikeCost3) {

                            Settings.coins -= bikeCost3;
                            Settings.droidLevel++;

                            Settings.isDroidThird = true;
                            Settings.saveBoolean("isdroidthird", Settings.isDroidThird);

                            Settings.saveInt("droidlevel", Settings.droidLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                } else if (jetpackTabSelected) {

                    showUpgradeAnimation();

                    if (Settings.jetpackLevel == 0) {

                        if (Settings.coins >= bikeCost1) {

                            Settings.coins -= bikeCost1;
                            Settings.jetpackLevel++;

                            Settings.isJetpackFirst = true;
                            Settings.saveBoolean("isjetpackfirst", Settings.isJetpackFirst);

                            Settings.saveInt("jetpacklevel", Settings.jetpackLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.jetpackLevel == 1) {

                        if (Settings.coins >= bikeCost2) {

                            Settings.coins -= bikeCost2;
                            Settings.jetpackLevel++;

                            Settings.isJetpackSecond = true;
                            Settings.saveBoolean("isjetpacksecond", Settings.isJetpackSecond);

                            Settings.saveInt("jetpacklevel", Settings.jetpackLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.jetpackLevel == 2) {

                        if (Settings.coins >= bikeCost3) {

                            Settings.coins -= bikeCost3;
                            Settings.jetpackLevel++;

                            Settings.isJetpackThird = true;
                            Settings.saveBoolean("isjetpackthird", Settings.isJetpackThird);

                            Settings.saveInt("jetpacklevel", Settings.jetpackLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                } else if (cybrogTabSelected) {

                    showUpgradeAnimation();

                    if (Settings.cybrogLevel == 0) {

                        if (Settings.coins >= bikeCost1) {

                            Settings.coins -= bikeCost1;
                            Settings.cybrogLevel++;

                            Settings.isCybrogFirst = true;
                            Settings.saveBoolean("iscybrogfirst", Settings.isCybrogFirst);

                            Settings.saveInt("cybroglevel", Settings.cybrogLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.cybrogLevel == 1) {

                        if (Settings.coins >= bikeCost2) {

                            Settings.coins -= bikeCost2;
                            Settings.cybrogLevel++;

                            Settings.isCybrogSecond = true;
                            Settings.saveBoolean("iscybrogsecond", Settings.isCybrogSecond);

                            Settings.saveInt("cybroglevel", Settings.cybrogLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    } else if (Settings.cybrogLevel == 2) {

                        if (Settings.coins >= bikeCost3) {

                            Settings.coins -= bikeCost3;
                            Settings.cybrogLevel++;

                            Settings.isCybrogThird = true;
                            Settings.saveBoolean("iscybrogthird", Settings.isCybrogThird);

                            Settings.saveInt("cybroglevel", Settings.cybrogLevel);
                            Settings.saveInt("coins", Settings.coins);

                        }

                    }

                }

            }

        }

        // Drawing runs even on a frame in which a tap switched screens, so this screen's last
        // frame reflects that tap.
        drawShop();
        // A screen that was left this frame is not shown again.
        if (game.getScreen() != this) {
            spriteBatch.dispose();
            shapeRenderer.dispose();
        }

    }

}
