/*
 * Dagger factory for the Segment write key, which is read from KeyRing on every get().
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The key is bound as a plain String with no qualifier. It is the String that the Segment
 * Analytics factory takes through its writeKeyProvider when both modules are in one graph.
 */
@DaggerGenerated
public final class AnalyticsModule_ProvideSegmentWriteKeyFactory implements Factory<String> {
  private final Provider<KeyRing> keyRingProvider;

  public AnalyticsModule_ProvideSegmentWriteKeyFactory(Provider<KeyRing> keyRingProvider) {
    this.keyRingProvider = keyRingProvider;
  }

  @Override
  public String get() {
    // KeyRing is asked again on each call; nothing is cached here.
    return provideSegmentWriteKey(keyRingProvider.get());
  }

  public static AnalyticsModule_ProvideSegmentWriteKeyFactory create(Provider<KeyRing> keyRingProvider) {
    return new AnalyticsModule_ProvideSegmentWriteKeyFactory(keyRingProvider);
  }

  /**
   * Throws if KeyRing's key comes back null.
   */
  public static String provideSegmentWriteKey(KeyRing keyRing) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideSegmentWriteKey(keyRing));
  }
}
