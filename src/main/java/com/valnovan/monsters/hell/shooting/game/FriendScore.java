package com.valnovan.monsters.hell.shooting.game;

import com.b.x;

/** A "Score" object read from the score server. */
public class FriendScore {

	private final x score;

	public FriendScore(x score) {
		this.score = score;
	}

	/**
	 * These field names are the ones login writes when it creates a player's Score object.
	 */
	public int getScore() {
		return score.c("score");
	}

	public String getFacebookId() {
		return score.b("facebookId");
	}

	public String getDisplayName() {
		return score.b("displayName");
	}
}
