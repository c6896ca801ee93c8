package com.privoza.delta.common.util

import android.animation.Animator
import android.view.ViewPropertyAnimator

/**
 * Cancels animations that may not have been started.
 * Java callers reach the helpers both as statics and through `Companion`.
 */
class AnimatorUtils {
    companion object {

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
}
