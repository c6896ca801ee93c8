package com.privoza.delta.home.foundation.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Lets a list tell whether two view models are the same content and whether they look the same.
 */
interface ViewModelDiffable {
    val contentId: String

    fun areVisualRepresentationsTheSame(other: ViewModel): Boolean
}
