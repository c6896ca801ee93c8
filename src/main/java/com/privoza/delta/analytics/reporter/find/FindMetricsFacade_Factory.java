/*
 * Supplies FindMetricsFacade from a provider of the whole set of FindMetricsReporter bindings.
 * get() resolves the set at call time and hands it to newInstance, so each call builds a new
 * facade over whatever set the provider returns at that moment.
 */
package com.privoza.delta.analytics.reporter.find;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class FindMetricsFacade_Factory implements Factory<FindMetricsFacade> {
  private final Provider<Set<FindMetricsReporter>> reportersProvider;

  public FindMetricsFacade_Factory(Provider<Set<FindMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public FindMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static FindMetricsFacade_Factory create(Provider<Set<FindMetricsReporter>> reportersProvider) {
    return new FindMetricsFacade_Factory(reportersProvider);
  }

  public static FindMetricsFacade newInstance(Set<FindMetricsReporter> reporters) {
    return new FindMetricsFacade(reporters);
  }
}
