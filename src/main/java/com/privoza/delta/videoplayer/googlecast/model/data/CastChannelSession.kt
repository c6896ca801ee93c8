package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.android.gms.cast.framework.CastSession

/**
 * A custom message channel opened on a cast session. [T] is what a message arrives from (the cast
 * device).
 */
data class CastChannelSession<T>(
    val session: CastSession?,
    val channel: CastChannel<T>
)

/**
 * A custom message channel: its namespace and who hears its messages.
 */
data class CastChannel<T>(
    val namespace: CastNamespace,
    val onMessageReceivedListener: OnCastMessageReceivedListener<T>
)

/**
 * A custom cast namespace, e.g. "urn:x-cast:com.example.auth"; sender and receiver must use the
 * same string.
 */
data class CastNamespace(val channelNamespace: String)

fun interface OnCastMessageReceivedListener<T> {
    fun onCastMessageReceived(source: T, message: String)
}
