/*
 * Tests tap the options screen's toggles and drag along its volume bar through the headless input,
 * then read the "settings" preferences file again to see what was saved. openOptions starts a
 * fresh game for each test, opens a new options screen and draws one frame so it is ready for
 * input. touch turns world coordinates (y up, 480 high) into screen pixels and clears justTouched
 * after its frame, so a second touch without release reads as a drag rather than a new tap.
 */
package com.valnovan.monsters.hell.shooting.game.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.math.Rectangle;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;
import org.junit.Before;
import org.junit.Test;

public class OptionsScreenTest {

    Sounds game;
    OptionsScreen options;

    /** Loads the game to its menu, then opens the options screen. */
    @Before
    public void openOptions() {
        game = Headless.startGame();
        options = new OptionsScreen(game);
        game.setScreen(options);
        game.render();
    }

    /** Touches (x, y) in world units (y up) and renders one frame; release() ends the touch. */
    void touch(float x, float y) {
        Headless.input.touch((int) x, 480 - (int) y);
        game.render();
        // With the flag cleared, later frames see a touch still held, not a new press; that is
        // what makes the two touches in the volume test a drag.
        Headless.input.justTouched = false;
    }

    void tap(Rectangle r) {
        touch(r.x + r.width / 2, r.y + r.height / 2);
        Headless.input.release();
    }

    @Test
    public void togglesAreSavedAndReadBackByTheMenu() {
        tap(options.vibrateButton);
        tap(options.musicButton);
        tap(options.sfxButton);
        // A fresh read of the saved file, not the game's cached copy.
        Preferences saved = new HeadlessPreferences("settings", Headless.PREFERENCES);
        // Each read defaults to true, so a key that was never written fails the check just as a
        // saved true would.
        assertFalse(saved.getBoolean("vibrate", true) || saved.getBoolean("music", true) || saved.getBoolean("sfx", true));

        // Set to true first so that only MenuScreen's reload from the saved file can bring them
        // back to false.
        Settings.vibrationEnabled = Settings.musicEnabled = Settings.soundEnabled = true;
        new MenuScreen(game);
        assertFalse(Settings.vibrationEnabled || Settings.musicEnabled || Settings.soundEnabled);
        tap(options.sfxButton);
        assertTrue(Settings.soundEnabled && new HeadlessPreferences("settings", Headless.PREFERENCES).getBoolean("sfx", false));
    }

    @Test
    public void draggingAlongTheBarSetsAndSavesTheVolume() {
        Rectangle bar = options.volumeArea;
        float y = bar.y + bar.height / 2;
        // The touch starts just inside the left end and is then dragged to the middle without a
        // release in between.
        touch(bar.x + 2, y);
        touch(bar.x + bar.width / 2, y);
        Headless.input.release();
        // The int cast matches the one in touch; for example, a middle x of 133 gives (133 - 55) /
        // 157 ≈ 0.497.
        float expected = ((int) (bar.x + bar.width / 2) - 55) / 157f;
        assertEquals(expected, Settings.musicVolume, 0.01f);
        assertEquals(expected, new HeadlessPreferences("settings", Headless.PREFERENCES).getFloat("volume", -1), 0.01f);
    }

    @Test
    public void backButtonOpensTheMainMenu() {
        tap(options.backButton);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
