/*
 * Lets Dagger build PreviewMetricsFacade. The provider yields the whole reporter set, and each get
 * call builds a new facade over whatever set it returns at that moment. create wraps the provider
 * in a new factory, and newInstance calls the constructor directly.
 */
package com.privoza.delta.analytics.reporter.preview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class PreviewMetricsFacade_Factory implements Factory<PreviewMetricsFacade> {
  private final Provider<Set<PreviewMetricsReporter>> reportersProvider;

  public PreviewMetricsFacade_Factory(Provider<Set<PreviewMetricsReporter>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public PreviewMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static PreviewMetricsFacade_Factory create(Provider<Set<PreviewMetricsReporter>> reportersProvider) {
    return new PreviewMetricsFacade_Factory(reportersProvider);
  }

  public static PreviewMetricsFacade newInstance(Set<PreviewMetricsReporter> reporters) {
    return new PreviewMetricsFacade(reporters);
  }
}
