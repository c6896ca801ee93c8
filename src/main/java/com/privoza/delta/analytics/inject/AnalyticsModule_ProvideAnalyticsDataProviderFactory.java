/*
 * Dagger factory for AnalyticsDataProvider that hands out AnalyticsModule's SharedAnalyticsData
 * object, checked for null on each call.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AnalyticsModule_ProvideAnalyticsDataProviderFactory implements Factory<AnalyticsDataProvider> {
  @Override
  public AnalyticsDataProvider get() {
    return provideAnalyticsDataProvider();
  }

  public static AnalyticsModule_ProvideAnalyticsDataProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDataProvider provideAnalyticsDataProvider() {
    // checkNotNullFromProvides throws a NullPointerException naming the @Provides method if it
    // returns null; otherwise the same shared object comes back every time.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAnalyticsDataProvider());
  }

  /**
   * Lazily created holder; the factory keeps no state, so one shared instance is enough.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideAnalyticsDataProviderFactory INSTANCE = new AnalyticsModule_ProvideAnalyticsDataProviderFactory();
  }
}
