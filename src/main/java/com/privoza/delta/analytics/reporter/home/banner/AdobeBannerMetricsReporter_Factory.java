/*
 * Builds AdobeBannerMetricsReporter for Dagger from a provider of AdobeWrapper. get() takes a
 * wrapper from the provider on every call and passes it through newInstance to the constructor, so
 * each call returns a new reporter. create wraps a provider in a new factory, and newInstance
 * serves callers that already hold a wrapper.
 */
package com.privoza.delta.analytics.reporter.home.banner;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobeBannerMetricsReporter_Factory implements Factory<AdobeBannerMetricsReporter> {
  private final Provider<AdobeWrapper> adobeWrapperProvider;

  public AdobeBannerMetricsReporter_Factory(Provider<AdobeWrapper> adobeWrapperProvider) {
    this.adobeWrapperProvider = adobeWrapperProvider;
  }

  @Override
  public AdobeBannerMetricsReporter get() {
    return newInstance(adobeWrapperProvider.get());
  }

  public static AdobeBannerMetricsReporter_Factory create(Provider<AdobeWrapper> adobeWrapperProvider) {
    return new AdobeBannerMetricsReporter_Factory(adobeWrapperProvider);
  }

  public static AdobeBannerMetricsReporter newInstance(AdobeWrapper adobeWrapper) {
    return new AdobeBannerMetricsReporter(adobeWrapper);
  }
}
