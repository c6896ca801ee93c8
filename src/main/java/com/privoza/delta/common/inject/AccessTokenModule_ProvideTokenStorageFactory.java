/*
 * Turns the token-storage binding into a factory. get() resolves its four providers and passes the
 * values to AccessTokenModule.provideTokenStorage, which picks the storage by feature flag. The
 * static create() wraps providers, and the static provideTokenStorage takes the values directly.
 * Both paths end in the module method with a null check.
 */
package com.privoza.delta.common.inject;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.jwt.TokenStorage;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenModule_ProvideTokenStorageFactory implements Factory<TokenStorage> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Two providers of the same type. Only their position in the constructor and in get() decides
   * which one becomes the plain preferences and which the secure ones.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferences> securePreferencesProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public AccessTokenModule_ProvideTokenStorageFactory(Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferences> securePreferencesProvider, Provider<JsonParser> jsonParserProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public TokenStorage get() {
    // Every provider is resolved on each call, and the module method reads the feature flag again
    // each time.
    return provideTokenStorage(featureFlagReaderProvider.get(), sharedPreferencesProvider.get(), securePreferencesProvider.get(), jsonParserProvider.get());
  }

  public static AccessTokenModule_ProvideTokenStorageFactory create(Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferences> securePreferencesProvider, Provider<JsonParser> jsonParserProvider) {
    return new AccessTokenModule_ProvideTokenStorageFactory(featureFlagReaderProvider, sharedPreferencesProvider, securePreferencesProvider, jsonParserProvider);
  }

  public static TokenStorage provideTokenStorage(FeatureFlagReader featureFlagReader, SharedPreferences sharedPreferences, SharedPreferences securePreferences, JsonParser jsonParser) {
    // checkNotNullFromProvides throws if the module method returned null, so no null storage
    // reaches the graph.
    return Preconditions.checkNotNullFromProvides(AccessTokenModule.provideTokenStorage(featureFlagReader, sharedPreferences, securePreferences, jsonParser));
  }
}
