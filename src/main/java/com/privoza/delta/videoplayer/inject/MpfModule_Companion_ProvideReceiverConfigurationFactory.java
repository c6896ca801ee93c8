/*
 * Supplies a ReceiverConfiguration for injection by handing an MpfConfiguration to
 * MpfModule.Companion.provideReceiverConfiguration. create wraps the configuration provider, and
 * get resolves it on each call before going through the static provideReceiverConfiguration.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfModule_Companion_ProvideReceiverConfigurationFactory implements Factory<ReceiverConfiguration> {
  private final Provider<MpfConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideReceiverConfigurationFactory(
      Provider<MpfConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ReceiverConfiguration get() {
    // The configuration is resolved per call, so how MpfConfiguration is bound in the graph
    // decides whether repeated calls see the same instance.
    return provideReceiverConfiguration(configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideReceiverConfigurationFactory create(
      Provider<MpfConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideReceiverConfigurationFactory(configurationProvider);
  }

  public static ReceiverConfiguration provideReceiverConfiguration(
      MpfConfiguration configuration) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideReceiverConfiguration(configuration));
  }
}
