/*
 * Loads message lists through a retrofit service and reports them through a lifecycle-bound
 * callback. Conversations start from the ids held locally by ConversationStore. They are joined
 * with user data fetched for those ids, filtered by the stranger flag, and filled with the text
 * and time of the last stored message.
 */
package com.quararen.c2cmsg

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.ConversationBean
import com.quararen.base.been.MessageBean
import com.quararen.base.chat.conversation.ConversationStore
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MsgService {
    /** The users behind the conversations [userIds] (comma separated), blocked ones left out. */
    @FormUrlEncoded
    @POST("msg/conversation_users")
    suspend fun getConversationUsers(@Field("user_ids") userIds: String): List<ConversationBean>

    /** A page (from 1) of the system messages. */
    @FormUrlEncoded
    @POST("msg/system_messages")
    suspend fun getSystemMessages(@Field("page") page: Int): MessageBean
}

class C2CMsgVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /**
     * The custom getter calls getApiService on every access.
     */
    private val api get() = getApiService(MsgService::class.java)

    /** The conversations with users the signed-in user does not follow, latest first. */
    fun loadStrangerConversations(call: LifeCircleCallBack<List<ConversationBean>>) = loadConversations(true, call)

    /** The conversations whose peers are strangers or not ([stranger]), latest first. */
    fun loadConversations(stranger: Boolean, call: LifeCircleCallBack<List<ConversationBean>>) = launch(call) {
        // The local order of ids sets the order of the result.
        val ids = ConversationStore.getConversationIds()
        // associateBy keeps the last bean when a user_id is repeated.
        val users = api.getConversationUsers(ids.joinToString(",")).filter { it.stranger == stranger }.associateBy { it.user_id }
        // Ids with no returned user of the wanted kind drop out here.
        ids.mapNotNull { users[it] }.onEach { bean ->
            ConversationStore.getMessages(bean.user_id).lastOrNull()?.let {
                bean.content = it.customBean.content
                bean.time = it.time
            }
        }
    }

    fun loadSystemMessages(page: Int, call: LifeCircleCallBack<List<MessageBean.ListBean>>) = launch(call) {
        // A page with a null list gives an empty list.
        api.getSystemMessages(page).list ?: emptyList()
    }
}
