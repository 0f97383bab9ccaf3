/*
 * Shows the user's dress-up screen: a header that previews the current avatar, seat frame and its
 * validity, over a three-page pager of dress fragments. initViewData finds the header views,
 * builds the seat-frame, entry-effect and car fragments in a fixed order, and wires their
 * callbacks so that choices made inside a page redraw the header. For the seat-frame page that
 * means the frame label and validity text, and for the car page a one-shot SVGA animation.
 * observeLiveData fills the same header from entryEffectsVm's dress data, so the view model and
 * the seat-frame page both write to labelView and seatFrameView. The lifecycle overrides only wrap
 * the super calls with performance instrumentation.
 */
package com.quararen.user.dress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hapi.vmannotation.vm;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.OwnAdressBean;
import com.quararen.base.utils.ImageLoader;
import com.quararen.base.weigdt.DeltaIndicator;
import com.quararen.user.R;
import com.quararen.ut.StatusBarUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registered with the router under this path, so other screens open it by path rather than by
 * class.
 */
@Route(path = "/userCenter/dress")
@NBSInstrumented
public class DressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private DeltaIndicator tabLayout;
    private ViewPager viewPager;
    /**
     * Page titles by index: 0 titles the seat-frame page, 1 the entry-effects page and 2 the car
     * page, matching the order in which initViewData adds fragments. getPageTitle indexes this
     * array directly, so the fragment list must never be longer than it.
     */
    private String[] tabTitles = new String[]{"座位框", "进场特效", "座驾"};
    /**
     * Filled once in initViewData before the adapter is set. The adapter reads this list live for
     * both items and count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks the selected pager index. It is written on every page selection.
     */
    private int currentPage;
    private ImageView iconView;
    private TextView seatFrameView;

    /**
     * Shows the seat frame over the avatar. It is set INVISIBLE rather than GONE when there is no
     * frame, so the header layout keeps its space.
     */
    private SimpleDraweeView labelView;
    /**
     * Full-size overlay that plays a car preview and hides itself when the animation finishes.
     */
    private SVGAImageView svgaView;

    /**
     * View model whose dress data drives the header in observeLiveData.
     */
    @vm
    EntryEffectsDressVm entryEffectsVm;

    private DressCarFragment carFragment;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_dress;
    }


    /**
     * Empty hook, called as the last step of initViewData.
     */
    private void setupExtra() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void observeLiveData() {
        entryEffectsVm.getDressData().observe(this, new Observer<OwnAdressBean>() {
            @Override
            public void onChanged(OwnAdressBean ownAdressBean) {
                // The code assumes getHost_info() is never null; a null host info would throw
                // here.
                if (ownAdressBean.getHost_info().getFace() != null) {
                    ImageLoader.INSTANCE.load(
                            DressActivity.this, ownAdressBean.getHost_info().getFace(), iconView, R.drawable.base_avter_placeholder);
                }
                if (TextUtils.isEmpty(ownAdressBean.getHost_info().getSeat_frame())) {
                    labelView.setVisibility(View.INVISIBLE);
                } else {
                    labelView.setVisibility(View.VISIBLE);
                    ImageLoader.INSTANCE.load(DressActivity.this,
                            ownAdressBean.getHost_info().getSeat_frame(),
                            labelView);
                }
                // An empty validity leaves whatever text is already shown, for example one written
                // by an earlier seat-frame selection.
                if (!TextUtils.isEmpty(ownAdressBean.getHost_info().getValidity())) {
                    seatFrameView.setText("有效期：" + ownAdressBean.getHost_info().getValidity());
                }
            }
        });
    }

    @Override
    public void initViewData() {
        StatusBarUtil.setLightMode(this, true);

        iconView = findViewById(R.id.iv_icon);
        seatFrameView = findViewById(R.id.tv_seat_frame);
        labelView = findViewById(R.id.iv_label);
        svgaView = findViewById(R.id.iv_svga);

        // Type 0 makes the seat-frame page use a three-column grid and hide one of its kind tabs.
        FaceDressFragment faceDressFragment = FaceDressFragment.newInstance(0);
        // A seat-frame selection overrides the header, whether or not the item is owned: the label
        // is shown with the item's animated image, and the validity text is replaced.
        faceDressFragment.setOnSelectedListener(new FaceDressFragment.DressSelectListener() {
            @Override
            public void onSelected(OwnAdressBean.ListBean bean) {
                labelView.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadAnimatedDrawee(DressActivity.this, bean.getImg(), labelView, Integer.MAX_VALUE);
                seatFrameView.setText("有效期：" + bean.getValidity());
            }
        });

        carFragment = DressCarFragment.Companion.newInstance();

        // Each preview makes the SVGA view visible and installs a fresh callback. The view is
        // hidden again only from that callback's onFinished().
        carFragment.setOnCarPreviewListener(new DressCarFragment.OnCarPreviewListener() {
            @Override
            public void onPreview(@NotNull String item) {
                svgaView.setVisibility(View.VISIBLE);
                // A new parser is created for each preview, so nothing from an earlier decode is
                // reused.
                SVGAParser parser = new SVGAParser(DressActivity.this);
                svgaView.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStep(int currentFrame, double percentage) {

                    }

                    @Override
                    public void onFinished() {
                        svgaView.setVisibility(View.GONE);
                        svgaView.stopAnimation();
                    }
                });

                // Decoding runs asynchronously. If the URL constructor rejects the string, the
                // exception is only printed and no animation starts.
                try {
                    parser.decodeFromURL(new URL(item), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            // The decoded entity is wrapped in a drawable and started; the
                            // callback installed above then hides the view when playback finishes.
                            svgaView.setImageDrawable(new SVGADrawable(videoItem));
                            svgaView.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });

        // The add order fixes the page index, and that index must match tabTitles: seat frame
        // first, entry effects second, car third.
        fragments.add(faceDressFragment);

        fragments.add(EntryEffectsFragment.Factory.newInstance());

        fragments.add(carFragment);

        backView = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_family_center);
        backView.setOnClickListener(this);

        // With a limit of 3 and only three pages, every page stays attached once it has been
        // created, so switching tabs never recreates a fragment or loses its list state.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The page index is recorded between the instrumentation enter and exit calls.
                currentPage = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is bound only after the adapter is set, so it can read the page count and
        // the titles from the pager.
        tabLayout.setViewPager(viewPager);

        setupExtra();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(DressActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DressActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DressActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DressActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The application state monitor is told that the activity started before super.onStart
        // runs; onStop mirrors this before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(DressActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DressActivity.class.getName());
        super.onStop();
    }


    /**
     * Serves the outer activity's fragment list and titles, so it must be created only after that
     * list is filled.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance for a position. FragmentPagerAdapter asks for it
            // only when the fragment is not already held by the manager.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
