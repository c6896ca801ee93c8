/*
 * Dagger factory for ParcelableLiveAssetMetadataLoader that reads the Application and
 * ClientConfiguration, in that order, on each get() and passes them to
 * MpfModule.Companion.provideAssetLoader.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;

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
public final class MpfModule_Companion_ProvideAssetLoaderFactory implements Factory<ParcelableLiveAssetMetadataLoader> {
  // Application passed to the module as the first argument.
  private final Provider<Application> appProvider;

  // Client configuration passed as the second argument.
  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideAssetLoaderFactory(Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableLiveAssetMetadataLoader get() {
    // The module method runs on every call; this class keeps no loader.
    return provideAssetLoader(appProvider.get(), configurationProvider.get());
  }

  // Static entry taking the same providers as the constructor, neither read yet.
  public static MpfModule_Companion_ProvideAssetLoaderFactory create(
      Provider<Application> appProvider, Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideAssetLoaderFactory(appProvider, configurationProvider);
  }

  // Direct path for callers holding both values; throws NullPointerException if the module returns
  // null.
  public static ParcelableLiveAssetMetadataLoader provideAssetLoader(Application app,
      ClientConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideAssetLoader(app, configuration));
  }
}
