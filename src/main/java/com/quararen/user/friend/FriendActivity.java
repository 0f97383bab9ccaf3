/*
 * Shows two FriendFragment pages, built with arguments 0 and 1, in a ViewPager linked to a
 * DeltaIndicator tab strip. It opens on the second page when the launching intent's "isSelectFans"
 * extra is true. The lifecycle and key callbacks wrap each superclass call with NBS
 * instrumentation calls. The inner adapter reads the activity's fragment list directly, so that
 * list must be filled before the adapter is set.
 */
package com.quararen.user.friend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;
import com.quararen.base.weigdt.DeltaIndicator;
import com.quararen.user.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/userCenter/friend")
@NBSInstrumented
public class FriendActivity extends BaseActivity {

    private ViewPager viewPager;
    DeltaIndicator tabIndicator;

    /**
     * initViewData overwrites this from the "isSelectFans" intent extra, so the value it holds
     * afterwards comes from that extra.
     */
    @Autowired
    public boolean selectFans;
    /**
     * Shared with the adapter. A fragment's index here is its page position, so index 1 is the
     * page that selectFans opens.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void observeLiveData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_friend;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // When the extra is absent the default false applies, and the pager stays on page 0.
        selectFans = getIntent().getBooleanExtra("isSelectFans", false);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tabIndicator = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_friend);
        // The fragments must be added before the adapter is set, because the adapter takes its
        // page count from the list size.
        fragments.add(FriendFragment.newInstance(0));
        fragments.add(FriendFragment.newInstance(1));
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        tabIndicator.setViewPager(viewPager);
        // This runs after the adapter is set, so page 1 already exists when the pager moves to it.
        if(selectFans) viewPager.setCurrentItem(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the superclass creation and ends after it, so that work falls
        // inside the measured span.
        NBSTraceEngine.startTracing(FriendActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FriendActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FriendActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FriendActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FriendActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FriendActivity.class.getName());
        super.onStop();
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance already held in the list rather than creating a new fragment
            // for each request.
            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets an empty title.
            return "";
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
