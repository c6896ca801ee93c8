/*
 * Builds a FacebookManager on demand. Each get() fetches a graph request client and a JSON parser
 * from its providers, then passes both to the provider method on the module's companion object.
 * Nothing is cached here, so every get() makes a fresh call to that method.
 */
package com.privoza.delta.myaccount;

import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.facebook.FacebookManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FacebookManager through MyAccountModule's companion, from the graph request client
 * and the JSON parser.
 */
@DaggerGenerated
public final class MyAccountModule_Companion_ProvideFacebookManagerFactory implements Factory<FacebookManager> {
  private final Provider<GraphRequestClient> graphRequestClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public MyAccountModule_Companion_ProvideFacebookManagerFactory(
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.graphRequestClientProvider = graphRequestClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public FacebookManager get() {
    return provideFacebookManager(graphRequestClientProvider.get(), jsonParserProvider.get());
  }

  public static MyAccountModule_Companion_ProvideFacebookManagerFactory create(
      Provider<GraphRequestClient> graphRequestClientProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new MyAccountModule_Companion_ProvideFacebookManagerFactory(graphRequestClientProvider, jsonParserProvider);
  }

  /**
   * Callable without a factory instance when both inputs are already at hand. A null from the
   * companion's method is turned into a NullPointerException rather than returned.
   */
  public static FacebookManager provideFacebookManager(GraphRequestClient graphRequestClient,
      JsonParser jsonParser) {
    return Preconditions.checkNotNullFromProvides(MyAccountModule.Companion.provideFacebookManager(graphRequestClient, jsonParser));
  }
}
