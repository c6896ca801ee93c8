/*
 * Dagger factory for ConsentMetricsFacade. get asks the provider for the current reporter set on
 * each call and builds a new facade from it. create builds the factory from a provider, and
 * newInstance builds the facade from a set already in hand.
 */
package com.privoza.delta.analytics.reporter.consent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsentMetricsFacade_Factory implements Factory<ConsentMetricsFacade> {
  private final Provider<Set<ConsentMetricsEvent>> reportersProvider;

  public ConsentMetricsFacade_Factory(Provider<Set<ConsentMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public ConsentMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static ConsentMetricsFacade_Factory create(Provider<Set<ConsentMetricsEvent>> reportersProvider) {
    return new ConsentMetricsFacade_Factory(reportersProvider);
  }

  public static ConsentMetricsFacade newInstance(Set<ConsentMetricsEvent> reporters) {
    return new ConsentMetricsFacade(reporters);
  }
}
