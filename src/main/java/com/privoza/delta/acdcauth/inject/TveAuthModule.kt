package com.privoza.delta.acdcauth.inject

import android.app.Application
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiClient
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import dagger.Module
import dagger.Provides

@Module(subcomponents = [AcdcAuthComponent::class])
class TveAuthModule {

    @Module
    companion object {
        /**
         * The client starts unconfigured: the auth API's Rx wrapper points it at the config's auth
         * API before each call.
         */
        @JvmStatic
        @Provides
        @ApplicationScope
        fun provideFoxKitAuthApiInterface(context: Application): FoxKitAuthApiInterface =
            FoxKitAuthApiClient(context, AuthClientConfiguration(CommonClientConfigurationProperties(), null))
    }
}
