package com.privoza.delta.debug.releasetoggle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import javax.inject.Inject

/**
 * The debug settings' view model over the release toggles, each read and switched through the
 * [ReleaseToggleManager].
 */
class ReleaseTogglesViewModel(private val releaseToggleManager: ReleaseToggleManager) : ViewModel() {

    class Factory @Inject constructor(
        private val releaseToggleManager: ReleaseToggleManager
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReleaseTogglesViewModel(releaseToggleManager) as T
    }
}
