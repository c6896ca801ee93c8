/*
 * Supplies DiscoveryLoginPromptEventHandler objects through Dagger's Factory interface from a
 * stored Provider of UserProfileMetricsEvent. get() is the only place the provider is read. It
 * builds a new handler on every call via newInstance, so two get() calls yield two distinct
 * handlers even if the provider returns the same metrics event.
 */
package com.privoza.delta.eventhandler.discovery;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DiscoveryLoginPromptEventHandler_Factory implements Factory<DiscoveryLoginPromptEventHandler> {
  /**
   * Unresolved dependency; read once per get().
   */
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public DiscoveryLoginPromptEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public DiscoveryLoginPromptEventHandler get() {
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static DiscoveryLoginPromptEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new DiscoveryLoginPromptEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static DiscoveryLoginPromptEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new DiscoveryLoginPromptEventHandler(userProfileMetricsFacade);
  }
}
