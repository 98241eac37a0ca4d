/*
 * Stand-in for the Parse SDK's ParseUser under its obfuscated name: the device's one user, kept
 * while the process lives.
 */
package com.b;

public class ac extends x {

    /** The current user; null until one is made. */
    public static ac current;
    static boolean automatic;

    ac() {
        super("_User");
    }

    /** enableAutomaticUser: getCurrentUser then makes an anonymous user when there is none. */
    public static void q() {
        automatic = true;
    }

    /** getCurrentUser */
    public static ac o() {
        if (current == null && automatic) {
            // Held only in memory; Parse persists it.
            current = new ac();
        }
        return current;
    }
}
