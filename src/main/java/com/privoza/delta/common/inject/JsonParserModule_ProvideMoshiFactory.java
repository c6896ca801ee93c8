/*
 * Supplies Moshi by calling the module instance's provideMoshi on each get(). That method builds a
 * new Moshi every time and calls the adapter suppliers again at that moment, so adapters added to
 * those suppliers later still appear in later instances.
 */
package com.privoza.delta.common.inject;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class JsonParserModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final JsonParserModule module;

  public JsonParserModule_ProvideMoshiFactory(JsonParserModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static JsonParserModule_ProvideMoshiFactory create(JsonParserModule module) {
    return new JsonParserModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(JsonParserModule instance) {
    // A null Moshi from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
