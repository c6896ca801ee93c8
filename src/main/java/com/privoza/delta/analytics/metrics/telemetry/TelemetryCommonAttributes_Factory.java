/*
 * Dagger factory for TelemetryCommonAttributes: it holds four Providers and, on each get, takes
 * one value from every provider and passes them to newInstance, which calls the constructor. No
 * instance is kept, so each get builds a new object, though the attributes that object returns are
 * read afresh on every call anyway.
 */
package com.privoza.delta.analytics.metrics.telemetry;

import android.content.Context;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TelemetryCommonAttributes_Factory implements Factory<TelemetryCommonAttributes> {
  /**
   * Supplies the Context whose package name every telemetry record carries.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the SegmentWrapper read for the anonymous id on every record.
   */
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProviderProvider;

  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  /**
   * Only stores the providers.
   */
  public TelemetryCommonAttributes_Factory(Provider<Context> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.analyticsDataProviderProvider = analyticsDataProviderProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public TelemetryCommonAttributes get() {
    // Provider values are taken in constructor order: context, segment wrapper, analytics data,
    // build config.
    return newInstance(contextProvider.get(), segmentWrapperProvider.get(), analyticsDataProviderProvider.get(), buildConfigProviderProvider.get());
  }

  public static TelemetryCommonAttributes_Factory create(Provider<Context> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    return new TelemetryCommonAttributes_Factory(contextProvider, segmentWrapperProvider, analyticsDataProviderProvider, buildConfigProviderProvider);
  }

  public static TelemetryCommonAttributes newInstance(Context context, SegmentWrapper segmentWrapper, AnalyticsDataProvider analyticsDataProvider, BuildConfigProvider buildConfigProvider) {
    return new TelemetryCommonAttributes(context, segmentWrapper, analyticsDataProvider, buildConfigProvider);
  }
}
