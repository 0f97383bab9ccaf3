/*
 * Each constant carries its fixed lowercase platform key, readable through platform.
 */
package com.quararen.share

/** A third-party platform, by its UMeng name. */
enum class ShareChannel(val platform: String) {
    Wechat("wechat"),
    QQ("qq")
}
