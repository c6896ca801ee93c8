/*
 * Dagger factory that supplies the LocalyticsCoreImpl object from
 * AnalyticsModule.providesLocalyticsHelper, typed as LocalyticsCore.
 */
package com.privoza.delta.analytics.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AnalyticsModule_ProvidesLocalyticsHelperFactory implements Factory<com.privoza.delta.analytics.metrics.localytics.LocalyticsCore> {
  @Override
  public com.privoza.delta.analytics.metrics.localytics.LocalyticsCore get() {
    return providesLocalyticsHelper();
  }

  public static AnalyticsModule_ProvidesLocalyticsHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.privoza.delta.analytics.metrics.localytics.LocalyticsCore providesLocalyticsHelper() {
    // The module returns the same object on every call, and the null check guards the binding.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesLocalyticsHelper());
  }

  /**
   * The holder builds INSTANCE on first use; the factory has no state, so create() always returns
   * this one copy.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvidesLocalyticsHelperFactory INSTANCE = new AnalyticsModule_ProvidesLocalyticsHelperFactory();
  }
}
