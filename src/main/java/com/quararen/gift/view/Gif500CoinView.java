/*
 * Plays a burst of gold coins inside this layout. launchCoins adds a random number of coin
 * ImageViews at a start point and builds one ValueAnimator per coin, then plays them all together
 * in an AnimatorSet. Each coin follows a randomized cubic Bezier path to a shared end point and
 * fades as it goes, then removes itself from its parent when its animator ends or is cancelled.
 * The set's listener drops the burst's start point from pendingTargets. coinIndex persists across
 * calls, so the sway pattern carries on from one burst into the next.
 */
package com.quararen.gift.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quararen.gift.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Gif500CoinView extends RelativeLayout {

    /**
     * The coin count is minCoinCount + coinCountRange * random, truncated to int, so these
     * defaults give 45 to 89 coins.
     */
    public int minCoinCount = 45;
    public int coinCountRange = 45;
    /**
     * Coins take these values in order, one per coin, and the order wraps around; each value
     * replaces the factor 3 on the x control-point terms of the Bezier.
     */
    public float[] swayOffsets = {0.2F, 0.6F, 1.0F, -0.4F, -0.2F, 1.8F, 2.2F, 1.4F, 2.0F};
    /**
     * Holds the start points of bursts whose set has not yet ended or been cancelled.
     */
    private List<PointF> pendingTargets = new ArrayList<>();
    int coinIndex;

    public Gif500CoinView(Context context) {
        super(context);
    }

    public Gif500CoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gif500CoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void launchCoins(PointF targetPointF, PointF endPointF, Animator.AnimatorListener animatorListener) {
        pendingTargets.add(targetPointF);
        // For example, a random value of 0.5 gives 45 + 22.5 = 67.5, which truncates to 67 coins.
        int totalCoin = (int) (minCoinCount + coinCountRange * Math.random());
        final AnimatorSet set = new AnimatorSet();
        Collection<Animator> valueAnimators = new ArrayList<>();
        for (int i = 0; i < totalCoin; i++) {
            // The coin is placed at the truncated integer position, and its animator later starts
            // from getX/getY, so the path begins there.
            int y = (int) (targetPointF.y);
            int x = (int) (targetPointF.x);
            ImageView img = new ImageView(getContext());
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.gift_exchange_icon_gold);
            img.setImageDrawable(drawable);
            addView(img);
            img.setX(x);
            img.setY(y);
            // Reads the current coinIndex before advancing it, so the first coin of a fresh view
            // uses swayOffsets[0].
            ValueAnimator animator = createCoinAnimator(img, targetPointF, endPointF, swayOffsets[coinIndex]);
            valueAnimators.add(animator);
            // After the last index (8) it wraps back to 0.
            if (coinIndex < (swayOffsets.length - 1)) {
                coinIndex = coinIndex + 1;
            } else {
                coinIndex = 0;
            }
        }
        // A null listener is allowed; the caller's listener is registered before the internal
        // cleanup listener.
        if (animatorListener != null) {
            set.addListener(animatorListener);
        }
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Iterator<PointF> pointFIterator = pendingTargets.iterator();
                while (pointFIterator.hasNext()) {
                    PointF next = pointFIterator.next();
                    // Matching uses x alone, so any pending point with the same x is removed,
                    // including one from another burst still playing.
                    if (next.x == targetPointF.x) {
                        pointFIterator.remove();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Iterator<PointF> pointFIterator = pendingTargets.iterator();
                while (pointFIterator.hasNext()) {
                    PointF next = pointFIterator.next();
                    if (next.x == targetPointF.x) {
                        pointFIterator.remove();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // All coins start at once, and the set ends when the slowest coin, at up to 1800 ms,
        // finishes.
        set.playTogether(valueAnimators);
        set.start();
    }

    private ValueAnimator createCoinAnimator(final View target, PointF targetPointF, PointF endPointF, float swayOffset) {
        BezierEvaluator bezierEvaluator = new BezierEvaluator(randomStartPoint(targetPointF, endPointF), randomEndPoint(targetPointF, endPointF), swayOffset);
        // The animation runs from the coin's current position to endPointF, with the random
        // control points bending the path.
        ValueAnimator animator = ValueAnimator.ofObject(bezierEvaluator, new PointF(target.getX(), target.getY()), endPointF);
        animator.addUpdateListener(new TargetUpdateListener(target));
        animator.setTarget(target);
        // Each coin gets a random duration between 1000 and 1800 ms, so the coins arrive
        // staggered.
        animator.setDuration((long) (1000 + 800 * Math.random()));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished coin stops child views from building up in the layout
                // across repeated bursts.
                target.setVisibility(GONE);
                if (target.getParent() != null) {
                    ((ViewGroup) target.getParent()).removeView(target);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                target.setVisibility(GONE);
                if (target.getParent() != null) {
                    ((ViewGroup) target.getParent()).removeView(target);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    private PointF randomStartPoint(PointF targetPointF, PointF endPointF) {
        PointF pointF = new PointF();
        // x lies between 0 and endPointF.x; for y, with targetPointF.y = 1000 and both randoms at
        // 0.5, the result is 500 - 200 - 100 = 200.
        pointF.x = (float) (endPointF.x * Math.random());
        pointF.y = (float) (targetPointF.y * Math.random() - 200 - 200 * Math.random());
        return pointF;
    }

    private PointF randomEndPoint(PointF targetPointF, PointF endPointF) {
        PointF pointF = new PointF();
        // x lies between endPointF.x and the measured width, and y between targetPointF.y and the
        // measured height, so both depend on the view having been measured.
        pointF.x = (float) ((getMeasuredWidth() - endPointF.x) * Math.random() + endPointF.x);
        pointF.y = (float) ((getMeasuredHeight() - targetPointF.y) * Math.random() + targetPointF.y);
        return pointF;
    }

    // Cubic Bezier path; the x control-point weights are scaled by swayOffset instead of 3.
    public static class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF control1;
        private PointF control2;
        private float swayOffset;

        public BezierEvaluator(PointF control1, PointF control2, float swayOffset) {
            this.control1 = control1;
            this.control2 = control2;
            this.swayOffset = swayOffset;
        }

        /**
         * At t = 0 the result is startValue and at t = 1 it is endValue, whatever swayOffset is. A
         * negative offset such as -0.4 pulls x away from the control points.
         */
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            float timeLeft = 1.0f - t;
            PointF point = new PointF();
            point.x = timeLeft * timeLeft * timeLeft * startValue.x
                    + swayOffset * timeLeft * timeLeft * t * control1.x + swayOffset * timeLeft * t * t * control2.x + t * t * t * endValue.x;
            point.y = timeLeft * timeLeft * timeLeft * startValue.y
                    + 3 * timeLeft * timeLeft * t * control1.y + 3 * timeLeft * t * t * control2.y + t * t * t * endValue.y;
            return point;
        }
    }

    /**
     * Moves its view to each animated point and fades it out.
     */
    private static class TargetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public TargetUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF pointF = (PointF) animation.getAnimatedValue();
            this.target.setX(pointF.x);
            this.target.setY(pointF.y);
            // Alpha is 1.5 at the start, reaches 1.0 at the halfway fraction, and drops to 0.5 at
            // the end; a fraction of 0.75 gives 0.75.
            this.target.setAlpha(1.5f - animation.getAnimatedFraction());
        }
    }
}
