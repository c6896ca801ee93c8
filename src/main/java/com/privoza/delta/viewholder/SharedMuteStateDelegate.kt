package com.privoza.delta.viewholder

/**
 * Whether the autoplay players of one list share a mute state: unmuting one unmutes the others.
 */
interface SharedMuteStateDelegate {
    fun updateSharedMuteState(isMuted: Boolean)

    /** The mute state a player takes now; [current] is its own. */
    fun getSharedMuteState(current: Boolean): Boolean

    /** [listener] runs on every change of the shared state. */
    fun addListener(listener: () -> Unit)
}

class SharedMuteStateImpl(private var isMuted: Boolean) : SharedMuteStateDelegate {
    private val listeners = mutableListOf<() -> Unit>()

    override fun updateSharedMuteState(isMuted: Boolean) {
        if (this.isMuted == isMuted) return
        this.isMuted = isMuted
        listeners.toList().forEach { it() }
    }

    override fun getSharedMuteState(current: Boolean): Boolean = isMuted

    override fun addListener(listener: () -> Unit) {
        listeners += listener
    }
}

/** Each player keeps its own mute state. */
object NoSharedMuteState : SharedMuteStateDelegate {
    override fun updateSharedMuteState(isMuted: Boolean) = Unit

    override fun getSharedMuteState(current: Boolean): Boolean = current

    override fun addListener(listener: () -> Unit) = Unit
}
