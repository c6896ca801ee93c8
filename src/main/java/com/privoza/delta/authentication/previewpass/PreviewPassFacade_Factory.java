/*
 * Builds PreviewPassFacade instances for Dagger from six providers. The factory keeps only
 * Provider references, so nothing is resolved until get runs. Each get call then pulls one value
 * from every provider and hands them to newInstance, which calls the PreviewPassFacade
 * constructor. Code that already holds the six values can call newInstance directly and skip the
 * providers.
 */
package com.privoza.delta.authentication.previewpass;

import android.content.SharedPreferences;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class PreviewPassFacade_Factory implements Factory<PreviewPassFacade> {
  /**
   * Stored as a Provider of the device id string rather than the string itself, so the value is
   * read at each get call, not when the factory is built.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public PreviewPassFacade_Factory(Provider<String> deviceIdProvider,
      Provider<AuthManager> authManagerProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<DateProvider> dateProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.authManagerProvider = authManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.dateProvider = dateProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public PreviewPassFacade get() {
    // Each call constructs a new PreviewPassFacade. Whether the dependencies are shared between
    // facades depends on what the providers return, not on this method.
    return newInstance(deviceIdProvider.get(), authManagerProvider.get(), okHttpClientProvider.get(), dateProvider.get(), sharedPreferencesProvider.get(), featureFlagReaderProvider.get());
  }

  public static PreviewPassFacade_Factory create(Provider<String> deviceIdProvider,
      Provider<AuthManager> authManagerProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<DateProvider> dateProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    // The arguments are passed through in the same order as the parameters, with no checks, so a
    // null provider only fails later when get calls it.
    return new PreviewPassFacade_Factory(deviceIdProvider, authManagerProvider, okHttpClientProvider, dateProvider, sharedPreferencesProvider, featureFlagReaderProvider);
  }

  public static PreviewPassFacade newInstance(String deviceId, AuthManager authManager,
      OkHttpClient okHttpClient, DateProvider dateProvider, SharedPreferences sharedPreferences,
      FeatureFlagReader featureFlagReader) {
    // The argument order must match the PreviewPassFacade constructor. Swapping the same-typed
    // values would compile but wire the wrong objects.
    return new PreviewPassFacade(deviceId, authManager, okHttpClient, dateProvider, sharedPreferences, featureFlagReader);
  }
}
