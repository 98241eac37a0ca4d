package com.valnovan.monsters.hell.shooting.game.social.model;

/** Told, on the game's thread, when score lists or a player's picture have loaded. */
public interface ScoreListener {

	/**
	 * None of these carry a list or picture. The listener reads the new data itself, and userId
	 * names whose picture is ready.
	 */
	void onGlobalScoresChanged();

	void onFriendScoresChanged();

	void onPictureLoaded(String userId);
}
