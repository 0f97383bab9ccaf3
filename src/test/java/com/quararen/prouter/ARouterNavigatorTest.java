package com.quararen.prouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ARouterNavigatorTest {

    @Route(path = "/test/routed")
    public static class RoutedActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerRoutedActivity() {
        ARouter.init(app);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(
                new android.content.pm.ActivityInfo() {{
                    name = RoutedActivity.class.getName();
                    packageName = app.getPackageName();
                }});
    }

    @Test
    public void manifestRouteStartsItsActivityWithExtras() {
        ARouter.getInstance().build(Uri.parse("app://x/test/routed?user_id=5"))
                .withInt("type", 2).withBoolean("isSelectFans", true).navigation();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, RoutedActivity.class), started.getComponent());
        assertEquals("5", started.getStringExtra("user_id"));
        assertEquals(2, started.getIntExtra("type", 0));
        assertTrue(started.getBooleanExtra("isSelectFans", false));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void missingRouteStartsNothingAndToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ARouterNavigator.INSTANCE.navigate(activity, "/userCenter/level");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/userCenter/level"));
    }
}
