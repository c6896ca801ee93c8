/*
 * Supplies the ExoPlayer Cache by calling provideExoPlayerCache on a concrete PlaybackModule
 * instance, with the Application as context. Unlike the companion-based factories, this one holds
 * the module object itself, so create needs that instance as well as the context provider.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackModule_ProvideExoPlayerCacheFactory implements Factory<Cache> {
  // Module instance whose provideExoPlayerCache does the actual work; it is kept for the factory's
  // whole life.
  private final PlaybackModule module;

  private final Provider<Application> contextProvider;

  public PlaybackModule_ProvideExoPlayerCacheFactory(PlaybackModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideExoPlayerCache(module, contextProvider.get());
  }

  public static PlaybackModule_ProvideExoPlayerCacheFactory create(PlaybackModule module,
      Provider<Application> contextProvider) {
    return new PlaybackModule_ProvideExoPlayerCacheFactory(module, contextProvider);
  }

  public static Cache provideExoPlayerCache(PlaybackModule instance, Application context) {
    // A null cache from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerCache(context));
  }
}
