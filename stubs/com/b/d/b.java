/* Stand-in for the Facebook SDK's DialogError under its obfuscated name; the local dialogs never fail. */
package com.b.d;

public class b extends Exception {
}
