/*
 * Supplies FeatureAttributesProviderImpl objects built around a single AnalyticsDataProvider,
 * following the same provider-to-newInstance path as the other factories.
 */
package com.privoza.delta.featureflag.common;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FeatureAttributesProviderImpl_Factory implements Factory<FeatureAttributesProviderImpl> {
  private final Provider<AnalyticsDataProvider> dataProvider;

  public FeatureAttributesProviderImpl_Factory(Provider<AnalyticsDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public FeatureAttributesProviderImpl get() {
    // The AnalyticsDataProvider is fetched from its provider at each call, so every get() returns
    // a newly constructed object.
    return newInstance(dataProvider.get());
  }

  public static FeatureAttributesProviderImpl_Factory create(
      Provider<AnalyticsDataProvider> dataProvider) {
    return new FeatureAttributesProviderImpl_Factory(dataProvider);
  }

  public static FeatureAttributesProviderImpl newInstance(AnalyticsDataProvider dataProvider) {
    return new FeatureAttributesProviderImpl(dataProvider);
  }
}
