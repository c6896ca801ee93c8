/*
 * Builds the TV-provider sign-in from the five modules given through its Builder and exposes only
 * the AcdcRepository. ApplicationScope bindings, such as the Retrofit, AcdcAuth and AcdcApi, live
 * once per built component, so a newly built component gets fresh ones.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.inject.ApplicationScope
import dagger.Subcomponent

/**
 * The TV-provider sign-in built from one config document.
 */
@ApplicationScope
@Subcomponent(
    modules = [
        AcdcRepoModule::class, ConfigAuthModule::class, ConfigUpsellPromoModule::class,
        NetworkInterceptorModule::class, AcdcApiModule::class
    ]
)
interface AcdcAuthComponent {

    fun getRepo(): AcdcRepository

    /**
     * Dagger's build() throws IllegalStateException for any module left unset that it cannot
     * create itself.
     */
    @Subcomponent.Builder
    interface Builder {
        fun acdcRepoModule(acdcRepoModule: AcdcRepoModule): Builder

        fun configAuthModule(configAuthModule: ConfigAuthModule): Builder

        fun configUpsellPromoModule(configUpsellPromoModule: ConfigUpsellPromoModule): Builder

        fun networkInterceptorModule(networkInterceptorModule: NetworkInterceptorModule): Builder

        fun acdcApiModule(acdcApiModule: AcdcApiModule): Builder

        fun build(): AcdcAuthComponent
    }
}
