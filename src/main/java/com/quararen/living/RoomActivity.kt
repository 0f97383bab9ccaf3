/*
 * Runs the room page. It joins the room through RoomVm, shows the room name, host name and avatar,
 * and opens the gift, text input and hammer buying dialogs. On each `roomData` value it also sets
 * `AudioRoomManager.roomSession` from the IM group id, the room id and the signed-in user, and
 * `onDestroy` clears it again. Texts the user has sent come back through `sentText` and are
 * appended to `tv_messages`.
 */
package com.quararen.living

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hapi.asbroom.audiolive.AudioRoomManager
import com.hapi.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.user.UserHolder
import com.quararen.base.utils.ImageLoader
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.HammerBuyDialog
import com.quararen.living.dialog.InputDialog

/** The room of the "room_id" extra: joined on open, its session set in AudioRoomManager while open. */
@Route(path = "/living/room")
class RoomActivity : BaseActivity() {
    @vm
    lateinit var roomVm: RoomVm

    override fun getLayoutId() = R.layout.living_activity_room

    override fun initViewData() {
        findViewById<TextView>(R.id.tv_gift).setOnClickListener {
            // Taps do nothing until the room is joined, since the host comes from `roomData`.
            val host = roomVm.roomData.value?.host_info ?: return@setOnClickListener
            val dialog = GiftDialog()
            dialog.show(supportFragmentManager)
            // Runs the show transaction now, so the dialog is already added when `setHostAndUsers`
            // reaches it.
            supportFragmentManager.executePendingTransactions()
            // The host is passed both as host and as the only user.
            dialog.setHostAndUsers(host, listOf(host))
        }
        findViewById<TextView>(R.id.tv_input).setOnClickListener { InputDialog().show(supportFragmentManager) }
        findViewById<TextView>(R.id.tv_hammer).setOnClickListener { HammerBuyDialog().show(supportFragmentManager) }
        roomVm.joinRoom()
    }

    override fun observeLiveData() {
        roomVm.roomData.observe(this) {
            findViewById<TextView>(R.id.tv_room_name).text = it.name
            findViewById<TextView>(R.id.tv_host_name).text = it.host_info?.nickname
            ImageLoader.loadAvatar(this, it.host_info?.face, findViewById<ImageView>(R.id.iv_host))
            // Set again on every `roomData` value, so the session follows the latest room answer.
            AudioRoomManager.roomSession = ChatRoomInfo(it.im_group_id, it.room_id, UserHolder.AccountInfo.getUserInfo())
        }
        roomVm.sentText.observe(this) { findViewById<TextView>(R.id.tv_messages).append("$it\n") }
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioRoomManager.roomSession = null
    }
}
