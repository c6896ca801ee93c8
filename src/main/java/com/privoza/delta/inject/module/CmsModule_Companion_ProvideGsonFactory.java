/*
 * Serves a Gson from CmsModule.Companion through a stateless factory. create() hands out one
 * shared factory instance, yet each get() still asks the module for a Gson.
 */
package com.privoza.delta.inject.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CmsModule_Companion_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static CmsModule_Companion_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(CmsModule.Companion.provideGson());
  }

  /**
   * The JVM builds INSTANCE once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final CmsModule_Companion_ProvideGsonFactory INSTANCE = new CmsModule_Companion_ProvideGsonFactory();
  }
}
