// Stand-in for the SVGA player's SVGAImageView: shows an SVGADrawable and plays it once. Plain
// stand-in: a ValueAnimator runs the movie's time (25 frames, 1 s) and drives the SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    /**
     * Plays once for 1 s whatever the movie, unlike SVGAPlayer, whose frames and speed come from
     * the movie and which repeats without end when no loop count is set.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 24).setDuration(1000);
    private SVGACallback callback;
    private boolean stopped;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(animation -> {
            if (callback != null) callback.onStep((Integer) animation.getAnimatedValue(), animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                stopped = true;
                if (callback != null) callback.onPause();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped && callback != null) callback.onFinished();
            }
        });
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays from the start. */
    public void startAnimation() {
        stopped = false;
        animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
    }
}
