// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: the text colour blends between the
// normal and the selected colour as the title enters (a) or leaves (b).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        a(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        b(index, totalCount, leavePercent, leftToRight);
    }

    /** Entering: normal colour at 0, selected colour at 1. */
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(net.lucode.hackware.magicindicator.e.a.a(enterPercent, mNormalColor, mSelectedColor));
    }

    /** Leaving: selected colour at 0, normal colour at 1. */
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(net.lucode.hackware.magicindicator.e.a.a(leavePercent, mSelectedColor, mNormalColor));
    }
}
