package com.privoza.delta.videoplayer.mpf.cast

/**
 * Launch options beyond the receiver id. The receiver is a web receiver, so sessions are not
 * handed to Android TV receiver apps.
 */
object AdvancedCastOptionsProvider {
    private const val ANDROID_RECEIVER_COMPATIBLE = false

    @JvmStatic
    fun isAndroidReceiverCompatible(): Boolean = ANDROID_RECEIVER_COMPATIBLE
}
