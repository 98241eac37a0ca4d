/*
 * Runs the game's Android activity and holds its social state: pending challenge requests, global
 * and friend score lists, and profile pictures stored as byte arrays per user id. After the
 * library setup calls, onCreate reads a saved score object id from private preferences and
 * requests the request list, which GraphResponseHandler parses into pendingRequests. It then
 * starts a friend-score refresh. Login and score refreshes go through ScoreManager callbacks,
 * which rewrite the lists and post listener notifications to the game thread with postRunnable.
 * Each successful friend refresh starts a PictureLoadTask, which downloads missing pictures in the
 * background and fills pictureBytes for getPicture.
 */
package com.valnovan.monsters.hell.shooting.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.b.ac;
import com.b.d_2;
import com.b.g;
import com.b.h;
import com.b.p;
import com.b.q;
import com.b.x;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.valnovan.monsters.hell.shooting.game.social.model.PendingRequest;
import com.valnovan.monsters.hell.shooting.game.social.model.ScoreEntry;
import com.valnovan.monsters.hell.shooting.game.social.model.ScoreListener;
import com.valnovan.monsters.hell.shooting.game.social.cache.PictureCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookEnabledAndroidApplication extends AndroidApplication {
	
	public static interface CompletionCallback {
		public void onComplete(Exception error);
	}
	
	public static interface ScoresCallback {
		public void onScoresLoaded(ArrayList<ScoreEntry> scores);
	}
	
	/**
	 * Passed as the state object with each graph request so GraphResponseHandler can tell replies
	 * apart; only CHALLENGES replies are parsed, and DELETE_REQUEST replies fall to the default
	 * branch.
	 */
	private enum RequestType {
		CHALLENGES,
		DELETE_REQUEST
	}
	
	private com.b.d.c session;
	private com.b.d.a_2 graphRequester;
	private ScoreManager scoreManager;
	private ArrayList<PendingRequest> pendingRequests;
	private PictureCache pictureCache;
	private Map<String, byte[]> pictureBytes;
	private byte [] defaultPicture;
	private String facebookId;
	/**
	 * Both score lists are created once in onCreate and are only cleared, refilled or merged into
	 * afterwards, so any list a getter returns stays the live object.
	 */
	ArrayList<ScoreEntry> globalScores;
	private ArrayList<ScoreEntry> friendScores;
	private GraphResponseHandler responseHandler;
	ScoreListener scoreListener;
	
	SharedPreferences preferences;
	/**
	 * Kept in memory and in preferences under the same key; while it is null, postHighscore skips
	 * the server update.
	 */
	String scoreObjectId;
	/**
	 * Set only by postHighscore; while it is null, both getters return the fetched lists
	 * unchanged.
	 */
	private ScoreEntry userScore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pendingRequests = new ArrayList<PendingRequest>();
        
		g.a(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        q.a("YOUR_FACEBOOK_APP_ID");
        
        ac.q();
        
        h defaultAcl = new h();
        defaultAcl.e();
        h.a(defaultAcl);
		
		session = q.a();
		
		graphRequester = new com.b.d.a_2(session);
		// This is created before the me/apprequests request below, which is given this handler.
		responseHandler = new GraphResponseHandler();
		scoreManager = new ScoreManager(this);
		preferences = getPreferences(MODE_PRIVATE);
		
		// The contains check leaves scoreObjectId null when no id was ever saved, rather than
		// setting it to the empty default.
		if (preferences.contains("scoreObjectId")) {
			scoreObjectId = preferences.getString("scoreObjectId", "");
		}
		
		// When this yields nothing, facebookId stays null and getFacebookId looks it up again on
		// first use.
		if (ac.o() != null) {
			facebookId = ac.o().b("facebookId");
		}

		getIntent().getData();
		
		friendScores = new ArrayList<ScoreEntry>();
		globalScores = new ArrayList<ScoreEntry>();
		
		pictureCache = PictureCache.getInstance(this);
		// The picture task fills this in the background while the game thread reads it.
		pictureBytes = Collections.synchronizedMap(new HashMap<String, byte[]>());
		
		Bitmap defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.facebook_default);
		defaultBitmap = Bitmap.createScaledBitmap(defaultBitmap, 64, 64, true);
		defaultPicture = Converters.toByteArray(defaultBitmap);
		
		// The reply comes back to responseHandler tagged CHALLENGES and is merged into
		// pendingRequests.
		graphRequester.a("me/apprequests", responseHandler, RequestType.CHALLENGES);
		
		// When not signed in this only logs; login requests another refresh after a successful
		// sign-in.
		refreshFriendScores();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		session.a(this);
	}
	
	public final boolean isSignedIn() {
		return session.a();
	}

	private void deleteRequest(String reqId) {
		Bundle bundle = new Bundle();
		bundle.putString("method", "delete");
		graphRequester.a(reqId, bundle, responseHandler, RequestType.DELETE_REQUEST);
	}
	
	public final void login() {
		// Nothing happens when already signed in. On success both the score object id lookup and a
		// friend refresh are started, and an error leaves all state as it was.
		if (!session.a()) {
			scoreManager.login(new CompletionCallback() {
				
				@Override
				public void onComplete(Exception error) {
					if (error == null) {
						loadScoreObjectId();
						refreshFriendScores();
					}
				}
			});
		}
	}
	
	public final ArrayList<ScoreEntry> getGlobalScores() {
		// Global scores are merged only when the list is non-empty, while friend scores are merged
		// even when empty, so a player with a score appears alone in an empty friend list.
		if (globalScores.size() > 0 && userScore != null) {
			return mergeScore(userScore, globalScores);
		}
		return globalScores;
		
	}
	
	public final ArrayList<ScoreEntry> getFriendScores() {
		if (userScore != null) {
			return mergeScore(userScore, friendScores);
		}
		return friendScores;
	}
	
	// Raises the matching entry to the player's better score, or puts the player's score first when no entry matches.
	private static ArrayList<ScoreEntry> mergeScore(ScoreEntry playerScore, ArrayList<ScoreEntry> scores) {
		boolean found = false;

		for (ScoreEntry entry : scores) {
			if (entry != null && entry.getFacebookId().equals(playerScore.getFacebookId())) {
				found = true;
				// Example: a player score of 500 against an entry of 300 sets the entry to 500 and
				// returns; 200 against 300 keeps 300 and the scan goes on. Scores are parsed as
				// ints, so a non-numeric score throws NumberFormatException.
				if (Integer.parseInt(playerScore.getScore()) > Integer.parseInt(entry.getScore())) {
					entry.setScore(playerScore.getScore());
					return scores;
				}
			}
		}
		
		if (!found) {
			// The insert changes the stored list itself, so later calls find the player already
			// present.
			scores.add(0, playerScore);
		}
		
		return scores;
	}
	
	public final String getFacebookId() {
		if (facebookId == null) {
			facebookId = ac.o().b("facebookId");
		}
		return facebookId;
	}
	
	public final ArrayList<PendingRequest> getPendingRequests() {
		return pendingRequests;
	}
	
	public final byte[] getPicture(String userId) {
		// Returns null until the picture task has stored bytes for this id, so callers need their
		// own fallback.
		if (pictureBytes.containsKey(userId)) {
			return pictureBytes.get(userId);
		}
		return null;
	}
	
	public final void postHighscore(int score) {
		Log.d("FBEnabledAndroidApplication", "Posting highscore " + score);
		if (!isSignedIn()) {
			Log.d("FBEnabledAndroidApplication", "User not signed in to facebook yet");
		} else {
			// Each call replaces userScore with the new value whether it is higher or lower than
			// before.
			userScore = new ScoreEntry(String.valueOf(score), ac.o().b("facebookId"), ac.o().b("displayName"));
			if (scoreObjectId != null) {
				scoreManager.updateScore(scoreObjectId, score);
			}
			if (userScore != null) {
				// The player's new score becomes the score that findGlobalScores is given.
				refreshGlobalScores();
			}
		}
	}
	
	private void loadScoreObjectId() {
		Log.d("FBEnabledAndroidApplication", "Getting score object id for current user");
		if (!isSignedIn()) {
			Log.d("FBEnabledAndroidApplication", "User not signed in to facebook yet");
		} else {
			scoreManager.findScoreObjectId(new d_2() {
				
				@Override
				public void a(List<x> values, p error) {
					// Only the first result's id is kept; it is committed to preferences so
					// onCreate reads it on later launches.
					if (error == null && values.size() > 0) {
						String objectId = values.get(0).f();
						Log.d("FBEnabledAndroidApplication", "Score object id found, " + objectId);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("scoreObjectId", objectId);
						editor.commit();
						
						scoreObjectId = objectId;
					}
				}
			});
		}
	}
	
	private void refreshGlobalScores() {
		Log.d("FBEnabledAndroidApplication", "refreshing global scores");
		if (!isSignedIn()) {
			Log.d("FBEnabledAndroidApplication", "User not signed in to facebook yet");
		} else {
			scoreManager.findGlobalScores(Integer.parseInt(userScore.getScore()), new ScoresCallback() {
				
				@Override
				public void onScoresLoaded(ArrayList<ScoreEntry> scores) {
					Log.d("FBEnabledAndroidApplication", "found "+scores.size()+" global scores");
					globalScores.clear();
					// The old contents are dropped before the ordered reply is added, so the list
					// never mixes two fetches.
					globalScores.addAll(ScoreEntry.ordered(scores));
					
					postRunnable(new Runnable() {
						
						@Override
						public void run() {
							scoreListener.onGlobalScoresChanged();
						}
					});
				}
			});
		}
	}
	
public final void refreshFriendScores() {
	Log.d("FBEnabledAndroidApplication", "facebook refresh user scores");
	if (!isSignedIn()) {
		Log.d("FBEnabledAndroidApplication", "User not signed in to facebook yet");
	} else {
		scoreManager.findFriendScores(new d_2() {
			
			@Override
			public void a(List<x> scores, p error) {
				if (error == null) {
					friendScores.clear();
					for (x score : scores) {
						FriendScore fScore = new FriendScore(score);
						// The score is stored as a string, the form that mergeScore parses back
						// with Integer.parseInt.
						friendScores.add(new ScoreEntry(String.valueOf(fScore.getScore()), fScore.getFacebookId(), fScore.getDisplayName()));
					}
					Log.d("FBEnabledAndroidApplication", "Found " + scores.size() + " friends scores.");
					
					// The picture task is started only here, so global-score pictures also load
					// only after a friend refresh succeeds.
					new PictureLoadTask().execute();
					
					postRunnable(new Runnable() {
						
						@Override
						public void run() {
							scoreListener.onFriendScoresChanged();
						}
					});
				} else {
					// On error the previous friendScores are kept and no listener is notified.
					Log.d("FBEnabledAndroidApplication", "Error refreshing scores : " + error.getMessage());
				}
			}
		});
	}
}
	
	public final void challengeFriends(String userId, String message, int score) {
		Log.d("FBEnabledAndroidApplication", "Facebook challenge friends");
		if (!isSignedIn()) {
			Log.d("FBEnabledAndroidApplication", "User not signed in to facebook yet");
		} else {
			Bundle params = new Bundle();
			params.putString("message", message);
			// The JSON payload is built by hand; for example, a score of 1200 gives
			// {"score":"1200"}.
			String data = "{\"score\":\"" + score + "\"}";
			params.putString("data", data);
			params.putString("to", userId);
			session.a(this, "apprequests", params, new LoggingDialogListener());
		}
	}
	
	public final void inviteFriends(String message) {
		Log.d("FBEnabledAndroidApplication", "Facebook invite friends");
		if (!isSignedIn()) {
			Log.d("FBEnabledAndroidApplication", "User not signed in to facebook yet");
		} else {
			Bundle params = new Bundle();
			params.putString("message", message);
			session.a(this, "apprequests", params, new LoggingDialogListener());
		}
	}
	
	/**
	 * One request per sender stays in the list, the higher-scoring one. On a duplicate, the
	 * lower-scoring request is deleted on the server, and a tie deletes the incoming one. For
	 * example, with 300 held and 250 arriving, request 250 is deleted.
	 */
	private void addPendingRequest(PendingRequest pendingRequest) {
		boolean found = false;
		for (PendingRequest req : pendingRequests) {
			if (req.getSenderId().equals(pendingRequest.getSenderId())) {
				found = true;
				
				if (Integer.parseInt(req.getScore()) >= Integer.parseInt(pendingRequest.getScore())) {
					deleteRequest(pendingRequest.getRequestId());
				} else {
					deleteRequest(req.getRequestId());
					// Replacing by index keeps the surviving request in the same position as the
					// one it displaced.
					pendingRequests.set(pendingRequests.indexOf(req), pendingRequest);
				}
				
				Log.d("FBEnabledAndroidApplication", "Deleted duplicate request");
				break;
			}
		}
		
		if (!found) {
			pendingRequests.add(pendingRequest);
		}
	}
	
	/**
	 * Each dialog outcome is only logged, so sending or cancelling a request changes no state
	 * here.
	 */
	private final class LoggingDialogListener implements com.b.d.c.a_2 {

		@Override
		public final void a(Bundle values) {
			Log.d("FBEnabledAndroidApplication", "FB onComplete, values are " + values.toString());
		}

		@Override
		public final void a(com.b.d.d e) {
			Log.d("FBEnabledAndroidApplication", "FB onFBError, error is " + e.getMessage());
		}

		@Override
		public final void a(com.b.d.b e) {
			Log.d("FBEnabledAndroidApplication", "FB onError, error is " + e.getMessage());
		}

		@Override
		public final void a() {
			Log.d("FBEnabledAndroidApplication", "FB onCancel");
		}
		
	}
	
	public final void setScoreListener(ScoreListener listener) {
		this.scoreListener = listener;
	}
	
	/**
	 * Loops over clones of both lists so that refreshes clearing and refilling them meanwhile do
	 * not disturb the iteration. Cancellation is checked before each user.
	 */
	private final class PictureLoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {	
			
			for (ScoreEntry score : (ArrayList<ScoreEntry>) globalScores.clone()) {
				if (isCancelled()) {
					break;
				}
				loadPicture(score.getFacebookId());
				// The id is published even when no picture was stored, so onPictureLoaded can fire
				// for an id whose getPicture still returns null.
				publishProgress(new String[] {score.getFacebookId()});
			}
			
			for (ScoreEntry score : (ArrayList<ScoreEntry>) friendScores.clone()) {
				if (isCancelled()) {
					break;
				}
				loadPicture(score.getFacebookId());
				publishProgress(new String[] {score.getFacebookId()});
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Object... values) {
			String[] progress = (String[]) values;
			super.onProgressUpdate(progress);
			
			final String userId = progress[0];
			// onProgressUpdate runs on the UI thread, and the listener call is posted so it runs
			// on the game thread instead.
			if (scoreListener != null) {
				postRunnable(new Runnable() {
					
					@Override
					public void run() {
						scoreListener.onPictureLoaded(userId);
					}
				});
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		q.a(requestCode, resultCode, data);
	}
	
	private final class GraphResponseHandler implements com.b.d.a_2.a_3 {

		@Override
		public void a(String reponse, Object state) {
			switch ((RequestType) state) {
			case CHALLENGES:
				try {
					JSONObject tree = new JSONObject(reponse);
					JSONArray data = tree.getJSONArray("data");
					// A JSONException on any element ends the loop. Requests added before it stay,
					// and the catch only logs. Entries that convert to null are skipped.
					for (int i=0; i<data.length(); i++) {
						PendingRequest req = Converters.toPendingRequest(data.getJSONObject(i));
						System.out.println(data.getJSONObject(i));
						if (req != null) {
							addPendingRequest(Converters.toPendingRequest(data.getJSONObject(i)));
						}
					}
					Log.d("FBEnabledAndroidApplication", "Found " + pendingRequests.size() + " requests.");
				} catch (JSONException e) {
					Log.e("FBEnabledAndroidApplication", "Malformed request list", e);
				}
				break;
			default:
				break;
			}
		}
	}
	
	private void loadPicture(String userId) {
		// Downloads only on a cache miss; a stream that does not decode to a bitmap leaves nothing
		// cached, and the user gets no bytes.
		if (!pictureCache.contains(userId)) {
			InputStream in = null;
			try {
				final URL url = new URL("https://graph.facebook.com/"+userId+"/picture");
				in = url.openStream();
				
				Bitmap rawBitmap = BitmapFactory.decodeStream(in);
				if (rawBitmap != null) {
					// Scaled to 64x64, the same size as the default picture built in onCreate.
					Bitmap bitmap = Bitmap.createScaledBitmap(rawBitmap, 64, 64, true);
					pictureCache.put(userId, bitmap);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// Checked again so that both a fresh download and an earlier cached bitmap end up in
		// pictureBytes; this runs on the task's background thread, which is why that map is
		// synchronized.
		if (pictureCache.contains(userId)) {
			pictureBytes.put(userId, Converters.toByteArray(pictureCache.get(userId)));
		} 
	}

}
