/*
 * Exposes the client configuration held inside the app's player configuration, so every loader
 * that asks for a ClientConfiguration reads the object that the player configuration wraps, not a
 * separate one.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;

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
public final class MpfModule_Companion_ProvideClientConfigurationFactory implements Factory<ClientConfiguration> {
  private final Provider<MpfConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideClientConfigurationFactory(Provider<MpfConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ClientConfiguration get() {
    // The player configuration must be available first. This factory only reads its
    // clientConfiguration field and creates nothing new.
    return provideClientConfiguration(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideClientConfigurationFactory create(Provider<MpfConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideClientConfigurationFactory(configurationProvider);
  }

  public static ClientConfiguration provideClientConfiguration(MpfConfiguration configuration) {
    // A null value is rejected with a NullPointerException before any loader receives it.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideClientConfiguration(configuration));
  }
}
