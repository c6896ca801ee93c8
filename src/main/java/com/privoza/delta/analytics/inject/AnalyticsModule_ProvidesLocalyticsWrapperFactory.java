/*
 * Dagger factory that supplies AnalyticsModule's LocalyticsWrapper object, checked for null.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AnalyticsModule_ProvidesLocalyticsWrapperFactory implements Factory<LocalyticsWrapper> {
  @Override
  public LocalyticsWrapper get() {
    // Every call yields the same LocalyticsWrapper object, because the module method returns the
    // object itself.
    return providesLocalyticsWrapper();
  }

  public static AnalyticsModule_ProvidesLocalyticsWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalyticsWrapper providesLocalyticsWrapper() {
    // Throws a NullPointerException naming the module method if that method ever returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesLocalyticsWrapper());
  }

  /**
   * Lazily built, stateless singleton factory shared by every create() call.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvidesLocalyticsWrapperFactory INSTANCE = new AnalyticsModule_ProvidesLocalyticsWrapperFactory();
  }
}
