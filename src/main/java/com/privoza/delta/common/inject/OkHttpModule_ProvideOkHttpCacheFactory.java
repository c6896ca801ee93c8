/*
 * Supplies OkHttp's Cache by calling provideOkHttpCache on a held OkHttpModule instance, because
 * that method is not static. Nothing is cached by this class, so each get() returns whatever the
 * module builds on that call.
 */
package com.privoza.delta.common.inject;

import okhttp3.Cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OkHttpModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final OkHttpModule module;

  public OkHttpModule_ProvideOkHttpCacheFactory(OkHttpModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideOkHttpCache(module);
  }

  public static OkHttpModule_ProvideOkHttpCacheFactory create(OkHttpModule module) {
    return new OkHttpModule_ProvideOkHttpCacheFactory(module);
  }

  public static Cache provideOkHttpCache(OkHttpModule instance) {
    // A null Cache from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpCache());
  }
}
