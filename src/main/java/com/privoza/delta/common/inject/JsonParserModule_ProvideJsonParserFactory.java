/*
 * Supplies the app's JsonParser by returning the CompositeParser it is given. JsonParserModule is
 * built with constructor arguments, so its provide methods are instance methods. This factory
 * therefore keeps the module instance passed in and calls provideJsonParser on it. The
 * CompositeParser is taken from its provider on each get().
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.CompositeParser;
import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class JsonParserModule_ProvideJsonParserFactory implements Factory<JsonParser> {
  /**
   * The same module instance that the component holds; it is needed because provideJsonParser is
   * not static.
   */
  private final JsonParserModule module;

  private final Provider<CompositeParser> compositeParserProvider;

  public JsonParserModule_ProvideJsonParserFactory(JsonParserModule module, Provider<CompositeParser> compositeParserProvider) {
    this.module = module;
    this.compositeParserProvider = compositeParserProvider;
  }

  @Override
  public JsonParser get() {
    return provideJsonParser(module, compositeParserProvider.get());
  }

  public static JsonParserModule_ProvideJsonParserFactory create(JsonParserModule module, Provider<CompositeParser> compositeParserProvider) {
    return new JsonParserModule_ProvideJsonParserFactory(module, compositeParserProvider);
  }

  public static JsonParser provideJsonParser(JsonParserModule instance, CompositeParser compositeParser) {
    // The parser is handed back unchanged, and a null would throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonParser(compositeParser));
  }
}
