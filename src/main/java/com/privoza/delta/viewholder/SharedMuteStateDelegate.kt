package com.privoza.delta.viewholder

/**
 * Whether the autoplay players of one list share their muted state: a viewer who unmutes one
 * unmutes them all.
 */
interface SharedMuteStateDelegate {
    /** Records the viewer's choice and tells every listener. */
    fun updateSharedMuteState(isMuted: Boolean)

    /** The muted state a player should take; [currentMuteState] is the player's own. */
    fun getSharedMuteState(currentMuteState: Boolean): Boolean

    fun addListener(listener: () -> Unit)
}

/** One muted state for every player that listens, starting at [isMuted]. */
class SharedMuteStateImpl(private var isMuted: Boolean) : SharedMuteStateDelegate {

    private val listeners = mutableListOf<() -> Unit>()

    override fun updateSharedMuteState(isMuted: Boolean) {
        this.isMuted = isMuted
        listeners.forEach { it() }
    }

    override fun getSharedMuteState(currentMuteState: Boolean): Boolean = isMuted

    override fun addListener(listener: () -> Unit) {
        listeners += listener
    }
}

/** Each player keeps its own muted state: there is nothing to share, so nobody is ever told. */
object NoSharedMuteState : SharedMuteStateDelegate {

    override fun updateSharedMuteState(isMuted: Boolean) = Unit

    override fun getSharedMuteState(currentMuteState: Boolean): Boolean = currentMuteState

    override fun addListener(listener: () -> Unit) = Unit
}
