/*
 * Provides an AnalyticsDataProvider from the static OptimizelyModule.provideAnalyticsDataProvider
 * method through a stateless factory shared via InstanceHolder.
 */
package com.privoza.delta.featureflag.inject;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OptimizelyModule_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static OptimizelyModule_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    // A null from the module is turned into a NullPointerException here, and each get() triggers a
    // fresh module call.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.provideAnalyticsDataProvider());
  }

  private static final class InstanceHolder {
    /**
     * Initialized on first use of create.
     */
    private static final OptimizelyModule_ProvideAnalyticsDataProviderFactory INSTANCE = new OptimizelyModule_ProvideAnalyticsDataProviderFactory();
  }
}
