/*
 * Factory for PurchaseSubscriptionStatusMapper, whose constructor takes nothing. create returns
 * one shared factory kept in InstanceHolder. get and newInstance both construct a new mapper on
 * each call.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseSubscriptionStatusMapper_Factory implements Factory<PurchaseSubscriptionStatusMapper> {
  @Override
  public PurchaseSubscriptionStatusMapper get() {
    return newInstance();
  }

  public static PurchaseSubscriptionStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseSubscriptionStatusMapper newInstance() {
    return new PurchaseSubscriptionStatusMapper();
  }

  // The holder's field is set when the JVM first loads this class, on the first create.
  private static final class InstanceHolder {
    private static final PurchaseSubscriptionStatusMapper_Factory INSTANCE = new PurchaseSubscriptionStatusMapper_Factory();
  }
}
