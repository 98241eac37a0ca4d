/*
 * Stand-in for the Parse SDK's ParseQuery under its obfuscated name: it searches the in-memory
 * store in x and answers at once.
 */
package com.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class y {

    final String className;
    final List<Predicate<x>> constraints = new ArrayList<Predicate<x>>();
    Comparator<x> order;
    int limit = 100;

    public y(String className) {
        this.className = className;
    }

    /** whereEqualTo */
    public final void a(final String key, final Object value) {
        constraints.add(object -> value.equals(object.values.get(key)));
    }

    /** whereContainedIn */
    public final void b(final String key, final Collection<?> values) {
        constraints.add(object -> values.contains(object.values.get(key)));
    }

    /** whereLessThanOrEqualTo, on numbers */
    public final void c(final String key, final int value) {
        // A missing key counts as 0 and can match here; Parse skips objects without the key.
        constraints.add(object -> object.c(key) <= value);
    }

    /** orderByDescending, on numbers */
    public final void d(final String key) {
        order = Comparator.comparingInt((x object) -> object.c(key)).reversed();
    }

    /** setLimit */
    public final void a(int limit) {
        this.limit = limit;
    }

    /** findInBackground, done at once. */
    public final void a(d_2 callback) {
        List<x> found = new ArrayList<x>();
        for (x object : x.saved) {
            if (object.className.equals(className) && constraints.stream().allMatch(c -> c.test(object))) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        callback.a(found.subList(0, Math.min(limit, found.size())), null);
    }
}
