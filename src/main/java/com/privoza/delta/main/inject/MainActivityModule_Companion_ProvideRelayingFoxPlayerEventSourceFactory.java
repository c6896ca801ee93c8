/*
 * Supplies RelayingFoxPlayerEventSource objects from MainActivityModule.Companion. The factory
 * takes no inputs, so create() hands out a single shared instance of it.
 */
package com.privoza.delta.main.inject;

import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory implements Factory<RelayingFoxPlayerEventSource> {
  @Override
  public RelayingFoxPlayerEventSource get() {
    return provideRelayingFoxPlayerEventSource();
  }

  public static MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelayingFoxPlayerEventSource provideRelayingFoxPlayerEventSource() {
    // The Companion method decides whether each call yields a new event source, and a null return
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideRelayingFoxPlayerEventSource());
  }

  // Holds the lazily created factory singleton, which is built when create() first touches this
  // class.
  private static final class InstanceHolder {
    private static final MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory INSTANCE = new MainActivityModule_Companion_ProvideRelayingFoxPlayerEventSourceFactory();
  }
}
