/*
 * Lets Dagger build AdobeLiveEpgMetricsReporter. The factory keeps one Provider per constructor
 * argument, and each get call takes a value from all four and passes them to newInstance in
 * constructor order. The factory holds no reporter, so every get builds a new one. create wraps
 * four providers in a new factory.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import android.app.Application;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobeLiveEpgMetricsReporter_Factory implements Factory<AdobeLiveEpgMetricsReporter> {
  /**
   * Providers are kept rather than their values, so dependencies are taken only when get runs, not
   * when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProviderProvider;

  public AdobeLiveEpgMetricsReporter_Factory(Provider<Application> applicationProvider, Provider<AdobeWrapper> adobeWrapperProvider, Provider<ProfileManager> profileManagerProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsDataProviderProvider = analyticsDataProviderProvider;
  }

  @Override
  public AdobeLiveEpgMetricsReporter get() {
    return newInstance(applicationProvider.get(), adobeWrapperProvider.get(), profileManagerProvider.get(), analyticsDataProviderProvider.get());
  }

  public static AdobeLiveEpgMetricsReporter_Factory create(Provider<Application> applicationProvider, Provider<AdobeWrapper> adobeWrapperProvider, Provider<ProfileManager> profileManagerProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider) {
    return new AdobeLiveEpgMetricsReporter_Factory(applicationProvider, adobeWrapperProvider, profileManagerProvider, analyticsDataProviderProvider);
  }

  /**
   * Skips the providers, for callers that already hold the four dependencies; it calls the
   * constructor directly.
   */
  public static AdobeLiveEpgMetricsReporter newInstance(Application application, AdobeWrapper adobeWrapper, ProfileManager profileManager, AnalyticsDataProvider analyticsDataProvider) {
    return new AdobeLiveEpgMetricsReporter(application, adobeWrapper, profileManager, analyticsDataProvider);
  }
}
