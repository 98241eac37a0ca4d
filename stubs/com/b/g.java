/*
 * Stand-in for the Parse SDK's Parse class under its obfuscated name: the score server is the
 * in-memory store in x, so there is nothing to connect to.
 */
package com.b;

import android.content.Context;

public class g {

    /** Initializes Parse with the app's keys; the local stand-in needs none. */
    public static void a(Context context, String applicationId, String clientKey) {
    }
}
