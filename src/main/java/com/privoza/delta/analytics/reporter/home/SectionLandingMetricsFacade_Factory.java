/*
 * Supplies SectionLandingMetricsFacade from a provider of the full set of
 * SectionLandingMetricsReporter bindings. get() resolves the set on each call and passes it to
 * newInstance, so every call builds a new facade over the set as it stands then. create wraps a
 * provider in a new factory.
 */
package com.privoza.delta.analytics.reporter.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class SectionLandingMetricsFacade_Factory implements Factory<SectionLandingMetricsFacade> {
  private final Provider<Set<SectionLandingMetricsReporter>> reportersProvider;

  public SectionLandingMetricsFacade_Factory(Provider<Set<SectionLandingMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public SectionLandingMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static SectionLandingMetricsFacade_Factory create(Provider<Set<SectionLandingMetricsReporter>> reportersProvider) {
    return new SectionLandingMetricsFacade_Factory(reportersProvider);
  }

  public static SectionLandingMetricsFacade newInstance(Set<SectionLandingMetricsReporter> reporters) {
    return new SectionLandingMetricsFacade(reporters);
  }
}
