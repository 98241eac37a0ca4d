/* Stand-in for the Parse SDK's ParseException under its obfuscated name. */
package com.b;

public class p extends Exception {

    public p(String message) {
        super(message);
    }
}
