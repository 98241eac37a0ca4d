package com.valnovan.monsters.hell.shooting.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;

/** Desktop start: runs the game in an 800x480 window (no host app, so no NavigationListener). */
public final class DesktopLauncher {

	public static void main(String[] args) {

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Runner-shooter");
		// This is the same 800x480 size the tests host the game in.
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new Sounds(null), config);
	}
}
