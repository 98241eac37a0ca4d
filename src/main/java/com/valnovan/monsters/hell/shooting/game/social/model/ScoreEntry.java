package com.valnovan.monsters.hell.shooting.game.social.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A leaderboard line: a score (as text) and the Facebook id and name of the player who made it. */
public class ScoreEntry {

	/**
	 * Only the score can change. The id and name are fixed when the entry is made.
	 */
	private String score;
	private final String facebookId;
	private final String displayName;

	public ScoreEntry(String score, String facebookId, String displayName) {
		this.score = score;
		this.facebookId = facebookId;
		this.displayName = displayName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getFacebookId() {
		return facebookId;
	}

	/** A copy of the entries, best score first. */
	public static List<ScoreEntry> ordered(List<ScoreEntry> entries) {
		// The caller's list is left unchanged.
		List<ScoreEntry> ordered = new ArrayList<ScoreEntry>(entries);
		// Collections.sort is stable, so equal scores keep their input order.
		Collections.sort(ordered, new Comparator<ScoreEntry>() {

			@Override
			public int compare(ScoreEntry a, ScoreEntry b) {
				// Scores compare as numbers, not as text. "1000" ranks above "800", though as text
				// it sorts first. A score that is not an integer, such as "" or "1.5", throws
				// NumberFormatException.
				return Integer.compare(Integer.parseInt(b.score), Integer.parseInt(a.score));
			}
		});
		return ordered;
	}
}
