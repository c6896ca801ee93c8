/*
 * Builds ConsolidatedAccountEventHandler instances for Dagger from three providers captured at
 * construction. Each get() resolves all three and forwards them to newInstance, which calls the
 * handler's constructor, so every request yields a new handler.
 */
package com.privoza.delta.signinsignup;

import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsolidatedAccountEventHandler_Factory implements Factory<ConsolidatedAccountEventHandler> {
  // Supplies the UserProfileMetricsEvent that is passed as the handler's first constructor
  // argument.
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  private final Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private final Provider<PageSource> pageSourceProvider;

  public ConsolidatedAccountEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<PageSource> pageSourceProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
    this.discoveryLoginStatusInteractorProvider = discoveryLoginStatusInteractorProvider;
    this.pageSourceProvider = pageSourceProvider;
  }

  @Override
  public ConsolidatedAccountEventHandler get() {
    // Providers are resolved left to right in constructor order: metrics event, login status
    // interactor, then page source.
    return newInstance(userProfileMetricsFacadeProvider.get(), discoveryLoginStatusInteractorProvider.get(), pageSourceProvider.get());
  }

  // Static entry point for wiring. It only stores the providers and resolves nothing until get()
  // is called.
  public static ConsolidatedAccountEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider,
      Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider,
      Provider<PageSource> pageSourceProvider) {
    return new ConsolidatedAccountEventHandler_Factory(userProfileMetricsFacadeProvider, discoveryLoginStatusInteractorProvider, pageSourceProvider);
  }

  // Lets code that already holds the three dependencies build a handler directly, bypassing the
  // providers.
  public static ConsolidatedAccountEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade,
      DiscoveryLoginStatusInteractor discoveryLoginStatusInteractor, PageSource pageSource) {
    return new ConsolidatedAccountEventHandler(userProfileMetricsFacade, discoveryLoginStatusInteractor, pageSource);
  }
}
