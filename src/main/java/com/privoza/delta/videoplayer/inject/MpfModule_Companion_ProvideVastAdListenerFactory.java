/*
 * Supplies a VASTAdListener that MpfModule.Companion.provideVastAdListener builds from the
 * Application. create stores the Application provider, and get resolves it on each call before
 * delegating to the static provideVastAdListener.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfModule_Companion_ProvideVastAdListenerFactory implements Factory<VASTAdListener> {
  private final Provider<Application> appProvider;

  public MpfModule_Companion_ProvideVastAdListenerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public VASTAdListener get() {
    return provideVastAdListener(appProvider.get());
  }

  public static MpfModule_Companion_ProvideVastAdListenerFactory create(
      Provider<Application> appProvider) {
    return new MpfModule_Companion_ProvideVastAdListenerFactory(appProvider);
  }

  public static VASTAdListener provideVastAdListener(Application app) {
    // Throws NullPointerException when the module returns null, so a null listener is never
    // injected.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideVastAdListener(app));
  }
}
