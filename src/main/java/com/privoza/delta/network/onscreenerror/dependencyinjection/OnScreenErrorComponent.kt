/*
 * Dagger wires ErrorCodeRepository from the URL, repository and network interceptor modules, with
 * the common graph as a dependency; OnScreenErrorApiModule takes a config, so its builder needs
 * one.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection

import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.onscreenerror.network.ErrorCodeRepository
import dagger.Component

/**
 * The graph of the error codes that the config document points at.
 */
@ApplicationScope
@Component(
    dependencies = [CommonComponent::class],
    modules = [OnScreenErrorApiModule::class, OnScreenErrorRepoModule::class, NetworkInterceptorModule::class]
)
interface OnScreenErrorComponent {
    fun getRepo(): ErrorCodeRepository
}
