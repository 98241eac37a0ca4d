package com.valnovan.monsters.hell.shooting.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.valnovan.monsters.hell.shooting.game.assets.Sounds;

/** Android start: the game in the Facebook-enabled activity (no host app, so no NavigationListener). */
public class AndroidLauncher extends FacebookEnabledAndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parent's onCreate runs first, so what it sets up (the score object id, as the tests
		// show) is in place before initialize starts the game.
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new Sounds(null), config);
	}
}
