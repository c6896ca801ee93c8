/*
 * Builds the Conviva event listener from the player configuration. The companion method reads the
 * customer key, turning a null key into an empty string, passes the gateway URL as it is, and sets
 * the warning log level.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;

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
public final class MpfModule_Companion_ProvideConvivaListenerFactory implements Factory<ConvivaEventListener> {
  private final Provider<MpfConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideConvivaListenerFactory(Provider<MpfConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ConvivaEventListener get() {
    // Both values are read from the player configuration at each get(), so a listener built later
    // sees whatever key and gateway that configuration holds by then.
    return provideConvivaListener(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideConvivaListenerFactory create(Provider<MpfConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideConvivaListenerFactory(configurationProvider);
  }

  public static ConvivaEventListener provideConvivaListener(MpfConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideConvivaListener(configuration));
  }
}
