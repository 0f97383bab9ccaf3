// Stands in for ARouter's Postcard (com.alibaba.android.arouter): a route path with its extras.
// navigation() starts the manifest activity whose @Route has that path; a missing route is logged
// and toasted.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

public final class Postcard {
    private final Context app;
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(Context app, String path) {
        this.app = app;
        this.path = path;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public void navigation() {
        navigation(null);
    }

    public void navigation(Context context) {
        Context from = context != null ? context : app;
        Class<?> target = find(from);
        if (target == null) {
            Log.w("ARouter", "There's no route matched! Path = [" + path + "]");
            // Toasts in every build, where real ARouter shows this toast only when debug mode is
            // on.
            Toast.makeText(from, "There's no route matched!\n Path = [" + path + "]", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(from, target).putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    private Class<?> find(Context context) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
            try {
                Class<?> type = Class.forName(info.name);
                Route route = type.getAnnotation(Route.class);
                if (route != null && route.path().equals(path)) {
                    return type;
                }
            } catch (ClassNotFoundException ignored) {
                // an entry without a class on this build answers no route
            }
        }
        return null;
    }
}
