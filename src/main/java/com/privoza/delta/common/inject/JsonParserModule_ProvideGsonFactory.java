/*
 * Supplies a Gson by calling provideGson on a JsonParserModule instance held by the factory.
 */
package com.privoza.delta.common.inject;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class JsonParserModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * Unlike the static module calls in the other factories, provideGson is an instance method, so
   * this factory must be built with a module object.
   */
  private final JsonParserModule module;

  public JsonParserModule_ProvideGsonFactory(JsonParserModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static JsonParserModule_ProvideGsonFactory create(JsonParserModule module) {
    return new JsonParserModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(JsonParserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
