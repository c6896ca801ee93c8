/*
 * Turns the receiver configuration into a cast playback loader. Each get() fetches the
 * configuration afresh and builds a new loader, and the static method lets a caller that already
 * holds a configuration skip the provider.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the cast playback loader on the receiver configuration through the companion provider
 * method.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfModule_Companion_ProvideCastPlaybackLoaderFactory implements Factory<ParcelableCastPlaybackLoader> {
  private final Provider<ReceiverConfiguration> receiverConfigurationProvider;

  public MpfModule_Companion_ProvideCastPlaybackLoaderFactory(
      Provider<ReceiverConfiguration> receiverConfigurationProvider) {
    this.receiverConfigurationProvider = receiverConfigurationProvider;
  }

  @Override
  public ParcelableCastPlaybackLoader get() {
    // The receiver configuration is fetched on every call, so the loader is built on whatever that
    // binding returns at that moment.
    return provideCastPlaybackLoader(receiverConfigurationProvider.get());
  }

  public static MpfModule_Companion_ProvideCastPlaybackLoaderFactory create(
      Provider<ReceiverConfiguration> receiverConfigurationProvider) {
    return new MpfModule_Companion_ProvideCastPlaybackLoaderFactory(receiverConfigurationProvider);
  }

  public static ParcelableCastPlaybackLoader provideCastPlaybackLoader(
      ReceiverConfiguration receiverConfiguration) {
    // Rejects a null loader with a NullPointerException, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideCastPlaybackLoader(receiverConfiguration));
  }
}
