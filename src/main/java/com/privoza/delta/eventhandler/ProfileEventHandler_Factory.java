/*
 * Dagger factory for ProfileEventHandler: it keeps a provider of UserProfileMetricsEvent, and each
 * get() resolves it and builds a new handler through newInstance().
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileEventHandler_Factory implements Factory<ProfileEventHandler> {
  // Holds a UserProfileMetricsEvent provider, whatever the field's name says; the handler receives
  // exactly that type.
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public ProfileEventHandler_Factory(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public ProfileEventHandler get() {
    // Resolved on every call and never cached here.
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static ProfileEventHandler_Factory create(Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new ProfileEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  // get() uses this too, so building with or without a provider ends in the same constructor call.
  public static ProfileEventHandler newInstance(UserProfileMetricsEvent userProfileMetricsFacade) {
    return new ProfileEventHandler(userProfileMetricsFacade);
  }
}
