// Stands in for ARouter's launcher (com.alibaba.android.arouter): builds postcards for route paths.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    /**
     * Works before init here, unlike ARouter, whose getInstance throws until init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(app, path);
    }

    /** The uri's path is the route; its query parameters become string extras. */
    public Postcard build(Uri uri) {
        Postcard postcard = build(uri.getPath());
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        return postcard;
    }
}
