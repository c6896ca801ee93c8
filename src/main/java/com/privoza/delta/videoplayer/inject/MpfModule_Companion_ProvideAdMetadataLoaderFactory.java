/*
 * Dagger factory for ParcelableLiveAdMetadataLoader: get() reads a ClientConfiguration and a
 * FeatureFlagReader, in that order, and passes both to
 * MpfModule.Companion.provideAdMetadataLoader, whose non-null result it returns.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;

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
public final class MpfModule_Companion_ProvideAdMetadataLoaderFactory implements Factory<ParcelableLiveAdMetadataLoader> {
  // Player client configuration handed to the module's loader builder.
  private final Provider<ClientConfiguration> configurationProvider;

  // Feature flags passed along with the configuration; this class never inspects them.
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Stores both providers; nothing is resolved until get().
  public MpfModule_Companion_ProvideAdMetadataLoaderFactory(
      Provider<ClientConfiguration> configurationProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.configurationProvider = configurationProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ParcelableLiveAdMetadataLoader get() {
    return provideAdMetadataLoader(configurationProvider.get(), featureFlagReaderProvider.get());
  }

  // Static entry taking the same providers as the constructor.
  public static MpfModule_Companion_ProvideAdMetadataLoaderFactory create(
      Provider<ClientConfiguration> configurationProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new MpfModule_Companion_ProvideAdMetadataLoaderFactory(configurationProvider, featureFlagReaderProvider);
  }

  // Builds the loader from values the caller already holds; NullPointerException results if the
  // module returns null.
  public static ParcelableLiveAdMetadataLoader provideAdMetadataLoader(
      ClientConfiguration configuration, FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideAdMetadataLoader(configuration, featureFlagReader));
  }
}
