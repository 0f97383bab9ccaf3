// Stand-in for MagicIndicator's UI helper, called by its obfuscated name e.b.
package net.lucode.hackware.magicindicator.e;

import android.content.Context;

public class b {
    /** dip to pixels on this screen, rounded. */
    public static int a(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
