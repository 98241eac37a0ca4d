package com.valnovan.monsters.hell.shooting.game.main.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.app.core.ShopScreen;
import com.valnovan.monsters.hell.shooting.game.assets.Assets;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.Screen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.screen.GameScreen;
import com.valnovan.monsters.hell.shooting.game.screen.MessageScreen;
import com.valnovan.monsters.hell.shooting.game.screen.OptionsScreen;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class MenuScreenTest {

    /** Renders a frame (screens set their camera there), then taps the middle of a hit box (world y up). */
    static void tap(Sounds game, Rectangle r) {
        game.render();
        // Screen y grows downward, so the world y is flipped against the 480-pixel height; the int
        // casts truncate the centre.
        Headless.input.touch((int) (r.x + r.width / 2), 480 - (int) (r.y + r.height / 2));
        game.render();
        Headless.input.release();
    }

    @Test
    public void loadingEndsOnMenuWhoseButtonsOpenTheirScreens() {
        Sounds game = Headless.startGame();
        assertTrue(game.getScreen() instanceof MenuScreen);
        MenuScreen menu = (MenuScreen) game.getScreen();

        tap(game, menu.playButtonBounds);
        assertTrue(game.getScreen() instanceof GameScreen);
        // The same menu instance is put back each time, so its button bounds stay the ones being
        // tapped.
        game.setScreen(menu);
        tap(game, menu.storeButtonBounds);
        assertTrue(game.getScreen() instanceof ShopScreen);
        game.setScreen(menu);
        tap(game, menu.settingsButtonBounds);
        assertTrue(game.getScreen() instanceof OptionsScreen);
        // The back key goes through Sounds.keyDown to the options screen's onBack: the main menu.
        game.keyDown(Keys.BACK);
        assertTrue(game.getScreen() instanceof MenuScreen);

        // Help, and its button back to the very menu it came from.
        game.setScreen(menu);
        tap(game, menu.helpButtonBounds);
        Screen help = game.getScreen();
        assertTrue(help instanceof MessageScreen);
        TextureAtlas.AtlasRegion ok = Assets.helpBackButtonSprite.getAtlasRegion();
        // The hit box is built from the atlas region's offset and size, and the tap lands at its
        // centre.
        tap(game, new Rectangle(ok.offsetX, ok.offsetY, ok.getRegionWidth(), ok.getRegionHeight()));
        assertSame(menu, game.getScreen());

        // The sound button stays on the menu and plays the click.
        AtomicInteger clicks = new AtomicInteger();
        // Only play is counted and answered with a long id. Any other method gets null, which a
        // primitive return type cannot take.
        Assets.collectingSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (proxy, method, args) -> method.getName().equals("play") && clicks.incrementAndGet() > 0 ? 1L : null);
        tap(game, menu.soundButtonBounds);
        assertSame(menu, game.getScreen());
        assertEquals(1, clicks.get());
    }

    @Test
    public void menuReloadsSavedTiersAndCountsAffordableOnesUpToEight() {
        Sounds game = Headless.startGame();
        // 250 coins buy the four 200-coin first tiers; the saved rifle tier is already owned.
        Settings.saveInt("coins", 250);
        Settings.saveBoolean("isriflefirst", true);
        // Building a menu reads the saved coins and flags back; 250 coins afford four 200-coin
        // tiers, less the owned rifle tier, giving 3.
        new MenuScreen(game);
        assertTrue(Settings.isRifleFirst);
        assertEquals(3, MenuScreen.affordableCount);

        // 700 coins afford 23 unbought tiers: the badge stops at 8.
        Settings.coins = 700;
        // Reset first, so the 8 comes from this call and not the earlier count.
        MenuScreen.affordableCount = 0;
        MenuScreen.countAffordable();
        assertEquals(8, MenuScreen.affordableCount);
    }
}
