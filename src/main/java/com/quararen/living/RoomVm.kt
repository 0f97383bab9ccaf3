/*
 * Joins the room through ChatApi and sends the user's texts to the room's IM group. `sendText`
 * depends on `joinRoom` having filled `roomData`, because the group id comes from it. Each text is
 * first checked by `verifyChat`, then built by MessageFactory and handed to
 * `ImManager.sendGroupMessage`. The result of that send either posts the text to `sentText` or
 * shows a toast.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.manager.im.ImManager
import com.quararen.base.manager.im.MessageFactory
import com.quararen.base.service.api.ChatApi
import com.quararen.base.user.UserHolder

/** The room page's state, shared by its dialogs: the room of the "room_id" extra. */
class RoomVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /**
     * Empty when the bundle or its "room_id" is missing, and `joinRoom` then asks for that empty
     * id.
     */
    val roomId = bundle?.getString("room_id") ?: ""

    /** The room, once joined. */
    val roomData = MutableLiveData<JoinChatBean>()

    /** Each text this user said in the room, once it went out. */
    val sentText = MutableLiveData<String>()

    fun joinRoom() {
        launch {
            // The second argument to `joinChat` is always the empty string here.
            roomData.value = getApiService(ChatApi::class.java).joinChat(roomId, "")
        }
    }

    /** Has the server check [content], then sends it as the room's group message. */
    fun sendText(content: String) {
        launch {
            // Any status other than 0 counts as rejected and ends the send with a toast.
            if (getApiService(ChatApi::class.java).verifyChat(roomId, content).status != 0) {
                toast("内容违规，发送失败")
                return@launch
            }
            // Before the room is joined, nothing is sent and nothing is shown.
            val groupId = roomData.value?.im_group_id ?: return@launch
            val message = MessageFactory.createMessage(MsgType.TEXT, roomId, content, UserHolder.AccountInfo.getUserInfo(), null, null, null)
            // `sentText` gets only texts the IM reports as sent.
            ImManager.sendGroupMessage(groupId, message) { sent ->
                if (sent) sentText.value = content else toast("发送失败")
            }
        }
    }
}
