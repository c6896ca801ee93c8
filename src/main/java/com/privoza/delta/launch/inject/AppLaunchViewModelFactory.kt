/*
 * Adapts a Dagger Provider to ViewModelProvider.Factory, so the ViewModel store can build
 * AppLaunchViewModel with injected dependencies.
 */
package com.privoza.delta.launch.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.launch.ui.AppLaunchViewModel

import javax.inject.Provider

internal class AppLaunchViewModelFactory(
    private val viewModel: Provider<AppLaunchViewModel>
) : ViewModelProvider.Factory {
    /**
     * This is an unchecked cast: whatever class is requested, a fresh AppLaunchViewModel from the
     * Provider is returned.
     */
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModel.get() as VM
}
