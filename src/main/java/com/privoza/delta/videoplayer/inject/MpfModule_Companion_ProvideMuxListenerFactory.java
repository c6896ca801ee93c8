/*
 * Supplies the MuxEventListener from MpfModule's companion to Dagger. get and the static
 * provideMuxListener both call the companion's provider each time, and checkNotNullFromProvides
 * throws if it returns null. The factory holds no state, so create hands out one shared instance,
 * which the holder class builds on first use.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.listener.mux.MuxEventListener;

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
public final class MpfModule_Companion_ProvideMuxListenerFactory implements Factory<MuxEventListener> {
  @Override
  public MuxEventListener get() {
    return provideMuxListener();
  }

  public static MpfModule_Companion_ProvideMuxListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MuxEventListener provideMuxListener() {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMuxListener());
  }

  private static final class InstanceHolder {
    private static final MpfModule_Companion_ProvideMuxListenerFactory INSTANCE = new MpfModule_Companion_ProvideMuxListenerFactory();
  }
}
