/*
 * Checks Gif500CoinView.launchCoins. It adds coin ImageViews at once and animates them on the main
 * looper between the two points it is given. When the flight ends it removes them, hides them and
 * calls the listener once.
 */
package com.quararen.gift.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Gif500CoinViewTest {

    @Test
    public void launchCoinsFliesGoldCoinsAndRemovesThemAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gif500CoinView view = new Gif500CoinView(activity);
        activity.setContentView(view);
        // AtomicInteger gives the anonymous listener a counter it can change, since Java captures
        // only effectively final locals.
        AtomicInteger ended = new AtomicInteger();

        view.launchCoins(new PointF(10, 600), new PointF(200, 50), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended.incrementAndGet();
            }
        });

        int coins = view.getChildCount();
        // Only the range 45 to 89 is checked, not an exact count.
        assertTrue("45 to 89 coins: " + coins, coins >= 45 && coins <= 89);
        ImageView coin = (ImageView) view.getChildAt(0);
        assertNotNull(coin.getDrawable());

        // After 500 ms of looper time, the first coin has left (10, 600).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("coin moved off the target", coin.getX() != 10 || coin.getY() != 600);

        // 2000 ms more ends the flight: the children are gone, the coin is GONE and the listener
        // has run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, view.getChildCount());
        assertEquals(View.GONE, coin.getVisibility());
        assertEquals(1, ended.get());
    }
}
