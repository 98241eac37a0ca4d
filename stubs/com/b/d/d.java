/* Stand-in for the Facebook SDK's FacebookError under its obfuscated name; the local stand-in never fails. */
package com.b.d;

public class d extends Exception {
}
