package com.valnovan.monsters.hell.shooting.game;

import android.app.Activity;

import com.b.ac;
import com.b.d_2;
import com.b.p;
import com.b.q;
import com.b.r;
import com.b.x;
import com.b.y;
import com.valnovan.monsters.hell.shooting.game.FacebookEnabledAndroidApplication.CompletionCallback;
import com.valnovan.monsters.hell.shooting.game.FacebookEnabledAndroidApplication.ScoresCallback;
import com.valnovan.monsters.hell.shooting.game.social.model.ScoreEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's Facebook sign-in and the score server's "Score" objects: one a player, holding the
 * player's facebookId, displayName and score.
 */
public class ScoreManager {

	private final Activity activity;

	public ScoreManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Signs in with Facebook, keeps the player's Facebook id and name on the user and gives a new
	 * player a score object.
	 */
	public void login(final CompletionCallback callback) {
		q.a(activity, new r() {

			@Override
			public void a(final ac user, p error) {
				// On a sign-in error the callback gets the error, and no profile or score object
				// is touched.
				if (error != null) {
					callback.onComplete(error);
					return;
				}
				// Fetches the Graph "me" profile. Its "id" and "name" are copied onto the user as
				// facebookId and displayName.
				new com.b.d.a_2(q.a()).a("me", new com.b.d.a_2.a_3() {

					@Override
					public void a(String response, Object state) {
						try {
							JSONObject me = new JSONObject(response);
							user.a("facebookId", me.getString("id"));
							user.a("displayName", me.getString("name"));
							user.g();
						} catch (JSONException e) {
							callback.onComplete(e);
							return;
						}
						// findScoreObjectId queries by the user's facebookId, so it has to run
						// after the lines above set it.
						findScoreObjectId(new d_2() {

							@Override
							public void a(List<x> values, p error) {
								// A Score object starting at 0 is created only when the lookup
								// succeeded and found none. A failed lookup never adds a second
								// object.
								if (error == null && values.isEmpty()) {
									x score = new x("Score");
									score.a("facebookId", user.b("facebookId"));
									score.a("displayName", user.b("displayName"));
									score.a("score", 0);
									score.g();
								}
								// The callback runs in every case, with null when the lookup
								// succeeded.
								callback.onComplete(error);
							}
						});
					}
				}, null);
			}
		});
	}

	/** Finds the signed-in player's score object. */
	public void findScoreObjectId(d_2 callback) {
		y query = new y("Score");
		query.a("facebookId", ac.o().b("facebookId"));
		query.a(callback);
	}

	/**
	 * The score is set as given. It is not compared with the stored one.
	 */
	public void updateScore(String scoreObjectId, int score) {
		x scoreObject = x.d("Score", scoreObjectId);
		scoreObject.a("score", score);
		scoreObject.g();
	}

	/** Finds the ten best scores at or below the given one, so the player's own comes first. */
	public void findGlobalScores(int score, final ScoresCallback callback) {
		y query = new y("Score");
		query.c("score", score);
		query.d("score");
		query.a(10);
		query.a(new d_2() {

			@Override
			public void a(List<x> values, p error) {
				ArrayList<ScoreEntry> scores = new ArrayList<ScoreEntry>();
				// On error the callback still runs, with an empty list.
				if (error == null) {
					for (x value : values) {
						FriendScore fScore = new FriendScore(value);
						// Scores become text here. ScoreEntry.ordered parses them back.
						scores.add(new ScoreEntry(String.valueOf(fScore.getScore()), fScore.getFacebookId(), fScore.getDisplayName()));
					}
				}
				callback.onScoresLoaded(scores);
			}
		});
	}

	/** Finds the score objects of the player's Facebook friends. */
	public void findFriendScores(final d_2 callback) {
		new com.b.d.a_2(q.a()).a("me/friends", new com.b.d.a_2.a_3() {

			@Override
			public void a(String response, Object state) {
				ArrayList<String> friendIds = new ArrayList<String>();
				try {
					JSONArray friends = new JSONObject(response).getJSONArray("data");
					for (int i = 0; i < friends.length(); i++) {
						friendIds.add(friends.getJSONObject(i).getString("id"));
					}
				} catch (JSONException e) {
					// A malformed answer reports its error with a null list and runs no query.
					callback.a(null, new p(e.getMessage()));
					return;
				}
				y query = new y("Score");
				query.b("facebookId", friendIds);
				query.a(callback);
			}
		}, null);
	}
}
