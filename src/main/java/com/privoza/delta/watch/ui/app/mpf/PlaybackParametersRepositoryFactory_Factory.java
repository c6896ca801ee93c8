/*
 * Dagger factory for PlaybackParametersRepositoryFactory. It stores seven providers. Each get()
 * resolves six of them into instances and forwards the configuration-builder provider unresolved
 * to newInstance, which calls the constructor. Nothing is cached here, so each get() builds a new
 * PlaybackParametersRepositoryFactory.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackParametersRepositoryFactory_Factory implements Factory<PlaybackParametersRepositoryFactory> {
  // Resolved once for each factory built, then shared by every adapter that factory creates,
  // online and offline alike.
  private final Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider;

  // Used only for Video configurations; Playback configurations never touch it.
  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  // Resolved on every get() even though only the two download playback types use it.
  private final Provider<OfflineVideoRepository> offlineVideoRepositoryProvider;

  // Resolved on get(), yet the activity inside it is read only when a parameters block runs.
  private final Provider<ActivityNode> activityNodeProvider;

  // Shared by every adapter built from the resulting factory.
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Kept as a Provider, so the built factory, and the metadata adapters it creates, receive the
  // provider itself rather than a single builder.
  private final Provider<MediaMetadataLoaderConfiguration.Builder> mediaLoaderConfigurationBuilderProvider;

  public PlaybackParametersRepositoryFactory_Factory(Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider,
      Provider<ActivityNode> activityNodeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> mediaLoaderConfigurationBuilderProvider) {
    this.parametersBuilderFactoryProvider = parametersBuilderFactoryProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.offlineVideoRepositoryProvider = offlineVideoRepositoryProvider;
    this.activityNodeProvider = activityNodeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.mediaLoaderConfigurationBuilderProvider = mediaLoaderConfigurationBuilderProvider;
  }

  @Override
  public PlaybackParametersRepositoryFactory get() {
    // The argument order must match the constructor; the last argument is the provider itself,
    // since the constructor declares Provider<MediaMetadataLoaderConfiguration.Builder>.
    return newInstance(parametersBuilderFactoryProvider.get(), streamMediaAdapterProvider.get(), mediaLoaderProvider.get(), offlineVideoRepositoryProvider.get(), activityNodeProvider.get(), featureFlagReaderProvider.get(), mediaLoaderConfigurationBuilderProvider);
  }

  // Static entry point that behaves like the constructor; no provider is called.
  public static PlaybackParametersRepositoryFactory_Factory create(Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider,
      Provider<ActivityNode> activityNodeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> mediaLoaderConfigurationBuilderProvider) {
    return new PlaybackParametersRepositoryFactory_Factory(parametersBuilderFactoryProvider, streamMediaAdapterProvider, mediaLoaderProvider, offlineVideoRepositoryProvider, activityNodeProvider, featureFlagReaderProvider, mediaLoaderConfigurationBuilderProvider);
  }

  // Lets callers that hold ready instances build the factory with only the configuration builder
  // still passed as a provider.
  public static PlaybackParametersRepositoryFactory newInstance(DefaultPlayerFragmentParametersBuilderFactory parametersBuilderFactory, StreamMediaAdapter streamMediaAdapter, ParcelableMediaMetadataLoader mediaLoader, OfflineVideoRepository offlineVideoRepository, ActivityNode activityNode, FeatureFlagReader featureFlagReader, Provider<MediaMetadataLoaderConfiguration.Builder> mediaLoaderConfigurationBuilder) {
    return new PlaybackParametersRepositoryFactory(parametersBuilderFactory, streamMediaAdapter, mediaLoader, offlineVideoRepository, activityNode, featureFlagReader, mediaLoaderConfigurationBuilder);
  }
}
