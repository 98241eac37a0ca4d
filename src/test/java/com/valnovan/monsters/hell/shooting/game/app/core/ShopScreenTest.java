package com.valnovan.monsters.hell.shooting.game.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;
import org.junit.BeforeClass;
import org.junit.Test;

public class ShopScreenTest {

    static Sounds game;

    @BeforeClass
    public static void start() {
        // Runs once per class. The game carries over between tests, so each test sets the Settings
        // it depends on.
        game = Headless.startGame();
    }

    /** Taps (x, y) on the 800x480 camera (y up), then lets the tweens run for the given frames. */
    static void tap(float x, float y, int frames) {
        // Screen y points down and camera y points up. For example, camera y 150 becomes screen y
        // 330.
        Headless.input.touch((int) x, 480 - (int) y);
        game.render();
        // Releasing after one frame makes the tap count once.
        Headless.input.release();
        for (int i = 0; i < frames; i++)
            game.render();
    }

    /** Taps the middle of a button: its region's offset and size are its hit box. */
    static void tap(AtlasSprite button, int frames) {
        // For example, a region with offsetX 20 and width 130 is tapped at x 85.
        tap(button.getAtlasRegion().offsetX + button.getRegionWidth() / 2f,
                button.getAtlasRegion().offsetY + button.getRegionHeight() / 2f, frames);
    }

    /** A tab, the buy tap (the banner slides in), then the confirm tap inside the banner. */
    static void buy(AtlasSprite tab, AtlasSprite buyButton) {
        tap(tab, 0);
        // 90 frames is 1.5 s at 60 per second, enough for the banner to finish sliding before the
        // confirm tap.
        tap(buyButton, 90);
        tap(510, 150, 90);
    }

    /** The settings file read afresh from disk. */
    static Preferences saved() {
        // Reads the flushed file afresh, so the check sees what was written to disk, not memory.
        return new HeadlessPreferences("settings", Headless.PREFERENCES);
    }

    @Test
    public void twoTapsPayTheTiersPriceAndRaiseItsLevelOnlyWithCoinsForThePrice() {
        Settings.coins = 1000;
        Settings.leserLevel = Settings.jetpackLevel = 0;
        // One frame first: the screen sets up its camera when it draws.
        game.setScreen(new ShopScreen(game));
        game.render();

        // Ammo row: the leser gun's first tier costs 500.
        buy(Assets.storeLaserGunDeselectSprite, Assets.upgradeWeaponsActiveSprite);
        assertEquals(1, Settings.leserLevel);
        assertEquals(500, Settings.coins);
        assertEquals(1, saved().getInteger("leserlevel"));
        assertEquals(500, saved().getInteger("coins"));
        assertTrue(saved().getBoolean("isleserfirst"));

        // Duration row: the jetpack's first tier also costs 500, and 499 coins are not enough.
        Settings.coins = 499;
        buy(Assets.storeJetpackDeselectSprite, Assets.upgradePowerUpActiveSprite);
        assertEquals(0, Settings.jetpackLevel);
        assertEquals(499, Settings.coins);

        Settings.coins = 500;
        buy(Assets.storeJetpackDeselectSprite, Assets.upgradePowerUpActiveSprite);
        assertEquals(1, Settings.jetpackLevel);
        assertEquals(0, Settings.coins);
        assertEquals(1, saved().getInteger("jetpacklevel"));
        assertEquals(0, saved().getInteger("coins"));
    }

    @Test
    public void equipTakesOnlyAnOwnedWeaponAndBackOpensTheMenu() {
        Settings.heroGun = 3;
        Settings.venomLevel = 0;
        game.setScreen(new ShopScreen(game));
        game.render();

        // Venom level 0 means it is not owned, so equip keeps gun 3.
        tap(Assets.storeVenomDeselectSprite, 0);
        tap(Assets.equippedWeaponsSprite, 0);
        assertEquals(3, Settings.heroGun);

        Settings.venomLevel = 1;
        // Once level 1 is owned, equip takes gun 4 and saves it as "herogun".
        tap(Assets.equippedWeaponsSprite, 0);
        assertEquals(4, Settings.heroGun);
        assertEquals(4, saved().getInteger("herogun"));

        tap(Assets.storeBackDeselectSprite, 0);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
