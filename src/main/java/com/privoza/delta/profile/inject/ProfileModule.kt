/*
 * Supplies the profile graph's storage, starting state and network clients. A feature flag picks
 * the persistence delegate, and that delegate feeds the three @InitialState providers. The saved
 * account is read first, and its profileId keys the saved reminders and favourites, so with NONE
 * the account is NoAccount and both collections come back empty. The SDK client and the Retrofit
 * service are application-scoped, so one instance of each is shared.
 */
package com.privoza.delta.profile.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileApiService
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence
import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiClient
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object ProfileModule {

    private const val PROFILE_PREFS = ".ProfileManagerPrefs"

    /**
     * With PROFILE_PERSISTENCE_ENABLED the profile is kept in its preferences; without it nothing
     * is kept, as with the access token.
     */
    @Provides
    fun provideProfilePersistenceDelegate(
        profileSharedPrefsPersistence: Provider<ProfileSharedPrefsPersistence>,
        featureFlagReader: FeatureFlagReader
    ): ProfilePersistenceDelegate =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
            // Provider.get() is called only on this branch, so the shared-preferences store is not
            // built when the flag is off.
            profileSharedPrefsPersistence.get()
        } else {
            ProfilePersistenceDelegate.NONE
        }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    @Provides
    @Named(PROFILE_PREFS)
    fun provideProfileSharedPrefs(context: Application): SharedPreferences =
        context.getSharedPreferences(context.packageName + PROFILE_PREFS, Context.MODE_PRIVATE)

    /**
     * This provider is unscoped, so every injection of the initial account reads the delegate
     * again instead of sharing one value.
     */
    @Provides
    @InitialState
    fun provideInitialAccountState(delegate: ProfilePersistenceDelegate): ProfileAccount = delegate.getProfileAccount()

    /**
     * Reminders are keyed by the initial account's profileId, which is itself read again through
     * the unscoped account provider.
     */
    @Provides
    @InitialState
    fun provideInitialRemindersState(
        delegate: ProfilePersistenceDelegate,
        @InitialState account: ProfileAccount
    ): Set<String> = delegate.getReminders(account.profileId)

    /**
     * Favourites are keyed by the same initial account's profileId, so favourites saved under
     * another profile are not loaded.
     */
    @Provides
    @InitialState
    fun provideInitialFavoritesState(
        delegate: ProfilePersistenceDelegate,
        @InitialState account: ProfileAccount
    ): List<FavoriteItemDto> = delegate.getFavorites(account.profileId)

    /**
     * The client starts unconfigured: the profile API's Rx wrapper points it at the config's
     * profile API before each call.
     */
    @Provides
    @ApplicationScope
    fun provideFoxKitProfileApiInterface(context: Application): FoxKitProfileApiInterface =
        FoxKitProfileApiClient(context, ProfileClientConfiguration(CommonClientConfigurationProperties()))

    /**
     * Its calls name full URLs, so the base URL is a placeholder. Requests carry the access token.
     */
    @Provides
    @ApplicationScope
    fun provideProfileApiService(
        okHttpClient: OkHttpClient,
        converterFactory: Converter.Factory,
        callAdapterFactory: CallAdapter.Factory,
        accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor
    ): ProfileApiService = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(okHttpClient.newBuilder().addInterceptor(accessTokenKeyInterceptor).build())
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(ProfileApiService::class.java)
}
