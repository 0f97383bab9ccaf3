/*
 * Shows an income screen with two tabs, "直播" and "其他", that page between an income-history list
 * and an other-income list. The overrides supply the layout, a visible toolbar and its title, and
 * initViewData wires a ViewPager to IncomeTabAdapter and links the TabLayout to that pager. The
 * activity loads no data itself; each tab's fragment fetches its own list. The lifecycle and key
 * overrides wrap their super calls with NBS instrumentation calls, reporting a begin before super
 * and an end after it.
 */
package com.quararen.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quararen.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class IncomeDetailsActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;


    /**
     * Builds an explicit intent with no extras, so the screen needs no arguments from its caller.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,IncomeDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isToolBarEnable() {
        return true;
    }

    @NotNull
    @Override
    public String getToolBarTitle() {
        return "收益明细";
    }

    @Override
    public int getLayoutId() {
        return R.layout.income_activity_income_detail;
    }

    /**
     * Left empty because the fragments in each tab observe their own data.
     */
    @Override
    public void observeLiveData() {

    }

    /**
     * Package-private and set only in initViewData; it holds the adapter that the pager uses.
     */
    IncomeTabAdapter tabAdapter;
    @Override
    public void initViewData() {
        super.initViewData();
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabLayout);
        // The adapter attaches its fragments through the activity's support FragmentManager, so
        // they live as long as this activity does.
        tabAdapter = new IncomeTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager reads the pager's current adapter to build the tabs and their titles,
        // so it has to run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Supplies the two pages and their tab labels. FragmentPagerAdapter calls getItem only when a
     * position's fragment is not already held by the manager, so each page is normally created
     * once.
     */
    class IncomeTabAdapter extends FragmentPagerAdapter {

        public IncomeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 gives the income-history fragment. Any other position gives
            // OtherIncomeFragment, which with a count of 2 means only position 1.
            if (position==0){
                return new IncomeDetailsFragment();
            }
            return new OtherIncomeFragment();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            if ( position==0){
                return "直播";
            }
            return "其他";
        }

        @Override
        public int getCount() {
            // Must stay in step with the branches in getItem and getPageTitle. Raising it without
            // adding branches would repeat OtherIncomeFragment and the "其他" label.
            return 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup falls inside the
        // traced span; the end marker follows it.
        NBSTraceEngine.startTracing(IncomeDetailsActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press and then keeps the default handling, such as back navigation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, IncomeDetailsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        // The begin and end calls bracket super so that the restart work falls between them.
        NBSAppInstrumentation.activityRestartBeginIns(IncomeDetailsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(IncomeDetailsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        // The start is reported before super, and the end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(IncomeDetailsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        // The stop is reported before super, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(IncomeDetailsActivity.class.getName());
        super.onStop();
    }
}
