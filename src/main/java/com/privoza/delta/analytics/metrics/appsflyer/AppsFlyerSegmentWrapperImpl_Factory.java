/*
 * Dagger factory for AppsFlyerSegmentWrapperImpl, which takes a Context, a BuildConfigProvider and
 * an AnalyticsDataProvider. The constructor stores one provider per dependency. get() reads them
 * and calls newInstance(), which calls the constructor with the same three values in the same
 * order.
 */
package com.privoza.delta.analytics.metrics.appsflyer;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppsFlyerSegmentWrapperImpl_Factory implements Factory<AppsFlyerSegmentWrapperImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the BuildConfigProvider itself; the name doubles because the dependency's type already
   * ends in Provider.
   */
  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProviderProvider;

  public AppsFlyerSegmentWrapperImpl_Factory(Provider<Context> contextProvider, Provider<BuildConfigProvider> buildConfigProviderProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider) {
    this.contextProvider = contextProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
    this.analyticsDataProviderProvider = analyticsDataProviderProvider;
  }

  @Override
  public AppsFlyerSegmentWrapperImpl get() {
    // Builds a new wrapper on each call, and nothing here caches it.
    return newInstance(contextProvider.get(), buildConfigProviderProvider.get(), analyticsDataProviderProvider.get());
  }

  public static AppsFlyerSegmentWrapperImpl_Factory create(Provider<Context> contextProvider, Provider<BuildConfigProvider> buildConfigProviderProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider) {
    return new AppsFlyerSegmentWrapperImpl_Factory(contextProvider, buildConfigProviderProvider, analyticsDataProviderProvider);
  }

  public static AppsFlyerSegmentWrapperImpl newInstance(Context context, BuildConfigProvider buildConfigProvider, AnalyticsDataProvider analyticsDataProvider) {
    return new AppsFlyerSegmentWrapperImpl(context, buildConfigProvider, analyticsDataProvider);
  }
}
