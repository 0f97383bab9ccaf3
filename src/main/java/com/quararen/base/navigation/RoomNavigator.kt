/*
 * Builds an ARouter postcard for the "/living/room" path with the id under "room_id", and hands it
 * to ARouterNavigator with the context. A null id is still passed on.
 */
package com.quararen.base.navigation

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.ARouterNavigator

/**
 * Opens the room page for a room id.
 */
object RoomNavigator {

    fun enterRoom(context: Context, roomId: String?) =
        ARouterNavigator.navigate(context, ARouter.getInstance().build("/living/room").withString("room_id", roomId))
}
