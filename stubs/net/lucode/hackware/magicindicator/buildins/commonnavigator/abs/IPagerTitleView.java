// Stand-in for MagicIndicator's IPagerTitleView: one page title in a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** This title is leavePercent (0..1) of the way out of the selected place. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** This title is enterPercent (0..1) of the way into the selected place. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
