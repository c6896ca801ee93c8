/*
 * A Dagger factory for SegmentCoreImpl: each get() draws a context, the Segment Analytics client,
 * the Localytics wrapper and shared preferences from their providers and builds a new core from
 * them.
 */
package com.privoza.delta.analytics.metrics.segment;

import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentCoreImpl_Factory implements Factory<SegmentCoreImpl> {
  /**
   * Used by SegmentCoreImpl only to name the package in its toString().
   */
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Being a Kotlin object, the LocalyticsWrapper supplied is always the one instance, so each core
   * tags events into the same Localytics state.
   */
  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  /**
   * The last identified user id is stored in these preferences, not in the core, so a new core
   * reading the same preferences keeps identifying that user.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SegmentCoreImpl_Factory(Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SegmentCoreImpl get() {
    return newInstance(contextProvider.get(), analyticsProvider.get(), localyticsWrapperProvider.get(), sharedPreferencesProvider.get());
  }

  public static SegmentCoreImpl_Factory create(Provider<Context> contextProvider, Provider<Analytics> analyticsProvider, Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SegmentCoreImpl_Factory(contextProvider, analyticsProvider, localyticsWrapperProvider, sharedPreferencesProvider);
  }

  public static SegmentCoreImpl newInstance(Context context, Analytics analytics, LocalyticsWrapper localyticsWrapper, SharedPreferences sharedPreferences) {
    return new SegmentCoreImpl(context, analytics, localyticsWrapper, sharedPreferences);
  }
}
