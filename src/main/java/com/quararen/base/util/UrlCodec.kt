/*
 * One-call URL decoding for Kotlin and Java; for example, "a+b%20c" gives "a b c".
 */
package com.quararen.base.util

import java.net.URLDecoder

object UrlCodec {
    /** [s] with its %-escapes (UTF-8) and '+' decoded; null gives "". */
    @JvmStatic
    fun decode(s: String?): String = URLDecoder.decode(s ?: "", "UTF-8")
}
