/*
 * Supplies the inapppurchase_barebones InAppPurchaseMetricsFacade from a provider of the set of
 * that package's InAppPurchaseMetricsEvent bindings. get() resolves the set on each call and
 * passes it to newInstance, so every call builds a new facade over the current set.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class InAppPurchaseMetricsFacade_Factory implements Factory<InAppPurchaseMetricsFacade> {
  private final Provider<Set<InAppPurchaseMetricsEvent>> reportersProvider;

  public InAppPurchaseMetricsFacade_Factory(Provider<Set<InAppPurchaseMetricsEvent>> reportersProvider) {
    this.reportersProvider = reportersProvider;
  }

  @Override
  public InAppPurchaseMetricsFacade get() {
    return newInstance(reportersProvider.get());
  }

  public static InAppPurchaseMetricsFacade_Factory create(Provider<Set<InAppPurchaseMetricsEvent>> reportersProvider) {
    return new InAppPurchaseMetricsFacade_Factory(reportersProvider);
  }

  public static InAppPurchaseMetricsFacade newInstance(Set<InAppPurchaseMetricsEvent> reporters) {
    return new InAppPurchaseMetricsFacade(reporters);
  }
}
