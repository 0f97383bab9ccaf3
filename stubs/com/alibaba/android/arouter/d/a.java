// Stands in for ARouter's launcher under its obfuscated name (com.alibaba.android.arouter.d.a):
// b() is the instance, a(path) builds the postcard; hands on to ARouter.
package com.alibaba.android.arouter.d;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a {
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }
}
