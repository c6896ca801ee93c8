package com.privoza.delta.utilities

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler that holds its messages while its owner is paused (and before the owner
 * first resumes), then hands them on in order, so fragment transactions never run on a stopped
 * activity. The owner is held weakly.
 */
abstract class PauseHandler<T : Any> : Handler(Looper.getMainLooper()) {

    private val heldMessages = ArrayList<Message>()
    private var owner: WeakReference<T>? = null
    private var paused = true

    /** Hands [message] to [owner]; runs only while the owner is resumed. */
    protected abstract fun processMessage(owner: T, message: Message)

    fun resume(owner: T) {
        this.owner = WeakReference(owner)
        paused = false
        while (heldMessages.isNotEmpty()) {
            sendMessage(heldMessages.removeAt(0))
        }
    }

    fun pause() {
        paused = true
    }

    final override fun handleMessage(msg: Message) {
        val current = owner?.get()
        if (paused || current == null) {
            heldMessages.add(Message.obtain(msg))
        } else {
            processMessage(current, msg)
        }
    }
}
