/*
 * Dagger factory for PreviewsModule's PlaybackInitDataLoader binding. It holds the module instance
 * and an Application provider. Each get() calls the module method with the application that
 * provider gives.
 */
package com.privoza.delta.home.previews;

import android.app.Application;

import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewsModule_ProvidePlaybackInitDataLoaderFactory implements Factory<PlaybackInitDataLoader> {
  // PreviewsModule is a class with instance methods, so the factory keeps the module instance
  // passed to create.
  private final PreviewsModule module;

  private final Provider<Application> applicationProvider;

  public PreviewsModule_ProvidePlaybackInitDataLoaderFactory(PreviewsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlaybackInitDataLoader get() {
    return providePlaybackInitDataLoader(module, applicationProvider.get());
  }

  public static PreviewsModule_ProvidePlaybackInitDataLoaderFactory create(PreviewsModule module, Provider<Application> applicationProvider) {
    return new PreviewsModule_ProvidePlaybackInitDataLoaderFactory(module, applicationProvider);
  }

  public static PlaybackInitDataLoader providePlaybackInitDataLoader(PreviewsModule instance, Application application) {
    // Nothing is cached here, so every get() yields whatever the module builds. A null from the
    // module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackInitDataLoader(application));
  }
}
