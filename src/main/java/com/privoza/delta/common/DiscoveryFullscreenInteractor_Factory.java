/*
 * A Dagger Factory for DiscoveryFullscreenInteractor, which needs no inputs. create() always
 * returns one shared factory. get() builds a new interactor on each call, and each one has its own
 * fullscreen relay.
 */
package com.privoza.delta.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DiscoveryFullscreenInteractor_Factory implements Factory<DiscoveryFullscreenInteractor> {
  @Override
  public DiscoveryFullscreenInteractor get() {
    return newInstance();
  }

  public static DiscoveryFullscreenInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoveryFullscreenInteractor newInstance() {
    return new DiscoveryFullscreenInteractor();
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DiscoveryFullscreenInteractor_Factory INSTANCE = new DiscoveryFullscreenInteractor_Factory();
  }
}
