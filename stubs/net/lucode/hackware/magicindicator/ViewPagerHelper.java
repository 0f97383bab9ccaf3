// Stand-in for MagicIndicator's ViewPagerHelper: forwards a ViewPager's scroll and selection to a
// MagicIndicator.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    /** From now on the indicator follows the pager; it starts on the pager's current page. */
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        // This stub's listener passes on only scroll and selection, unlike MagicIndicator's bind,
        // which also forwards scroll state changes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(pager.getCurrentItem());
        indicator.onPageScrolled(pager.getCurrentItem(), 0f);
    }
}
