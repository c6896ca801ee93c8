/*
 * A Dagger factory for ErrorMetricsFacade: get() reads the provider for the current set of
 * ErrorMetricsEvent reporters and builds a new facade around it on every call.
 */
package com.privoza.delta.analytics.metrics.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class ErrorMetricsFacade_Factory implements Factory<ErrorMetricsFacade> {
  /**
   * Read again on each get(), so the set is not fixed when the factory is made.
   */
  private final Provider<Set<ErrorMetricsEvent>> reportersProvider;

  public ErrorMetricsFacade_Factory(Provider<Set<ErrorMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public ErrorMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static ErrorMetricsFacade_Factory create(Provider<Set<ErrorMetricsEvent>> reportersProvider) {
    return new ErrorMetricsFacade_Factory(reportersProvider);
  }

  public static ErrorMetricsFacade newInstance(Set<ErrorMetricsEvent> reporters) {
    return new ErrorMetricsFacade(reporters);
  }
}
