/*
 * Helpers that run a block on a ViewModel only when it has the expected reified type, and log a
 * Timber warning otherwise.
 */
package com.privoza.delta.home.foundation.viewmodel

import androidx.lifecycle.ViewModel

import timber.log.Timber

inline fun <reified T : ViewModel> ViewModel.applySafelyWithCast(
    warn: () -> Unit = { Timber.w("Unrecognized viewModel type. Expected: ${T::class.java.name}, but received: ${this::class.java.name}") },
    blockToInvoke: T.() -> Unit
) {
    if (this is T) {
        this.blockToInvoke()
    } else {
        warn()
    }
}

/**
 * Both class names come from type arguments, and the expected type T must be a subtype of the
 * received type R.
 */
inline fun <reified T : R, reified R : Any> defaultWarning() {
    Timber.w("Unrecognized viewModel type. Expected: ${T::class.java.name}, but received: ${R::class.java.name}")
}
