/*
 * Stand-in for the Parse SDK's ParseACL under its obfuscated name. The in-memory store keeps no
 * access rights: every object can be read and written.
 */
package com.b;

public class h {

    /** Lets everyone read objects under this ACL. */
    public void e() {
    }

    /** Makes the given ACL the default one for new objects. */
    public static void a(h acl) {
    }
}
