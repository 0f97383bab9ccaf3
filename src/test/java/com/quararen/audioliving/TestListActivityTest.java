/*
 * Each test gets its own stub server from the field initialiser, created before the activity and
 * stopped in @After. One test waits for ten uids to reach the adapter and a drawn row; the other
 * stops the server first and expects a single null answer and an empty adapter.
 */
package com.quararen.audioliving;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.diss.yuyin.TestUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TestListActivityTest {
    private final StubServer server = TestUtil.startServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheFirstPageOfUidsFromTheServer() {
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        TestUtil.idleUntil(() -> activity.getAdapter().getData().size() == 10);

        assertEquals("1001", activity.getAdapter().getData().get(0).getUid());
        // Measure specs of 0 mean UNSPECIFIED; the explicit layout then creates child rows, so
        // getChildAt(0) is the first item.
        activity.getRecyclerView().getRecyclerView().measure(0, 0);
        activity.getRecyclerView().getRecyclerView().layout(0, 0, 480, 800);
        TextView first = activity.getRecyclerView().getRecyclerView().getChildAt(0).findViewById(R.id.tv);
        assertEquals("1001", first.getText().toString());
    }

    @Test
    public void aServerErrorEndsInLoadFailed() {
        server.stop();
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        int[] answers = {0};
        // Counts each listData change; the wait ends after exactly one, the failed load's answer.
        activity.testVm.getListData().observeForever(list -> answers[0]++);
        TestUtil.idleUntil(() -> answers[0] == 1);
        assertEquals(null, activity.testVm.getListData().getValue());
        assertEquals(0, activity.getAdapter().getData().size());
    }
}
