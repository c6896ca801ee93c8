/*
 * Supplies CcpaMigrator to Dagger; the migrator needs no dependencies, so get() just calls its
 * empty constructor.
 */
package com.privoza.delta.analytics.ccpa;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CcpaMigrator_Factory implements Factory<CcpaMigrator> {
  @Override
  public CcpaMigrator get() {
    return newInstance();
  }

  public static CcpaMigrator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CcpaMigrator newInstance() {
    return new CcpaMigrator();
  }

  /**
   * Holds the single factory; the JVM creates it on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CcpaMigrator_Factory INSTANCE = new CcpaMigrator_Factory();
  }
}
