/*
 * Factory for a mapper with no dependencies. create hands out one shared factory object held by
 * InstanceHolder. get and newInstance build a new FoxBillingStatusCodeMapper on every call.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoxBillingStatusCodeMapper_Factory implements Factory<FoxBillingStatusCodeMapper> {
  @Override
  public FoxBillingStatusCodeMapper get() {
    return newInstance();
  }

  public static FoxBillingStatusCodeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FoxBillingStatusCodeMapper newInstance() {
    return new FoxBillingStatusCodeMapper();
  }

  // Loaded on the first create call, so the JVM builds the factory object once.
  private static final class InstanceHolder {
    private static final FoxBillingStatusCodeMapper_Factory INSTANCE = new FoxBillingStatusCodeMapper_Factory();
  }
}
