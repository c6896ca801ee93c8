/*
 * Builds DetailScreenMetricsFacade for Dagger. get fetches the current reporter set from its
 * provider on each call and wraps it in a new facade. create turns a provider into a factory, and
 * newInstance builds a facade from a set already resolved.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailScreenMetricsFacade_Factory implements Factory<DetailScreenMetricsFacade> {
  private final Provider<Set<DetailScreenMetricsReporter>> reportersProvider;

  public DetailScreenMetricsFacade_Factory(Provider<Set<DetailScreenMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public DetailScreenMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static DetailScreenMetricsFacade_Factory create(Provider<Set<DetailScreenMetricsReporter>> reportersProvider) {
    return new DetailScreenMetricsFacade_Factory(reportersProvider);
  }

  public static DetailScreenMetricsFacade newInstance(Set<DetailScreenMetricsReporter> reporters) {
    return new DetailScreenMetricsFacade(reporters);
  }
}
