/*
 * Joins the receiver configuration and the media metadata loader into a cast resume loader. Each
 * get() pulls both dependencies from their providers and passes them to the companion provider
 * method. Because the media loader binding is not scoped, resuming a cast session also brings in a
 * new media loader built on the client configuration.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the cast resume loader on the receiver configuration and the media loader through the
 * companion provider method.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfModule_Companion_ProvideCastResumeLoaderFactory implements Factory<ParcelableCastResumeLoader> {
  private final Provider<ReceiverConfiguration> receiverConfigurationProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  public MpfModule_Companion_ProvideCastResumeLoaderFactory(
      Provider<ReceiverConfiguration> receiverConfigurationProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider) {
    this.receiverConfigurationProvider = receiverConfigurationProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
  }

  @Override
  public ParcelableCastResumeLoader get() {
    // The receiver configuration is fetched before the media loader. Neither is cached, so two
    // get() calls yield two resume loaders, each with its own media loader.
    return provideCastResumeLoader(receiverConfigurationProvider.get(), mediaLoaderProvider.get());
  }

  public static MpfModule_Companion_ProvideCastResumeLoaderFactory create(
      Provider<ReceiverConfiguration> receiverConfigurationProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider) {
    return new MpfModule_Companion_ProvideCastResumeLoaderFactory(receiverConfigurationProvider, mediaLoaderProvider);
  }

  public static ParcelableCastResumeLoader provideCastResumeLoader(
      ReceiverConfiguration receiverConfiguration, ParcelableMediaMetadataLoader mediaLoader) {
    // A null from the companion method ends here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideCastResumeLoader(receiverConfiguration, mediaLoader));
  }
}
