package com.quararen.base.user

import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserHolderTest {

    @Test
    fun aSavedLoginIsReadBackWhenTheAppStartsAgain() {
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "tk", UserInfo().apply { nickname = "Ann" }))
        UserHolder.AccountInfo.saveUserInfo(UserInfo().apply { nickname = "Ann B" })

        UserHolder.AccountInfo.restore()

        assertEquals("1001", UserHolder.getUserId())
        assertEquals("tk", UserHolder.getToken())
        assertEquals("Ann B", UserHolder.AccountInfo.getUserInfo()!!.nickname)
    }
}
