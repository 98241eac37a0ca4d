/*
 * Stand-in for the Parse SDK's ParseFacebookUtils under its obfuscated name. Sign-in is not
 * rebuilt: logging in signs the device's user in to the local Facebook stand-in at once.
 */
package com.b;

import android.app.Activity;
import android.content.Intent;

public class q {

    static com.b.d.c facebook;

    /** initialize: a new Facebook session, not signed in. */
    public static void a(String appId) {
        facebook = new com.b.d.c(appId);
    }

    /** getFacebook */
    public static com.b.d.c a() {
        return facebook;
    }

    /** finishAuthentication: nothing is pending here. */
    public static void a(int requestCode, int resultCode, Intent data) {
    }

    /** logIn: signs the current user in with Facebook. */
    public static void a(Activity activity, r callback) {
        facebook.b("local");
        // Gives a null user and no error when q() was never called.
        callback.a(ac.o(), null);
    }
}
