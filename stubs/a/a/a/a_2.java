/* Stand-in for the tween engine's Back easing under the obfuscated name the game calls. */
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;

public class a_2 {

    public static final TweenEquation a = Back.IN;
}
