/*
 * Dagger factory for Segment's Analytics client that passes the context, write key and build
 * config to SegmentModule.providesSegmentAnalytics. That method builds the client once under a
 * lock and caches it in built, so only the first call's arguments shape the client. Later get()
 * calls still fetch all three values but receive the cached client.
 */
package com.privoza.delta.analytics.inject;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory implements Factory<Analytics> {
  private final Provider<Context> contextProvider;

  /**
   * This is the unqualified String binding, which AnalyticsModule fills with KeyRing's Segment
   * write key.
   */
  private final Provider<String> writeKeyProvider;

  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  public SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory(Provider<Context> contextProvider, Provider<String> writeKeyProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    this.contextProvider = contextProvider;
    this.writeKeyProvider = writeKeyProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public Analytics get() {
    // Fetches all three providers on each call, even after the client is cached and the arguments
    // are no longer used.
    return providesSegmentAnalytics$com_privoza_delta_analytics(contextProvider.get(), writeKeyProvider.get(), buildConfigProviderProvider.get());
  }

  public static SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory create(Provider<Context> contextProvider, Provider<String> writeKeyProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    // A new factory is created for each create(), since it holds providers.
    return new SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory(contextProvider, writeKeyProvider, buildConfigProviderProvider);
  }

  public static Analytics providesSegmentAnalytics$com_privoza_delta_analytics(Context context, String writeKey, BuildConfigProvider buildConfigProvider) {
    // The null check only fails if the module method returns null; a cached client passes straight
    // through.
    return Preconditions.checkNotNullFromProvides(SegmentModule.providesSegmentAnalytics$com_privoza_delta_analytics(context, writeKey, buildConfigProvider));
  }
}
