/*
 * Builds the inapppurchase_barebones AdobeInAppPurchaseMetricsReporter for Dagger from a provider
 * of AdobeWrapper. get() takes a wrapper from the provider on every call and passes it through
 * newInstance to the constructor, so each call returns a new reporter. create wraps a provider in
 * a new factory, and newInstance serves callers that already hold a wrapper.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobeInAppPurchaseMetricsReporter_Factory implements Factory<AdobeInAppPurchaseMetricsReporter> {
  private final Provider<AdobeWrapper> adobeWrapperProvider;

  public AdobeInAppPurchaseMetricsReporter_Factory(Provider<AdobeWrapper> adobeWrapperProvider) {
    this.adobeWrapperProvider = adobeWrapperProvider;
  }

  @Override
  public AdobeInAppPurchaseMetricsReporter get() {
    return newInstance(adobeWrapperProvider.get());
  }

  public static AdobeInAppPurchaseMetricsReporter_Factory create(Provider<AdobeWrapper> adobeWrapperProvider) {
    return new AdobeInAppPurchaseMetricsReporter_Factory(adobeWrapperProvider);
  }

  public static AdobeInAppPurchaseMetricsReporter newInstance(AdobeWrapper adobeWrapper) {
    return new AdobeInAppPurchaseMetricsReporter(adobeWrapper);
  }
}
