/*
 * Dagger factory for DeltaPlayer that calls the static DeltaPlayerModule.provideDeltaPlayer rather
 * than a companion object. get() reads the FeatureFlagReader up front but forwards the MpfPlayer
 * provider as is, leaving the player's creation to the module method.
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
public final class DeltaPlayerModule_ProvideDeltaPlayerFactory implements Factory<DeltaPlayer> {
  // Kept as a provider and passed through, so this class never builds an MpfPlayer itself.
  private final Provider<MpfPlayer> playerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Stores both providers; neither is read until get().
  public DeltaPlayerModule_ProvideDeltaPlayerFactory(Provider<MpfPlayer> playerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.playerProvider = playerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public DeltaPlayer get() {
    return provideDeltaPlayer(playerProvider, featureFlagReaderProvider.get());
  }

  public static DeltaPlayerModule_ProvideDeltaPlayerFactory create(
      Provider<MpfPlayer> playerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DeltaPlayerModule_ProvideDeltaPlayerFactory(playerProvider, featureFlagReaderProvider);
  }

  // Usable without a factory instance; fails with NullPointerException if the module yields null.
  public static DeltaPlayer provideDeltaPlayer(Provider<MpfPlayer> playerProvider,
      FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(DeltaPlayerModule.provideDeltaPlayer(playerProvider, featureFlagReader));
  }
}
