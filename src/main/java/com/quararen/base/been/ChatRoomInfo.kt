package com.quararen.base.been

/** An open room's session: its IM group, its id and the user's own info in it. */
class ChatRoomInfo(var imGroupId: String?, var roomId: String?, var ownInfo: UserInfo?)
