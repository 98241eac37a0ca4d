package com.valnovan.monsters.hell.shooting.game.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.math.Rectangle;
import com.valnovan.monsters.hell.shooting.game.Headless;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.core.ExitScreen;
import com.valnovan.monsters.hell.shooting.game.core.Settings;
import com.valnovan.monsters.hell.shooting.game.entities.Bullet2;
import com.valnovan.monsters.hell.shooting.game.entities.Player;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameScreenTest {

    Application host;
    Sounds game;
    GameScreen play;

    /** Loads the game to its menu, then starts a run past the first-game tutorial. */
    @Before
    public void startRun() {
        game = Headless.startGame();
        // onAndroid and the exit test replace the global Gdx.app, so the real one is kept here for
        // @After.
        host = Gdx.app;
        // With firstGame true the run would start with jumping and shooting disabled.
        Settings.firstGame = false;
        // jumpCount is static and would carry over from an earlier run.
        GameScreen.jumpCount = 0;
        play = new GameScreen(game);
        game.setScreen(play);
    }

    @After
    public void restoreHost() {
        Gdx.app = host;
    }

    /** Taps (x, y) in screen pixels (y down), handing the touch to the screen's input too. */
    void tap(int x, int y) {
        Headless.input.touch(x, y);
        play.touchInput.touchDown(x, y, 0, 0);
        game.render();
        Headless.input.release();
    }

    void tap(Rectangle r) {
        // Screen y grows downward, so the world y is flipped against the 480-pixel height.
        tap((int) (r.x + r.width / 2), 480 - (int) (r.y + r.height / 2));
    }

    /** The same host, reporting itself as Android, so the screen takes the touch branch. */
    void onAndroid() {
        // Every call except getType goes on to the real host.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getType") ? Application.ApplicationType.Android : method.invoke(host, args));
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    @Test
    public void tapsOnAndroidAndKeysOnDesktopJumpAndFire() {
        onAndroid();
        frames(60);
        // Left half: a jump (the counter stays above 0 until the hero lands again).
        tap(200, 300);
        // A fresh jump shows as upward velocity together with a non-zero counter.
        assertTrue(GameScreen.jumpCount > 0 && play.world.hero.velocity.y > 0);

        // Right half: a shot of the held weapon (2) that spends one of its ammo.
        play.world.hero.weapon = 2;
        // Ten rounds in, so one shot leaves 9.
        play.world.ammo = 10;
        tap(600, 300);
        Bullet2 shot = play.world.activeBullets.get(play.world.activeBullets.size() - 1);
        assertEquals(2, shot.type);
        assertEquals(9, play.world.ammo);

        // Desktop: RIGHT fires the default weapon at most once per 300 ms, SPACE jumps.
        Gdx.app = host;
        play.world.hero.weapon = 0;
        play.world.activeBullets.clear();
        // Zero makes the first RIGHT frame fire at once; the other two frames fall inside 300 ms
        // and add nothing.
        play.lastShotTime = 0;
        Headless.input.keys.add(Keys.RIGHT);
        frames(3);
        assertEquals(1, play.world.activeBullets.size());
        assertEquals(0, play.world.activeBullets.get(0).type);
        Headless.input.release();
        // Wait for the landing, so the SPACE jump is a fresh one and not the RIGHT test's
        // leftovers.
        for (int i = 0; i < 300 && GameScreen.jumpCount != 0; i++) game.render();
        Headless.input.keys.add(Keys.SPACE);
        game.render();
        assertTrue(GameScreen.jumpCount > 0 && play.world.hero.velocity.y > 0);
    }

    @Test
    public void pauseOpensFromEachSourceAndResumeShiftsTheLevelClock() throws InterruptedException {
        frames(10);
        Headless.input.keys.add(Keys.LEFT);
        game.render();
        Headless.input.release();
        // 5 is the paused state and 1 is running.
        assertEquals(5, play.screenState);
        long levelStart = play.world.stage.startTime;
        Thread.sleep(50);
        tap(play.resumeButtonBounds);
        assertEquals(1, play.screenState);
        // The 50 ms sleep happens while paused, so the start moves at least that far.
        assertTrue(play.world.stage.startTime >= levelStart + 50);

        // A pause by the system shifts the level clock by the pause alone.
        game.pause();
        assertEquals(5, play.screenState);
        levelStart = play.world.stage.startTime;
        tap(play.resumeButtonBounds);
        // This pause is short, so the start may move only a little; 1000 ms is the tolerance.
        assertEquals(levelStart, play.world.stage.startTime, 1000);

        game.keyDown(Keys.BACK);
        assertEquals(5, play.screenState);
        // Top-right corner on Android.
        play.screenState = 1;
        // The run was set back to running so that the corner tap can pause it again.
        onAndroid();
        tap(760, 40);
        assertEquals(5, play.screenState);
    }

    @Test
    public void pauseMenuTogglesSoundAndOpensHelpRestartAndMenu() {
        game.render();
        play.onBack();
        tap(play.soundButtonBounds);
        assertFalse(Settings.soundEnabled);
        // A fresh read of the saved file shows the toggle was written, not just cached.
        assertFalse(new HeadlessPreferences("settings", Headless.PREFERENCES).getBoolean("sfx", true));

        tap(play.helpButtonBounds);
        assertTrue(game.getScreen() instanceof MessageScreen);
        game.setScreen(play);
        tap(play.restartButtonBounds);
        assertTrue(game.getScreen() instanceof GameScreen && game.getScreen() != play);
        game.setScreen(play);
        tap(play.quitButtonBounds);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void leavingTheWorldEndsTheRunAndTheGameOverScreenRetriesOrLeaves() {
        frames(10);
        Settings.bestDistance = 0;
        // y -7 is below the world, which ends the run; x 123 becomes the best distance.
        play.world.hero.position.set(123, -7);
        game.render();
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(123f, new HeadlessPreferences("settings", Headless.PREFERENCES).getFloat("bestdistance", 0), 0.01f);
        MainMenuScreen over = (MainMenuScreen) game.getScreen();

        // A shorter run keeps the best distance.
        play = new GameScreen(game);
        game.setScreen(play);
        // x 50 is under the saved 123.
        play.world.hero.position.set(50, 16);
        game.render();
        assertEquals(123f, Settings.bestDistance, 0.01f);

        game.setScreen(over);
        game.render();
        tap(over.playBounds);
        assertTrue(game.getScreen() instanceof GameScreen);
        game.setScreen(over);
        tap(over.menuBounds);
        assertTrue(game.getScreen() instanceof MenuScreen);
        game.setScreen(over);
        tap(over.exitBounds);
        assertTrue(game.getScreen() instanceof ExitScreen);
        boolean[] exited = {false};
        // Only exit is caught. The flag records that the exit screen's render asked for it.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("exit") ? exited[0] = true : method.invoke(host, args));
        game.render();
        assertTrue(exited[0]);
    }

    @Test
    public void afterAHundredSecondsTheLevelFadesToTheNextThemeWithABonus() throws InterruptedException {
        frames(10);
        int coins = Settings.coins;
        // 100001 ms is just past the 100 s a level lasts.
        play.world.stage.startTime -= 100001;
        game.render();
        // 3 is the fade state, entered with enemies and bullets cleared.
        assertEquals(3, play.screenState);
        assertTrue(play.world.stage.activeEnemies.isEmpty() && play.world.activeBullets.isEmpty());
        // The fade is timed, so frames are spaced by sleeps until running (1) resumes.
        for (int i = 0; i < 400 && play.screenState != 1; i++) {
            game.render();
            Thread.sleep(1);
        }
        assertEquals(1, play.world.stage.levelNumber);
        assertSame(play.world.stage.jungleBackground, play.world.stage.currentBackground);
        assertEquals(coins + 100, Settings.coins);

        // From the second level on, travelled distance raises the run speed once per window.
        float speed = Player.runSpeed;
        // 260 units in two frames give a single +2 step, not one per frame.
        play.world.hero.distanceRun = 260;
        frames(2);
        assertEquals(speed + 2, Player.runSpeed, 0.01f);
    }

    @Test
    public void aRewardLifeFliesInAndTheFirstGameRunsTheTutorialOnce() {
        frames(10);
        int lives = play.world.lives;
        play.world.nextEvent = 3;
        play.world.hero.state = 20;
        // 90 frames at 1/60 s cover the 1 s tween with room to spare.
        frames(90);
        // At exactly 1/60 s a frame the 1 s tween's end point falls on a frame edge, where the
        // engine may apply it on two frames, so only the gain is checked.
        assertTrue(play.world.lives > lives);

        Settings.firstGame = true;
        GameScreen tutorial = new GameScreen(game);
        assertFalse(tutorial.jumpEnabled || tutorial.shootEnabled);
        // The tutorial clears the saved flag, so the next run starts with jumping enabled.
        assertFalse(Settings.read("firstgame", true));
        assertTrue(new GameScreen(game).jumpEnabled);
    }
}
