package com.valroto.android.video.player.args

/**
 * Marks the classes and members that make up the player's public API.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class PlayerAPI

/**
 * Marks the members that only the player's own loaders are meant to call.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class PlayerLicense

/**
 * Logs on behalf of the player's API classes.
 */
object PlayerLogger {
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}
