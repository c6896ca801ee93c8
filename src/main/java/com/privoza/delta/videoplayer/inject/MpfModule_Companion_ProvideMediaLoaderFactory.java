/*
 * Builds the media metadata loader from the application and the client configuration. Each get()
 * fetches both and passes them to the companion provider method, which creates a new default
 * loader per call. The cast resume loader binding also takes this loader as an input.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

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
public final class MpfModule_Companion_ProvideMediaLoaderFactory implements Factory<ParcelableMediaMetadataLoader> {
  private final Provider<Application> appProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideMediaLoaderFactory(Provider<Application> appProvider, Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableMediaMetadataLoader get() {
    // The application is fetched first, then the configuration, in the companion method's
    // parameter order. Nothing is cached, so two get() calls give two separate loaders.
    return provideMediaLoader(appProvider.get(), configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideMediaLoaderFactory create(Provider<Application> appProvider, Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideMediaLoaderFactory(appProvider, configurationProvider);
  }

  public static ParcelableMediaMetadataLoader provideMediaLoader(Application app, ClientConfiguration configuration) {
    // A null loader throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMediaLoader(app, configuration));
  }
}
