/*
 * Factory for IApSkuDetailsMapper, which has no dependencies. create returns one shared factory
 * from InstanceHolder; get and newInstance build a fresh mapper each call.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IApSkuDetailsMapper_Factory implements Factory<IApSkuDetailsMapper> {
  @Override
  public IApSkuDetailsMapper get() {
    return newInstance();
  }

  public static IApSkuDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IApSkuDetailsMapper newInstance() {
    return new IApSkuDetailsMapper();
  }

  // The JVM initializes this class on first use, building the single factory then.
  private static final class InstanceHolder {
    private static final IApSkuDetailsMapper_Factory INSTANCE = new IApSkuDetailsMapper_Factory();
  }
}
