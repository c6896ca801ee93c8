/*
 * Supplies the authentication graph's own bindings. PlayabilityStateSelector is bound to
 * PlayabilityStateSelectorImpl, and the auth manager is the AuthManagerImplAdapter object, kept
 * for the graph's lifetime. A new ProviderListScreenEventHandler is built on each request from a
 * Boolean and an OnScreenErrorHelper, both of which the graph must supply.
 */
package com.privoza.delta.authentication.inject

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.AuthManagerImplAdapter
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class AuthManagerModule {

    @Binds
    abstract fun bindPlayabilityStateSelector(selector: PlayabilityStateSelectorImpl): PlayabilityStateSelector

    @Module
    companion object {
        /** The process-wide auth manager. */
        @JvmStatic
        @Provides
        @ApplicationScope
        fun provideAuthManager(): AuthManager = AuthManagerImplAdapter

        /**
         * Unscoped, so two injections get two different handlers.
         */
        @JvmStatic
        @Provides
        fun providesProviderListScreenEventHandler(isD2CApp: Boolean, onScreenErrorHelper: OnScreenErrorHelper): ProviderListScreenEventHandler =
            ProviderListScreenEventHandler(isD2CApp, onScreenErrorHelper)
    }
}
