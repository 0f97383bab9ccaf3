/*
 * Checks how BarrageLine moves a queued view across a 300 px line. The view appears at x 270 once
 * the line is laid out, then slides left as the main looper's clock moves. It stops near the left
 * edge for the stay time, then leaves and is removed.
 */
package com.quararen.base.weigdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarrageLineTest {

    @Test
    public void viewEntersAtRightEdgeMovesPausesOnceAndLeaves() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarrageLine line = new BarrageLine(activity);
        // The 1000 ms stay is shorter than the 1100 ms sleep below.
        line.setStayTime(1000);
        View view = new View(activity);
        view.setMinimumWidth(60);
        line.enqueue(view);
        FrameLayout root = new FrameLayout(activity);
        // The view queued earlier is added only once the line is attached and the looper runs.
        root.addView(line, new FrameLayout.LayoutParams(300, 50));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(line, view.getParent());
        assertEquals(270f, view.getTranslationX(), 0f);
        for (int tick = 0; tick < 9; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // Nine 1 ms ticks take the view from x 270 to 0.
        assertEquals(0f, view.getTranslationX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // At 0 the view holds still for the stay, even after 50 ms more of looper time.
        assertEquals("stays below x 30", 0f, view.getTranslationX(), 0f);

        Thread.sleep(1100); // the stay is timed by the wall clock
        for (int tick = 0; tick < 2; tick++) {
            // Two ticks after the stay carry the view past the left edge, where it is removed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        assertNull("removed past the left edge", view.getParent());
        assertEquals(0, line.getChildCount());
    }
}
