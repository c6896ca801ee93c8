/*
 * Dagger factory for ComscoreCoreImpl, which needs no dependencies. get() builds a new
 * ComscoreCoreImpl on each call, though all of them share one companion Settings.
 */
package com.privoza.delta.analytics.metrics.comscore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ComscoreCoreImpl_Factory implements Factory<ComscoreCoreImpl> {
  @Override
  public ComscoreCoreImpl get() {
    return newInstance();
  }

  public static ComscoreCoreImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComscoreCoreImpl newInstance() {
    return new ComscoreCoreImpl();
  }

  /**
   * The holder is initialized when create() first reads INSTANCE, so one factory is made, on first
   * use.
   */
  private static final class InstanceHolder {
    private static final ComscoreCoreImpl_Factory INSTANCE = new ComscoreCoreImpl_Factory();
  }
}
