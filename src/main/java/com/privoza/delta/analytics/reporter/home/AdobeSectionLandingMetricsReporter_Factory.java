/*
 * Builds AdobeSectionLandingMetricsReporter for Dagger from four providers: application context,
 * analytics data provider, Adobe wrapper and profile manager. get() resolves each provider on
 * every call and passes the results to newInstance, which calls the reporter's constructor, so
 * each call returns a new reporter. create and newInstance are the static entry points for
 * building a factory or a reporter directly.
 */
package com.privoza.delta.analytics.reporter.home;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobeSectionLandingMetricsReporter_Factory implements Factory<AdobeSectionLandingMetricsReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProviderProvider;

  private final Provider<AdobeWrapper> adobeWrapperProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Each provider is stored as given and not resolved until get() runs.
   */
  public AdobeSectionLandingMetricsReporter_Factory(Provider<Context> contextProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider, Provider<AdobeWrapper> adobeWrapperProvider, Provider<ProfileManager> profileManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsDataProviderProvider = analyticsDataProviderProvider;
    this.adobeWrapperProvider = adobeWrapperProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public AdobeSectionLandingMetricsReporter get() {
    // The providers are read in constructor order (context, data provider, Adobe wrapper, profile
    // manager). If the reporter's constructor gains, loses or reorders a parameter, this call,
    // newInstance and create must change to match.
    return newInstance(contextProvider.get(), analyticsDataProviderProvider.get(), adobeWrapperProvider.get(), profileManagerProvider.get());
  }

  public static AdobeSectionLandingMetricsReporter_Factory create(Provider<Context> contextProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider, Provider<AdobeWrapper> adobeWrapperProvider, Provider<ProfileManager> profileManagerProvider) {
    return new AdobeSectionLandingMetricsReporter_Factory(contextProvider, analyticsDataProviderProvider, adobeWrapperProvider, profileManagerProvider);
  }

  /**
   * The arguments go straight to the constructor, so an argument passed here is not checked or
   * looked up again.
   */
  public static AdobeSectionLandingMetricsReporter newInstance(Context context, AnalyticsDataProvider analyticsDataProvider, AdobeWrapper adobeWrapper, ProfileManager profileManager) {
    return new AdobeSectionLandingMetricsReporter(context, analyticsDataProvider, adobeWrapper, profileManager);
  }
}
