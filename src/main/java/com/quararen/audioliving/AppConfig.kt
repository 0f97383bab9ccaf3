/*
 * Holds one process-wide network switch, exposed to Java as a plain field.
 */
package com.quararen.audioliving

object AppConfig {
    /** When false, requests go straight to the server, past any proxy set on the device. */
    @JvmField
    var useProxy = false
}
