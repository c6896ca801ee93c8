/*
 * A Dagger Factory that builds a GsonParser around the Gson its provider supplies. create() wraps
 * the provider, and newInstance builds a parser directly.
 */
package com.privoza.delta.common;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GsonParser_Factory implements Factory<GsonParser> {
  private final Provider<Gson> gsonProvider;

  public GsonParser_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonParser get() {
    // The Gson is resolved on each get(), so each parser holds whatever instance the binding gives
    // at that moment.
    return newInstance(gsonProvider.get());
  }

  public static GsonParser_Factory create(Provider<Gson> gsonProvider) {
    return new GsonParser_Factory(gsonProvider);
  }

  public static GsonParser newInstance(Gson gson) {
    return new GsonParser(gson);
  }
}
