/*
 * Provides an AnalyticsDataProvider from OptimizelyModule.Companion through a dependency-free
 * factory, so create returns one instance held by InstanceHolder.
 */
package com.privoza.delta.featureflag.inject;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    // A null from the module method is rejected with a NullPointerException. get() delegates here,
    // so the module method runs on each call.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.Companion.provideAnalyticsDataProvider());
  }

  private static final class InstanceHolder {
    private static final OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory INSTANCE = new OptimizelyModule_Companion_ProvideAnalyticsDataProviderFactory();
  }
}
