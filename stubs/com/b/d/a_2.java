/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner under its obfuscated name: the Graph API of
 * the local player, answered at once from memory. The local player has no friends; requests holds
 * the app requests sent to the player.
 */
package com.b.d;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class a_2 {

    /** RequestListener: called with the response's JSON text and the state given with the request. */
    public interface a_3 {
        void a(String response, Object state);
    }

    /** The local player's profile, as "me" returns it. */
    public static final String ME = "{\"id\":\"100001\",\"name\":\"Player\"}";

    /** The app requests sent to the local player, as "me/apprequests" lists them. */
    public static final List<JSONObject> requests = new ArrayList<JSONObject>();

    public a_2(c facebook) {
    }

    /** request: answers "me", "me/friends" and "me/apprequests". */
    public void a(String graphPath, a_3 listener, Object state) {
        String response = "{\"data\":[]}";
        if (graphPath.equals("me")) {
            response = ME;
        } else if (graphPath.equals("me/apprequests")) {
            response = "{\"data\":" + new JSONArray(requests) + "}";
        }
        // Answered at once on the caller's thread; the SDK answers on a background thread.
        listener.a(response, state);
    }

    /** request with parameters: "method" "delete" on a request's id deletes that request. */
    public void a(String graphPath, Bundle parameters, a_3 listener, Object state) {
        if ("delete".equals(parameters.getString("method"))) {
            requests.removeIf(request -> request.optString("id").equals(graphPath));
        }
        listener.a("true", state);
    }
}
