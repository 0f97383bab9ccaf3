// Stand-in for MagicIndicator's CommonNavigatorAdapter: what a CommonNavigator shows.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This stub has no notifyDataSetChanged, unlike MagicIndicator's adapter.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The title view for page index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn beneath the titles; it must be a View. */
    public abstract IPagerIndicator getIndicator(Context context);
}
