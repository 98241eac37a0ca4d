/* Stand-in for the Parse SDK's LogInCallback under its obfuscated name. */
package com.b;

public abstract class r {

    /** Called with the signed-in user, or with the error. */
    public abstract void a(ac user, p error);
}
