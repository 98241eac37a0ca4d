package com.valnovan.monsters.hell.shooting.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's saved settings, coins, best distance and store purchases. Each value is kept in a
 * libGDX Preferences file under the key its callers pass; MenuScreen reads them all back.
 */
public final class Settings {

	/**
	 * These fields are the values in play. The save methods write only the file and never update
	 * them, so callers set both.
	 */
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean vibrationEnabled = true;
	public static float musicVolume = 0.6f;
	public static float bestDistance;
	public static boolean firstGame = true;
	public static int coins;
	// The equipped weapon: badhog 1, leser 2, rifle 3, venom 4
	public static int heroGun;

	// Level 0 to 3 of each store item
	public static int rifleLevel, leserLevel, venomLevel, badhogLevel;
	public static int bikeLevel, droidLevel, jetpackLevel, cybrogLevel;

	// Whether each tier of each store item has been bought
	public static boolean isRifleFirst, isRifleSecond, isRifleThird;
	public static boolean isLeserFirst, isLeserSecond, isLeserThird;
	public static boolean isVenomFirst, isVenomSecond, isVenomThird;
	public static boolean isBadhogFirst, isBadhogSecond, isBadhogThird;
	public static boolean isBikeFirst, isBikeSecond, isBikeThird;
	public static boolean isJetpackFirst, isJetpackSecond, isJetpackThird;
	public static boolean isDroidFirst, isDroidSecond, isDroidThird;
	public static boolean isCybrogFirst, isCybrogSecond, isCybrogThird;

	/**
	 * The file is "settings". The test host clears the same name before each run.
	 */
	static Preferences preferences() {

		return Gdx.app.getPreferences("settings");
	}

	public static boolean read(String key, boolean defValue) {

		return preferences().getBoolean(key, defValue);
	}

	public static float read(String key, float defValue) {

		return preferences().getFloat(key, defValue);
	}

	/**
	 * Ints that were never saved, such as coins or levels, read as 0.
	 */
	public static int read(String key) {

		return preferences().getInteger(key, 0);
	}

	public static void saveBoolean(String key, boolean value) {

		// Every save flushes at once, so each call is its own write to disk.
		preferences().putBoolean(key, value).flush();
	}

	public static void saveInt(String key, int value) {

		preferences().putInteger(key, value).flush();
	}

	public static void saveFloat(String key, float value) {

		preferences().putFloat(key, value).flush();
	}
}
