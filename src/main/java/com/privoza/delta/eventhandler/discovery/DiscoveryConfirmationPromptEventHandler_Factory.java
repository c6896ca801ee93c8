/*
 * Produces DiscoveryConfirmationPromptEventHandler instances for Dagger, with a Provider of
 * UserProfileMetricsEvent as its only input. The constructor and create() only keep the provider,
 * so nothing is resolved until get() runs. get() then fetches the metrics event and passes it
 * through newInstance to the handler's constructor.
 */
package com.privoza.delta.eventhandler.discovery;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DiscoveryConfirmationPromptEventHandler_Factory implements Factory<DiscoveryConfirmationPromptEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public DiscoveryConfirmationPromptEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public DiscoveryConfirmationPromptEventHandler get() {
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  /**
   * Static entry point that wraps the provider; it performs no lookup and no check on the
   * provider.
   */
  public static DiscoveryConfirmationPromptEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new DiscoveryConfirmationPromptEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static DiscoveryConfirmationPromptEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new DiscoveryConfirmationPromptEventHandler(userProfileMetricsFacade);
  }
}
