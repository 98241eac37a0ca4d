/*
 * Stand-in for the Facebook SDK's Facebook class under its obfuscated name. Sign-in is not
 * rebuilt: the session is valid once it holds a token, and a dialog completes at once.
 */
package com.b.d;

import android.content.Context;
import android.os.Bundle;

public class c {

    /** DialogListener: a(Bundle) completed, a(d) and a(b) failed, a() cancelled. */
    public interface a_2 {
        void a(Bundle values);

        void a(d error);

        void a(b error);

        void a();
    }

    String accessToken;
    int sentRequests;

    public c(String appId) {
    }

    /** isSessionValid */
    public boolean a() {
        return accessToken != null;
    }

    /** setAccessToken */
    public void b(String accessToken) {
        this.accessToken = accessToken;
    }

    /** extendAccessTokenIfNeeded: the local token never runs out. */
    public boolean a(Context context) {
        return true;
    }

    /** dialog: the app-request dialog sends the request at once and reports its id and recipient. */
    public void a(Context context, String action, Bundle parameters, a_2 listener) {
        Bundle values = new Bundle();
        values.putString("request", String.valueOf(++sentRequests));
        if (parameters.containsKey("to")) {
            values.putString("to[0]", parameters.getString("to"));
        }
        // Completes at once without showing any dialog, unlike the SDK.
        listener.a(values);
    }
}
