// Stand-in for MagicIndicator's IPagerIndicator: a view drawn beneath a CommonNavigator's titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * This stub hands over the title views, unlike MagicIndicator's, which hands over position data.
 */
public interface IPagerIndicator {
    /** The pager lies positionOffset of the way from page position to the next; titles holds the title views. */
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
