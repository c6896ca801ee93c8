/*
 * Supplies a PlayerErrorProvider by passing a PlayerNetworkErrorParser and a
 * PlayerNetworkErrorMapper to providePlayerErrorProvider on a held PlaybackModule instance. create
 * captures the module and both providers. Every get resolves the parser, then the mapper, and
 * routes them through the static providePlayerErrorProvider, which also serves callers that
 * already have both objects.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackModule_ProvidePlayerErrorProviderFactory implements Factory<PlayerErrorProvider> {
  // Module whose instance method builds the provider; it is the receiver of the final call, not a
  // dependency resolved through a Provider.
  private final PlaybackModule module;

  private final Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider;

  private final Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider;

  public PlaybackModule_ProvidePlayerErrorProviderFactory(PlaybackModule module,
      Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider,
      Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider) {
    this.module = module;
    this.playerNetworkErrorParserProvider = playerNetworkErrorParserProvider;
    this.playerNetworkErrorMapperProvider = playerNetworkErrorMapperProvider;
  }

  @Override
  public PlayerErrorProvider get() {
    // Both dependencies are resolved at call time, parser first, in the same order as the module
    // method's parameters.
    return providePlayerErrorProvider(module, playerNetworkErrorParserProvider.get(), playerNetworkErrorMapperProvider.get());
  }

  public static PlaybackModule_ProvidePlayerErrorProviderFactory create(PlaybackModule module,
      Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider,
      Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider) {
    return new PlaybackModule_ProvidePlayerErrorProviderFactory(module, playerNetworkErrorParserProvider, playerNetworkErrorMapperProvider);
  }

  public static PlayerErrorProvider providePlayerErrorProvider(PlaybackModule instance,
      PlayerNetworkErrorParser playerNetworkErrorParser,
      PlayerNetworkErrorMapper playerNetworkErrorMapper) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerErrorProvider(playerNetworkErrorParser, playerNetworkErrorMapper));
  }
}
