/*
 * Hands out the relaying cast event source through the companion provider method, which needs no
 * inputs, so one factory instance serves every caller.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideCastEventSourceFactory implements Factory<RelayingCastEventSource> {
  @Override
  public RelayingCastEventSource get() {
    return provideCastEventSource();
  }

  public static MpfModule_Companion_ProvideCastEventSourceFactory create() {
    // The JVM initializes the holder class on the first call to create(), so that single factory
    // is built lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static RelayingCastEventSource provideCastEventSource() {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideCastEventSource());
  }

  private static final class InstanceHolder {
    private static final MpfModule_Companion_ProvideCastEventSourceFactory INSTANCE = new MpfModule_Companion_ProvideCastEventSourceFactory();
  }
}
