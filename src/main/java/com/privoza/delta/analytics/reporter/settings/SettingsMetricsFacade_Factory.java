/*
 * Builds SettingsMetricsFacade instances for injection from a provider of the reporter set.
 */
package com.privoza.delta.analytics.reporter.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsMetricsFacade_Factory implements Factory<SettingsMetricsFacade> {
  private final Provider<Set<SettingsMetricsEvent>> reportersProvider;

  public SettingsMetricsFacade_Factory(Provider<Set<SettingsMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public SettingsMetricsFacade get() {
    // The set is fetched from the provider on each get(), so every facade holds whatever set the
    // provider returned at the moment it was built.
    return newInstance(reportersProvider.get());
  }

  public static SettingsMetricsFacade_Factory create(Provider<Set<SettingsMetricsEvent>> reportersProvider) {
    return new SettingsMetricsFacade_Factory(reportersProvider);
  }

  /**
   * Builds a facade straight from a set that is already in hand.
   */
  public static SettingsMetricsFacade newInstance(Set<SettingsMetricsEvent> reporters) {
    return new SettingsMetricsFacade(reporters);
  }
}
