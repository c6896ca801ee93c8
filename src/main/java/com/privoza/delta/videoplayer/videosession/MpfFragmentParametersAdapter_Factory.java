/*
 * Builds MpfFragmentParametersAdapter objects for Dagger. get() resolves the media loader, the
 * parameters builder factory and the feature flag reader. It forwards configurationBuilderProvider
 * unresolved, so the adapter itself asks for a MediaMetadataLoaderConfiguration.Builder whenever
 * it needs one. create builds the factory from four providers, and newInstance builds the adapter
 * from three values plus that provider.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MpfFragmentParametersAdapter_Factory implements Factory<MpfFragmentParametersAdapter> {
  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  private final Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Never resolved in this file; it reaches the adapter as a Provider.
   */
  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  /**
   * Only stores the four providers; nothing is resolved until get() runs.
   */
  public MpfFragmentParametersAdapter_Factory(
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.parametersBuilderFactoryProvider = parametersBuilderFactoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
  }

  /**
   * Builds a new adapter per call; the three resolved providers are called in parameter order, so
   * a throw from an earlier one stops the later ones.
   */
  @Override
  public MpfFragmentParametersAdapter get() {
    return newInstance(mediaLoaderProvider.get(), parametersBuilderFactoryProvider.get(), featureFlagReaderProvider.get(), configurationBuilderProvider);
  }

  public static MpfFragmentParametersAdapter_Factory create(
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new MpfFragmentParametersAdapter_Factory(mediaLoaderProvider, parametersBuilderFactoryProvider, featureFlagReaderProvider, configurationBuilderProvider);
  }

  /**
   * The last parameter stays a Provider, so callers cannot pass a single builder here; the order
   * matches the adapter constructor.
   */
  public static MpfFragmentParametersAdapter newInstance(
      ParcelableMediaMetadataLoader mediaLoader,
      DefaultPlayerFragmentParametersBuilderFactory parametersBuilderFactory,
      FeatureFlagReader featureFlagReader,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new MpfFragmentParametersAdapter(mediaLoader, parametersBuilderFactory, featureFlagReader, configurationBuilderProvider);
  }
}
