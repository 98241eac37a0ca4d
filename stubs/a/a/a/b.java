/* Stand-in for the tween engine's Bounce easing under the obfuscated names the game calls. */
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Bounce;

public class b {

    public static final TweenEquation a = Bounce.IN;
    public static final TweenEquation b = Bounce.OUT;
}
