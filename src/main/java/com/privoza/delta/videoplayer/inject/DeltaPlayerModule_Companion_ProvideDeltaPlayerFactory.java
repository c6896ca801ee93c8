/*
 * Dagger factory for DeltaPlayer that delegates to DeltaPlayerModule.Companion.provideDeltaPlayer.
 * The feature flag reader is resolved on each get(), while the MpfPlayer provider itself is handed
 * over unresolved, so the module decides whether and when an MpfPlayer is obtained.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.DeltaPlayer;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory implements Factory<DeltaPlayer> {
  // Passed on as a Provider and never read in this class.
  private final Provider<MpfPlayer> playerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory(Provider<MpfPlayer> playerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.playerProvider = playerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public DeltaPlayer get() {
    return provideDeltaPlayer(playerProvider, featureFlagReaderProvider.get());
  }

  // Wraps the two providers without reading either.
  public static DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory create(
      Provider<MpfPlayer> playerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DeltaPlayerModule_Companion_ProvideDeltaPlayerFactory(playerProvider, featureFlagReaderProvider);
  }

  public static DeltaPlayer provideDeltaPlayer(Provider<MpfPlayer> playerProvider,
      FeatureFlagReader featureFlagReader) {
    // A null result from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DeltaPlayerModule.Companion.provideDeltaPlayer(playerProvider, featureFlagReader));
  }
}
