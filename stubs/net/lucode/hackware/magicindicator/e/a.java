// Stand-in for MagicIndicator's colour evaluator, called by its obfuscated name e.a.
package net.lucode.hackware.magicindicator.e;

import android.animation.ArgbEvaluator;

public class a {
    /** The colour fraction (0..1) of the way from startColor to endColor. */
    public static int a(float fraction, int startColor, int endColor) {
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }
}
