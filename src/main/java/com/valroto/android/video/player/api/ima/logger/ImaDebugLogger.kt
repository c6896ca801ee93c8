/*
 * Logs IMA messages to logcat at debug or warning level, each level under its own tag.
 */
package com.valroto.android.video.player.api.ima.logger

import android.util.Log

fun imaDebugLog(message: String) {
    Log.d("DEBUG_MPF_ANDROID_IMA", message)
}

fun imaWarningLog(message: String) {
    Log.w("AndroidMPF", message)
}
