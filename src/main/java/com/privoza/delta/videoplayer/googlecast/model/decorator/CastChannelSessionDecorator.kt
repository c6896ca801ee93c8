/*
 * Binds a Cast channel's namespace to its session: construction registers a callback that forwards
 * matching incoming messages to the channel's listener, sendMessage sends text on that namespace,
 * and tearDown removes the callback. The namespace is read once at construction, and when it is
 * null nothing is registered or sent.
 */
package com.privoza.delta.videoplayer.googlecast.model.decorator

import android.text.TextUtils

import com.privoza.delta.videoplayer.googlecast.model.data.CastChannelSession
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status

import java.io.IOException

import timber.log.Timber

/**
 * Base Decorator for a [CastChannelSession]
 */
abstract class CastChannelSessionDecorator @Throws(IOException::class) constructor(
    channelSession: CastChannelSession<in CastDevice>?
) {
    private val channelSession: CastChannelSession<CastDevice>?
    private val channelNamespace: String?

    init {
        this.channelSession = channelSession as CastChannelSession<CastDevice>?
        this.channelNamespace = channelSession?.channel?.namespace?.channelNamespace
        // Registration runs in init, before any subclass constructor body, and an IOException from
        // it propagates out of the constructor.
        listenForMessages()
    }

    @Throws(IOException::class)
    private fun listenForMessages() {
        if (channelNamespace != null) {
            channelSession?.session?.setMessageReceivedCallbacks(channelNamespace)
            { castDevice: CastDevice, namespace: String, message: String ->
                try {
                    // Messages for any other namespace that reach this callback are dropped.
                    if (TextUtils.equals(channelNamespace, namespace)) {
                        channelSession!!.channel.onMessageReceivedListener.onCastMessageReceived(castDevice, message)
                    }
                } catch (e: IOException) {
                    Timber.e(e, "Caught when listening for messages on $channelNamespace")
                }
            }
        }
    }

    fun tearDown() {
        try {
            if (channelNamespace != null) {
                channelSession?.session?.removeMessageReceivedCallbacks(channelNamespace)
            }
        } catch (e: IOException) {
            Timber.w("Unable to clean up channel session because rsession is already gone.")
        }
    }

    /**
     * Returns null and sends nothing when the namespace or session is absent.
     */
    fun sendMessage(message: String): PendingResult<Status>? =
            channelNamespace?.let { channelSession?.session?.sendMessage(it, message) }

}
