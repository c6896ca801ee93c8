/*
 * Holds the six dependencies of MvpdLoginViewModel and passes them, in constructor order, to a new
 * view model on each create call. A ViewModelProvider calls create only when its store has no view
 * model under the requested key, so the state outlives configuration changes.
 */
package com.privoza.delta.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions

/**
 * Builds the [MvpdLoginViewModel], whatever modelClass is.
 */
class MvpdLoginViewModelFactory(
    private val requiredEntitlementOptions: RequiredEntitlementOptions,
    private val tvEntitlementRepository: TvEntitlementRepository,
    private val schedulers: SchedulerProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : ViewModelProvider.Factory {

    /**
     * The suppression covers the cast to the erased T, which is not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MvpdLoginViewModel(
        requiredEntitlementOptions,
        tvEntitlementRepository,
        schedulers,
        buildConfigProvider,
        featureFlagReader,
        authManager
    ) as T
}
