/*
 * Provides the app-wide token storage and, from it, the access token the app starts with. A
 * feature flag chooses the storage once per application scope. The initial token is loaded from
 * that same scoped storage instance, so both bindings agree on where the token lives.
 */
package com.privoza.delta.common.inject

import android.content.SharedPreferences
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.jwt.InMemoryTokenStorage
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.jwt.SharedPrefsTokenStorage
import com.privoza.delta.common.jwt.TokenStorage
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides

@Module
object AccessTokenModule {

    /**
     * With PROFILE_PERSISTENCE_ENABLED the sign-in survives restarts (secure preferences, taking
     * over a token left in the plain ones); without it the token lives in memory only.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun provideTokenStorage(
        featureFlagReader: FeatureFlagReader,
        sharedPreferences: SharedPreferences,
        securePreferences: SharedPreferences,
        jsonParser: JsonParser
    ): TokenStorage =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_PERSISTENCE_ENABLED)) {
            SharedPrefsTokenStorage(securePreferences, sharedPreferences, jsonParser)
        } else {
            InMemoryTokenStorage()
        }

    /**
     * Loaded once per application scope, so this value shows what the storage held when the graph
     * first asked for it.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun provideInitialState(tokenStorage: TokenStorage): JwtAccessToken = tokenStorage.loadToken()
}
