/*
 * Stand-in for the Parse SDK's ParseObject under its obfuscated name. The score server is the
 * in-memory list saved: saving an object puts it there, under a new object id the first time.
 */
package com.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class x {

    /** Every object saved so far, the server's whole store. */
    public static final List<x> saved = new ArrayList<x>();

    final String className;
    final Map<String, Object> values = new HashMap<String, Object>();
    String objectId;

    public x(String className) {
        this.className = className;
    }

    /** createWithoutData: the object of that class and id, to change and save. */
    public static x d(String className, String objectId) {
        for (x object : saved) {
            if (object.className.equals(className) && object.objectId.equals(objectId)) {
                return object;
            }
        }
        x object = new x(className);
        object.objectId = objectId;
        return object;
    }

    /** put */
    public final void a(String key, Object value) {
        values.put(key, value);
    }

    /** getString */
    public final String b(String key) {
        // A non-string value throws here; Parse gives null.
        return (String) values.get(key);
    }

    /** getInt: 0 when the key holds no number. */
    public final int c(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** getObjectId: null until first saved. */
    public final String f() {
        return objectId;
    }

    /** saveInBackground, done at once. */
    public final void g() {
        if (!saved.contains(this)) {
            if (objectId == null) {
                objectId = "o" + (saved.size() + 1);
            }
            saved.add(this);
        }
    }
}
