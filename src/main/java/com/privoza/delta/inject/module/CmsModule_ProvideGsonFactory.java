/*
 * Supplies a Gson by calling the static CmsModule.provideGson. The factory takes no inputs, so
 * create() always returns the single holder instance.
 */
package com.privoza.delta.inject.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CmsModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static CmsModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(CmsModule.provideGson());
  }

  /**
   * The JVM initializes this class on first access, which gives one shared factory without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final CmsModule_ProvideGsonFactory INSTANCE = new CmsModule_ProvideGsonFactory();
  }
}
