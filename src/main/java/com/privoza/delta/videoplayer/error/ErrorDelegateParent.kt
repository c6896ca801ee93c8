package com.privoza.delta.videoplayer.error

/**
 * Hands the inline error the click delegate of the screen in front. Screens set theirs while they
 * are started and unset it when they stop; the one set last wins, and with none set the actions
 * do nothing.
 */
class ErrorDelegateParent {

    private val delegates = ArrayDeque<ErrorClickDelegate>()

    val errorClickDelegate: ErrorClickDelegate
        get() = delegates.lastOrNull() ?: NoScreenErrorClickDelegate

    fun setErrorClickDelegate(delegate: ErrorClickDelegate) {
        // Setting one again moves it to the front instead of holding it twice.
        delegates.remove(delegate)
        delegates.addLast(delegate)
    }

    fun unsetErrorClickDelegate(delegate: ErrorClickDelegate) {
        delegates.remove(delegate)
    }

    private object NoScreenErrorClickDelegate : ErrorClickDelegate {
        override fun retryPlayback() = Unit
        override fun exitScreen() = Unit
        override fun canExitScreen(): Boolean = false
        override fun performSignIn() = Unit
    }
}
