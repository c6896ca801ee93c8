/*
 * Supplies HasSubscriptionStatusMapper, which takes no dependencies. create() returns one shared
 * factory, while get() and newInstance() build a fresh mapper on every call.
 */
package com.privoza.delta.datamanager.iap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HasSubscriptionStatusMapper_Factory implements Factory<HasSubscriptionStatusMapper> {
  @Override
  public HasSubscriptionStatusMapper get() {
    return newInstance();
  }

  public static HasSubscriptionStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HasSubscriptionStatusMapper newInstance() {
    return new HasSubscriptionStatusMapper();
  }

  // The JVM initialises this holder class only when create() first touches it, so the shared
  // factory is made lazily and once.
  private static final class InstanceHolder {
    private static final HasSubscriptionStatusMapper_Factory INSTANCE = new HasSubscriptionStatusMapper_Factory();
  }
}
