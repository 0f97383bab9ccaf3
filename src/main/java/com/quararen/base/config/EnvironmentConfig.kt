/*
 * Reads the server address from a JVM property each time HOST_CONFIG is accessed, and throws
 * IllegalStateException when the property is missing.
 */
package com.quararen.base.config

/** The server the app talks to, set outside the app by the system property `app.host`. */
object EnvironmentConfig {
    /**
     * Lets Java write EnvironmentConfig.getInstance().getHOST_CONFIG().
     */
    @JvmStatic
    fun getInstance() = this

    /** The server's base address, e.g. http://127.0.0.1:8080/ . */
    val HOST_CONFIG: String
        get() = System.getProperty("app.host") ?: error("system property app.host (the server's address) is not set")
}
