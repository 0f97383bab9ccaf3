// Stand-in for UMeng's UMModuleRegister (com.umeng.commonsdk.framework): the application context.
package com.umeng.commonsdk.framework;

import android.app.ActivityThread;
import android.content.Context;

public class UMModuleRegister {
    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }
}
