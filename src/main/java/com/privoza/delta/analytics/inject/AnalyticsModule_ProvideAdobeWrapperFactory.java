/*
 * Dagger factory for the AdobeWrapper binding; both get() and the static method call
 * AnalyticsModule.provideAdobeWrapper and reject a null result.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AnalyticsModule_ProvideAdobeWrapperFactory implements Factory<AdobeWrapper> {
  @Override
  public AdobeWrapper get() {
    // Reaches the module method on every call, and that method builds a new AdobeWrapperImpl each
    // time.
    return provideAdobeWrapper();
  }

  public static AnalyticsModule_ProvideAdobeWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdobeWrapper provideAdobeWrapper() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAdobeWrapper());
  }

  /**
   * INSTANCE is created when create() first touches this holder; the factory has no state, so one
   * copy serves every caller.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideAdobeWrapperFactory INSTANCE = new AnalyticsModule_ProvideAdobeWrapperFactory();
  }
}
