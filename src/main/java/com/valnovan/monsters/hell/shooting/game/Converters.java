package com.valnovan.monsters.hell.shooting.game;

import android.graphics.Bitmap;

import com.valnovan.monsters.hell.shooting.game.social.model.PendingRequest;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns pictures and Graph API answers into what the game keeps. */
public final class Converters {

	/** The picture as PNG bytes. */
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * An entry of me/apprequests as a challenge, whose data is {"score":"..."}; null for a request
	 * without data, such as an invite.
	 */
	public static PendingRequest toPendingRequest(JSONObject request) throws JSONException {
		// Invites carry no "data". Callers get null for them and must skip it.
		if (!request.has("data")) {
			return null;
		}
		// "data" is JSON held as a string, so it is parsed a second time. The score stays text,
		// and data without "score" throws JSONException.
		String score = new JSONObject(request.getString("data")).getString("score");
		return new PendingRequest(request.getString("id"), request.getJSONObject("from").getString("id"), score);
	}
}
