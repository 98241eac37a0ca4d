/*
 * Drives FacebookEnabledAndroidApplication under Robolectric against score objects and app
 * requests kept in static fields of x and a_2. The start helper builds a fresh activity, and
 * signedIn also logs it in. The score and request helpers seed data before a test acts. The tests
 * check four things: the score object id surviving a restart, a posted highscore and the global
 * list that follows, one challenge kept per sender, and player pictures from the cache or from a
 * failed download.
 */
package com.valnovan.monsters.hell.shooting.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.b.ac;
import com.b.d.a_2;
import com.b.x;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.valnovan.monsters.hell.shooting.game.social.cache.PictureCache;
import com.valnovan.monsters.hell.shooting.game.social.model.PendingRequest;
import com.valnovan.monsters.hell.shooting.game.social.model.ScoreEntry;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Facebook and score jobs, on the activity itself against the local Parse/Facebook stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookEnabledAndroidApplicationTest {

	/**
	 * Static fields can keep values from an earlier test, so each one is emptied before every
	 * test.
	 */
	@Before
	public void freshServer() throws Exception {
		x.saved.clear();
		ac.current = null;
		a_2.requests.clear();
		// postRunnable asks the graphics to render; picture loading runs at once.
		Gdx.graphics = new MockGraphics();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static FacebookEnabledAndroidApplication start() {
		// Only create() runs, since onCreate is the one step whose restored state a test checks.
		return Robolectric.buildActivity(FacebookEnabledAndroidApplication.class).create().get();
	}

	static FacebookEnabledAndroidApplication signedIn() {
		FacebookEnabledAndroidApplication app = start();
		// Login finishes before the next line runs, which the signed-in assertion relies on.
		app.login();
		assertTrue(app.isSignedIn());
		return app;
	}

	@Test
	public void onCreateRestoresTheScoreObjectIdFoundAtLogin() {
		String found = signedIn().scoreObjectId;
		assertNotNull(found);
		// This second activity never logs in, so the id it holds must come from storage that
		// outlives the first activity.
		FacebookEnabledAndroidApplication restarted = start();
		assertFalse(restarted.isSignedIn());
		assertEquals(found, restarted.scoreObjectId);
	}

	@Test
	public void postHighscoreSavesTheScoreAndListsThePlayerAmongGlobalScores() {
		// The two scores sit on either side of the coming 500: 800 lies above it and must be left
		// out, and 300 lies below it and must be kept.
		score("7", 800);
		score("8", 300);
		FacebookEnabledAndroidApplication app = signedIn();
		app.postHighscore(500);
		// Reading the object back by its id checks what was stored, apart from the list.
		assertEquals(500, x.d("Score", app.scoreObjectId).c("score"));
		// The scores at or below the player's, best first.
		List<String> lines = new ArrayList<String>();
		for (ScoreEntry entry : app.getGlobalScores())
			lines.add(entry.getFacebookId() + ":" + entry.getScore());
		// The list holds the player's 500 and then 300. The 800 is missing because the query takes
		// only scores at or below the posted one.
		assertEquals(List.of(app.getFacebookId() + ":500", "8:300"), lines);
	}

	@Test
	public void pendingRequestsKeepEachSendersHighestChallenge() throws Exception {
		// Sender 7 sends 250 and then 300, while sender 8 sends 400 and then 100, so the higher
		// score wins whatever order it arrives in.
		request("r1", "7", "250");
		request("r2", "7", "300");
		request("r3", "8", "400");
		request("r4", "8", "100");
		a_2.requests.add(new JSONObject("{\"id\":\"r5\",\"from\":{\"id\":\"9\"}}")); // an invite
		List<String> pending = new ArrayList<String>();
		for (PendingRequest req : start().getPendingRequests())
			pending.add(req.getRequestId() + ":" + req.getSenderId() + ":" + req.getScore());
		// r1 and r4 lose to higher challenges from the same sender. The invite r5 has no data, so
		// Converters.toPendingRequest gives null for it.
		assertEquals(List.of("r2:7:300", "r3:8:400"), pending);
		List<String> left = new ArrayList<String>();
		for (JSONObject req : a_2.requests)
			left.add(req.getString("id"));
		// Only r1 and r4 are gone from a_2.requests, so the beaten challenges are deleted and the
		// invite is left in place.
		assertEquals(List.of("r2", "r3", "r5"), left);
	}

	@Test
	public void getPictureReturnsTheCachedPicture() {
		FacebookEnabledAndroidApplication app = signedIn();
		app.postHighscore(500);
		// The picture goes into the file cache before the refresh, so getPicture for the player's
		// own id can be served from it.
		PictureCache.getInstance(app).put(app.getFacebookId(), Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		app.refreshFriendScores();
		assertNotNull(app.getPicture(app.getFacebookId()));
	}

	@Test
	public void aDownloadThatIsNoPictureLeavesThePictureUnset() {
		// Picture downloads answer with bytes that are no image, as a broken download would.
		try {
			// The factory can be set only once per JVM, and a second call throws an Error, hence
			// the empty catch. Returning null for other protocols leaves their default handlers in
			// use.
			URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) {
					return new URLConnection(url) {
						@Override
						public void connect() {
						}

						@Override
						public InputStream getInputStream() {
							return new ByteArrayInputStream("no picture".getBytes());
						}
					};
				}
			});
		} catch (Error alreadySet) {
		}
		// With this off, Robolectric's BitmapFactory returns null for bytes that are not an image,
		// instead of decoding anything.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Player 8's 300 is below the player's 500, which gives the refresh a second player whose
		// picture it tries to fetch.
		score("8", 300);
		FacebookEnabledAndroidApplication app = signedIn();
		app.postHighscore(500);
		app.refreshFriendScores();
		assertNull(app.getPicture("8"));
	}

	/**
	 * The object gets a facebookId and a score but no displayName.
	 */
	static void score(String facebookId, int score) {
		x object = new x("Score");
		object.a("facebookId", facebookId);
		object.a("score", score);
		object.g();
	}

	static void request(String id, String senderId, String score) throws Exception {
		// data is itself a JSON string, because Converters.toPendingRequest parses it with a
		// second JSONObject.
		a_2.requests.add(new JSONObject().put("id", id).put("from", new JSONObject().put("id", senderId))
				.put("data", "{\"score\":\"" + score + "\"}"));
	}
}
