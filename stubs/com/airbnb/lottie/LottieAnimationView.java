// Stand-in for Lottie's LottieAnimationView (com.airbnb.lottie). Plain stand-in: nothing is
// rendered; a ValueAnimator plays the animation's time and drives the listeners (a repeat each loop).
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    /**
     * Every play lasts a fixed 1000 ms here, unlike Lottie, where the length comes from the loaded
     * animation file.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the animation's images lie; not read, as nothing is rendered. */
    public void setImageAssetsFolder(String folder) {
    }

    /** The animation file in assets; not read, as nothing is rendered. */
    public void setAnimation(String assetName) {
    }

    /**
     * Repeats until cancelled. A count (MAX_VALUE + 1 overflows ValueAnimator's sums) rather
     * than INFINITE, which Robolectric's animator shadow cuts to a single repeat.
     */
    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? Integer.MAX_VALUE - 1 : 0);
    }

    public void playAnimation() {
        animator.start();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
