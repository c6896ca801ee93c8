/*
 * Builds SearchScreenEventHandlerImpl objects for Dagger's Factory contract from a Provider of
 * FindMetricsEvent. The provider is stored at construction and is asked for its value only inside
 * get(), so the dependency is resolved lazily, once per request. newInstance is the direct path
 * and takes a value that is already resolved.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchScreenEventHandlerImpl_Factory implements Factory<SearchScreenEventHandlerImpl> {
  /**
   * Held unresolved; read only in get().
   */
  private final Provider<FindMetricsEvent> findEventMetricsFacadeProvider;

  public SearchScreenEventHandlerImpl_Factory(
      Provider<FindMetricsEvent> findEventMetricsFacadeProvider) {
    this.findEventMetricsFacadeProvider = findEventMetricsFacadeProvider;
  }

  @Override
  public SearchScreenEventHandlerImpl get() {
    return newInstance(findEventMetricsFacadeProvider.get());
  }

  public static SearchScreenEventHandlerImpl_Factory create(
      Provider<FindMetricsEvent> findEventMetricsFacadeProvider) {
    return new SearchScreenEventHandlerImpl_Factory(findEventMetricsFacadeProvider);
  }

  public static SearchScreenEventHandlerImpl newInstance(
      FindMetricsEvent findEventMetricsFacade) {
    return new SearchScreenEventHandlerImpl(findEventMetricsFacade);
  }
}
