package com.privoza.delta.videoplayer.error

/**
 * What the screen showing the player does when the inline error's action is pressed.
 */
interface ErrorClickDelegate {
    fun retryPlayback()

    fun exitScreen()

    /**
     * Whether [exitScreen] can leave the current state; the exit action is hidden while it can't.
     */
    fun canExitScreen(): Boolean

    fun performSignIn()
}
