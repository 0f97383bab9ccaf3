/*
 * Both overloads end in Postcard.navigation(context); the path form just builds the postcard
 * first, while the postcard form lets a caller add extras before navigating.
 */
package com.quararen.prouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a route from the given context (the application's when null).
 */
object ARouterNavigator {

    fun navigate(context: Context?, path: String) = navigate(context, ARouter.getInstance().build(path))

    fun navigate(context: Context?, postcard: Postcard) = postcard.navigation(context)
}
