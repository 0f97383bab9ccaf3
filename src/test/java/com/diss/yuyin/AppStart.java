/*
 * Runs the steps in one fixed order: the server first, so its host property is set before any
 * activity exists, then the start Intent, activity setup, the wait loop, printing and drawing.
 * Nothing is asserted, so it passes unless a step throws.
 */
package com.diss.yuyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

/**
 * Starts the app on this host: the server stand-in, then the launcher activity (or the route or
 * activity class named by -Dstart=...); prints the texts on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = TestUtil.startServer();
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        Intent intent;
        // A value starting with / is a route: ARouter starts it from the application. The Intent
        // it would launch is taken back from Robolectric's record, so the activity is built here
        // with its extras.
        if (start.startsWith("/")) {
            ARouter.getInstance().build(start).navigation();
            intent = shadowOf(app).getNextStartedActivity();
        } else {
            // An empty value means the launcher activity; anything else is a full class name
            // within the app's package.
            intent = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, start);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // runs the screen until its requests are answered: no new request for a second (at most 20 s)
        long end = System.currentTimeMillis() + 20000, quiet = System.currentTimeMillis();
        // For example, requests at 0.2 s and 0.7 s end the loop near 1.7 s, while a screen polling
        // every half second runs to the 20 s cap.
        for (int seen = 0; System.currentTimeMillis() < Math.min(end, quiet + 1000); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            if (server.log.size() != seen) {
                seen = server.log.size();
                quiet = System.currentTimeMillis();
            }
        }
        System.out.println("started " + type.getName());
        print(activity.getWindow().getDecorView(), "");
        // Only the most recent dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), "[dialog] ");

        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at 480 by 800 gives the drawing a fixed size whatever display
        // is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    /** The visible texts under view (a hint where the field is empty). */
    private static void print(View view, String prefix) {
        // isShown is false if this view or an ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) System.out.println(prefix + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), prefix);
        }
    }
}
