package com.privoza.delta.common.util

import android.animation.Animator
import android.view.ViewPropertyAnimator

/**
 * Cancels animations that may not have been started.
 */
object AnimatorUtils {

    /** Cancels the animator when there is one. */
    @JvmStatic
    fun cancel(animator: Animator?) {
        animator?.cancel()
    }

    /** Cancels the view animation when there is one. */
    @JvmStatic
    fun cancel(animator: ViewPropertyAnimator?) {
        animator?.cancel()
    }
}
