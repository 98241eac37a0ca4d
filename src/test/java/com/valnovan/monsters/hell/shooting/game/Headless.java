package com.valnovan.monsters.hell.shooting.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import com.valnovan.monsters.hell.shooting.game.main.screen.MenuScreen;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Test host: libGDX's headless backend with a GL20 stand-in (no pixels; shaders compile and link,
 * ids are handed out), an 800x480 screen at a fixed 60 frames a second and a scripted Input.
 */
public final class Headless {

    public static final ScriptedInput input = new ScriptedInput();
    /** The tests' own preferences folder under the home folder, apart from the game's ".prefs/". */
    public static final String PREFERENCES = ".prefs-tests/";
    private static int nextId = 1;

    /** Starts the host once and clears the saved settings. */
    public static void start() {
        // One Gdx application per JVM is set up. Later calls only reset the input and the
        // settings.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative interval means the headless loop never renders by itself, so tests drive
            // each render.
            config.renderInterval = -1;
            config.preferencesDirectory = PREFERENCES;
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                    new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                        String name = method.getName();
                        // Shader compile and link report success, so building a ShaderProgram does
                        // not throw.
                        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                                && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
                            ((IntBuffer) args[2]).put(0, 1);
                        Class<?> type = method.getReturnType();
                        // Ids from glGen and glCreate count up from 1, so none is 0 and no two are
                        // equal. Other int queries answer 0.
                        if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? nextId++ : 0;
                        if (type == boolean.class) return false;
                        if (type == String.class) return "";
                        return null;
                    });
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 800;
                }

                @Override
                public int getHeight() {
                    return 480;
                }

                @Override
                public float getDeltaTime() {
                    // With a fixed 1/60 s, each render advances animations and tweens by the same
                    // step, whatever the wall time.
                    return 1 / 60f;
                }
            };
        }
        Gdx.input = input;
        // Any key or touch left by a previous test is dropped.
        input.release();
        // Cleared and then flushed, so the file on disk is empty too, not just memory.
        Gdx.app.getPreferences("settings").clear();
        Gdx.app.getPreferences("settings").flush();
    }

    /** Starts the game as the program does and renders until loading opens the main menu (60 s at most). */
    public static Sounds startGame() {
        start();
        Sounds game = new Sounds(null);
        game.create();
        // If loading never reaches the menu, the loop stops after 60 s and the caller's screen
        // check fails instead of hanging.
        for (long end = System.currentTimeMillis() + 60000; !(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < end; )
            game.render();
        return game;
    }

    /** Input whose touch and keys the test sets; a touch is "just touched" until the next frame. */
    public static final class ScriptedInput extends MockInput {
        public boolean touched, justTouched;
        public int x, y;
        public final Set<Integer> keys = new HashSet<>();

        /** Touches the screen at (x, y) in 800x480 screen pixels, y pointing down. */
        public void touch(int x, int y) {
            this.x = x;
            this.y = y;
            // justTouched stays true until release. The tests release after one render.
            touched = justTouched = true;
        }

        public void release() {
            touched = justTouched = false;
            keys.clear();
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public boolean isTouched(int pointer) {
            // Only pointer 0 is ever touched. The same x and y are returned for every pointer.
            return pointer == 0 && touched;
        }

        @Override
        public boolean justTouched() {
            return justTouched;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public int getX(int pointer) {
            return x;
        }

        @Override
        public int getY(int pointer) {
            return y;
        }

        @Override
        public boolean isKeyPressed(int key) {
            return keys.contains(key);
        }
    }
}
