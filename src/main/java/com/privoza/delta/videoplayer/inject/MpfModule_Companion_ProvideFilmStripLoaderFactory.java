/*
 * Builds a film strip loader on the client configuration through the companion provider method.
 * Each get() fetches the configuration and returns a new default loader, and the static method
 * serves callers that already hold a configuration.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;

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
public final class MpfModule_Companion_ProvideFilmStripLoaderFactory implements Factory<ParcelableFilmStripLoader> {
  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideFilmStripLoaderFactory(Provider<ClientConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableFilmStripLoader get() {
    // No loader is kept between calls, so every consumer gets its own loader over the client
    // configuration that the player configuration holds.
    return provideFilmStripLoader(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideFilmStripLoaderFactory create(Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideFilmStripLoaderFactory(configurationProvider);
  }

  public static ParcelableFilmStripLoader provideFilmStripLoader(ClientConfiguration configuration) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideFilmStripLoader(configuration));
  }
}
