/*
 * Supplies RelayingFoxPlayerEventSource through the static
 * MainActivityModule.provideRelayingFoxPlayerEventSource method. The factory needs no inputs, so
 * it hands out one shared instance of itself.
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
public final class MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory implements Factory<RelayingFoxPlayerEventSource> {
  @Override
  public RelayingFoxPlayerEventSource get() {
    return provideRelayingFoxPlayerEventSource();
  }

  public static MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RelayingFoxPlayerEventSource provideRelayingFoxPlayerEventSource() {
    // The module method decides whether each call makes a fresh event source, and a null return
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.provideRelayingFoxPlayerEventSource());
  }

  // Initialised on first access from create(), so JVM class initialisation builds the singleton
  // lazily and only once.
  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory INSTANCE = new MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory();
  }
}
