/* Stand-in for the Parse SDK's FindCallback under its obfuscated name. */
package com.b;

import java.util.List;

public abstract class d_2 {

    /** Called with the objects found, or with the error. */
    public abstract void a(List<x> values, p error);
}
