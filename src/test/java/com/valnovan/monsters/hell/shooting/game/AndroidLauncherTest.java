/*
 * Starts AndroidLauncher through Robolectric's activity lifecycle and checks that the libGDX
 * application it hosts is the Sounds game. The nested shadow replaces AndroidGraphics.checkGL20 so
 * that start-up can pass the OpenGL ES 2 check under Robolectric.
 */
package com.valnovan.monsters.hell.shooting.game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The shadow only takes effect on instrumented classes, so the libGDX Android backend package is
 * listed for instrumentation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.DeviceEgl.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

	@Test
	public void startsWithTheGame() {
		// Driving create, start and resume runs onCreate, where initialize installs the listener
		// read below.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().get();
		assertTrue(launcher.getApplicationListener() instanceof Sounds);
	}

	/** The device's EGL, which Robolectric lacks: here it offers an OpenGL ES 2 config. */
	@Implements(AndroidGraphics.class)
	public static class DeviceEgl {

		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}
}
