/*
 * Builds PlayerNetworkErrorParser objects for Dagger from a provider of JsonParser: get pulls a
 * parser from the provider and hands it to newInstance, create only stores the provider, and
 * newInstance constructs directly from a parser already in hand.
 */
package com.privoza.delta.network.model.shared.item.converters;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PlayerNetworkErrorParser_Factory implements Factory<PlayerNetworkErrorParser> {
  private final Provider<JsonParser> jsonParserProvider;

  public PlayerNetworkErrorParser_Factory(Provider<JsonParser> jsonParserProvider) {
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public PlayerNetworkErrorParser get() {
    // Resolves the provider on every call, so each get builds a new parser object and any caching
    // is up to the caller.
    return newInstance(jsonParserProvider.get());
  }

  public static PlayerNetworkErrorParser_Factory create(
      Provider<JsonParser> jsonParserProvider) {
    return new PlayerNetworkErrorParser_Factory(jsonParserProvider);
  }

  public static PlayerNetworkErrorParser newInstance(JsonParser jsonParser) {
    return new PlayerNetworkErrorParser(jsonParser);
  }
}
