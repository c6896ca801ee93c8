/*
 * Builds FlagOverrideSourceProvider objects with its no-argument constructor, a new one on each
 * get().
 */
package com.privoza.delta.featureflag.repository.overidesource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FlagOverrideSourceProvider_Factory implements Factory<FlagOverrideSourceProvider> {
  @Override
  public FlagOverrideSourceProvider get() {
    return newInstance();
  }

  public static FlagOverrideSourceProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlagOverrideSourceProvider newInstance() {
    return new FlagOverrideSourceProvider();
  }

  /**
   * Loaded only when create() first reads INSTANCE, so the one stateless factory is built lazily
   * and class initialization keeps that step free of races.
   */
  private static final class InstanceHolder {
    private static final FlagOverrideSourceProvider_Factory INSTANCE = new FlagOverrideSourceProvider_Factory();
  }
}
