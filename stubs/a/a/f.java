/*
 * Stand-in for the tween engine's callback under the obfuscated name the game calls: a() runs when
 * the timeline it is set on completes.
 */
package a.a;

public abstract class f {

    public abstract void a();
}
