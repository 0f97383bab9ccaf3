// Stands in for SmartRefreshLayout 1.x's density helper (obfuscated name d.b).
package com.scwang.smartrefresh.layout.d;

import android.content.res.Resources;

public final class b {
    /** dp to px. */
    public static int b(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
