/*
 * Constructs DiscoveryLoginStatusInteractor, which takes no dependencies, so the factory holds no
 * state and create hands back one shared factory instance.
 */
package com.privoza.delta.common.discovery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryLoginStatusInteractor_Factory implements Factory<DiscoveryLoginStatusInteractor> {
  @Override
  public DiscoveryLoginStatusInteractor get() {
    return newInstance();
  }

  public static DiscoveryLoginStatusInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoveryLoginStatusInteractor newInstance() {
    return new DiscoveryLoginStatusInteractor();
  }

  // The JVM initializes this holder on first access to INSTANCE, so the shared factory is built
  // once, on the first create call, with class initialization handling concurrent callers.
  private static final class InstanceHolder {
    private static final DiscoveryLoginStatusInteractor_Factory INSTANCE = new DiscoveryLoginStatusInteractor_Factory();
  }
}
