/*
 * Supplies a VersionUtil from CommonModule.provideVersionUtil, which takes no arguments, through
 * one lazily created shared factory.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.util.VersionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonModule_ProvideVersionUtilFactory implements Factory<VersionUtil> {
  @Override
  public VersionUtil get() {
    return provideVersionUtil();
  }

  public static CommonModule_ProvideVersionUtilFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VersionUtil provideVersionUtil() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideVersionUtil());
  }

  /**
   * In this holder-class idiom, INSTANCE is built the first time create() reads it, and JVM class
   * initialization guarantees this happens only once.
   */
  private static final class InstanceHolder {
    private static final CommonModule_ProvideVersionUtilFactory INSTANCE = new CommonModule_ProvideVersionUtilFactory();
  }
}
