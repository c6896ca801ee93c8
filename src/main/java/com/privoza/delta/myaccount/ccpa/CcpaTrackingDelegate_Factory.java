/*
 * Builds CcpaTrackingDelegate objects from an OkHttpClient, a CoroutineDispatcherProvider and an
 * AdIdProvider. get() pulls one value from each stored Provider and passes them to newInstance,
 * which calls the constructor with the arguments in that order.
 */
package com.privoza.delta.myaccount.ccpa;

import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class CcpaTrackingDelegate_Factory implements Factory<CcpaTrackingDelegate> {
  /**
   * Providers are held unresolved, so no HTTP client or ad ID source is obtained until get() is
   * called.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider;

  private final Provider<AdIdProvider> adIdProvider;

  public CcpaTrackingDelegate_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider,
      Provider<AdIdProvider> adIdProvider) {
    this.httpClientProvider = httpClientProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.adIdProvider = adIdProvider;
  }

  @Override
  public CcpaTrackingDelegate get() {
    // Every call constructs a new delegate, and reuse happens only if whatever wraps this factory
    // caches the result.
    return newInstance(httpClientProvider.get(), coroutineDispatcherProvider.get(), adIdProvider.get());
  }

  public static CcpaTrackingDelegate_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider,
      Provider<AdIdProvider> adIdProvider) {
    return new CcpaTrackingDelegate_Factory(httpClientProvider, coroutineDispatcherProvider, adIdProvider);
  }

  /**
   * Lets callers that already hold all three dependencies skip the Provider layer.
   */
  public static CcpaTrackingDelegate newInstance(OkHttpClient httpClient,
      CoroutineDispatcherProvider coroutineDispatcherProvider, AdIdProvider adIdProvider) {
    return new CcpaTrackingDelegate(httpClient, coroutineDispatcherProvider, adIdProvider);
  }
}
