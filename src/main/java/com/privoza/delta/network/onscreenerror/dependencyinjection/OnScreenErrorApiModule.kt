package com.privoza.delta.network.onscreenerror.dependencyinjection

import com.privoza.delta.configuration.models.DcgConfig
import dagger.Module
import dagger.Provides

/**
 * Where the error codes are served: the config's errorCodes URL.
 */
@Module
class OnScreenErrorApiModule(private val config: DcgConfig) {

    @Provides
    fun provideOnScreenUrl(): String = checkNotNull(config.errorCodeUrl) { "The config document names no errorCodes URL" }
}
