/*
 * Dagger factory that chooses the SegmentCore. When isMock is true, it returns the SegmentCoreImpl
 * wrapped in a SegmentCoreTestWrapper; otherwise it returns the SegmentCoreImpl itself.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory implements Factory<SegmentCore> {
  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  /**
   * This provider is needed in both branches, because the test wrapper holds the real core.
   */
  private final Provider<SegmentCoreImpl> segmentCoreProvider;

  public SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory(Provider<BuildConfigProvider> buildConfigProviderProvider, Provider<SegmentCoreImpl> segmentCoreProvider) {
    this.buildConfigProviderProvider = buildConfigProviderProvider;
    this.segmentCoreProvider = segmentCoreProvider;
  }

  @Override
  public SegmentCore get() {
    // Both providers are read on every call. For example, with isMock true the result is
    // SegmentCoreTestWrapper(segmentCore); with false, the same segmentCore is returned unwrapped.
    return provideSegmentCore$com_privoza_delta_analytics(buildConfigProviderProvider.get(), segmentCoreProvider.get());
  }

  public static SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory create(Provider<BuildConfigProvider> buildConfigProviderProvider, Provider<SegmentCoreImpl> segmentCoreProvider) {
    // A new factory is created for each create(), holding the two providers.
    return new SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory(buildConfigProviderProvider, segmentCoreProvider);
  }

  public static SegmentCore provideSegmentCore$com_privoza_delta_analytics(BuildConfigProvider buildConfigProvider, SegmentCoreImpl segmentCore) {
    // Throws a NullPointerException naming the module method if the chosen SegmentCore is null.
    return Preconditions.checkNotNullFromProvides(SegmentModule.provideSegmentCore$com_privoza_delta_analytics(buildConfigProvider, segmentCore));
  }
}
