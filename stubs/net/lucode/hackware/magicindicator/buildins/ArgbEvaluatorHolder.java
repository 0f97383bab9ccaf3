// Stand-in for MagicIndicator's colour evaluator.
package net.lucode.hackware.magicindicator.buildins;

import android.animation.ArgbEvaluator;

public class ArgbEvaluatorHolder {
    /** The colour fraction (0..1) of the way from startColor to endColor. */
    public static int eval(float fraction, int startColor, int endColor) {
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }
}
