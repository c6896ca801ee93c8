/*
 * Supplies the ParcelableMediaPlaybackLoader for Dagger injection by passing an Application and a
 * ClientConfiguration to MpfModule.Companion.providePlaybackLoader. The graph builds one factory
 * through create with the two providers. Each get call pulls both dependencies at that moment and
 * passes them to the static providePlaybackLoader, which callers that already hold both objects
 * can also use directly.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfModule_Companion_ProvidePlaybackLoaderFactory implements Factory<ParcelableMediaPlaybackLoader> {
  private final Provider<Application> appProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvidePlaybackLoaderFactory(Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableMediaPlaybackLoader get() {
    return providePlaybackLoader(appProvider.get(), configurationProvider.get());
  }

  public static MpfModule_Companion_ProvidePlaybackLoaderFactory create(
      Provider<Application> appProvider, Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvidePlaybackLoaderFactory(appProvider, configurationProvider);
  }

  public static ParcelableMediaPlaybackLoader providePlaybackLoader(Application app,
      ClientConfiguration configuration) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null loader never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.providePlaybackLoader(app, configuration));
  }
}
