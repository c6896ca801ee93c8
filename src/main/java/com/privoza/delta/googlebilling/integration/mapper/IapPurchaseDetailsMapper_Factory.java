/*
 * Factory for IapPurchaseDetailsMapper, which needs no dependencies. create shares one factory
 * through InstanceHolder, while get and newInstance build a new mapper on every call.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapPurchaseDetailsMapper_Factory implements Factory<IapPurchaseDetailsMapper> {
  @Override
  public IapPurchaseDetailsMapper get() {
    return newInstance();
  }

  public static IapPurchaseDetailsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IapPurchaseDetailsMapper newInstance() {
    return new IapPurchaseDetailsMapper();
  }

  // Initialized by the JVM on first access, so only one factory object is ever built.
  private static final class InstanceHolder {
    private static final IapPurchaseDetailsMapper_Factory INSTANCE = new IapPurchaseDetailsMapper_Factory();
  }
}
