/*
 * Tells Dagger how to satisfy NetworkComponent's getters. Interface bindings point at their
 * implementations, while the network and profile managers come from their static providers as
 * Singles that wait for the config document. Scoped bindings keep one instance for the graph's
 * life; Reusable ones may be cached but are not guaranteed to be.
 */
package com.privoza.delta.network.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.network.adapter.ImagesHelper
import com.privoza.delta.network.adapter.ImagesProvider
import com.privoza.delta.network.model.shared.item.converters.moshi.AbstractItemJsonAdapterFactory
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelperImpl
import com.squareup.moshi.JsonAdapter
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.Single

@Module
abstract class NetworkModule {

    @Binds
    @ApplicationScope
    abstract fun providesOnScreenErrorHelper(helper: OnScreenErrorHelperImpl): OnScreenErrorHelper

    @Binds
    @ApplicationScope
    abstract fun bindUserAgentProvider(provider: DefaultUserAgentProvider): UserAgentProvider

    /**
     * This binding is unscoped, so each request may get a new factory; its constructor asks the
     * graph for a Provider of Single<DcgConfig>.
     */
    @Binds
    abstract fun bindJsonAdapterFactory(factory: AbstractItemJsonAdapterFactory): JsonAdapter.Factory

    @Module
    companion object {

        /**
         * The map with its explicit type argument widens the emitted value to the NetworkManager
         * interface, so the Single's type matches this binding.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun provideNetworkManager(application: Application): Single<NetworkManager> =
            NetworkManagerImpl.getNetworkManager(application).map<NetworkManager> { it }

        @JvmStatic
        @Provides
        @ApplicationScope
        fun provideImagesHelper(): ImagesHelper = ImagesProvider()

        @JvmStatic
        @Provides
        @Reusable
        fun provideProfileManager(application: Application): Single<ProfileManager> =
            ProfileManagerProvider.getProfileManager(application)

        /**
         * Unlike provideProfileManager, this does not wait for the config; ProfileManagerProvider
         * hands back the same process-wide instance either way.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun provideProfileManagerInstance(application: Application): ProfileManager =
            ProfileManagerProvider.getProfileManagerInstance(application)

        /** Where the on-screen error helper keeps the last error codes read. */
        @JvmStatic
        @Provides
        @Reusable
        @OnScreenErrorCache
        fun providesErrorScreenCache(context: Context): SharedPreferences =
            context.getSharedPreferences(OnScreenErrorHelper.PREFS_ERROR_CODE, Context.MODE_PRIVATE)
    }
}
