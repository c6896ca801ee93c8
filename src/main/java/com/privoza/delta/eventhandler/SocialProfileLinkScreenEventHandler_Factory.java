/*
 * Supplies SocialProfileLinkScreenEventHandler instances through Dagger's Factory interface and
 * holds a Provider of UserProfileMetricsEvent rather than the value itself. create() and the
 * constructor only store that provider. get() pulls a value from it and hands it to newInstance,
 * which calls the handler's constructor.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SocialProfileLinkScreenEventHandler_Factory implements Factory<SocialProfileLinkScreenEventHandler> {
  private final Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider;

  public SocialProfileLinkScreenEventHandler_Factory(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public SocialProfileLinkScreenEventHandler get() {
    return newInstance(userProfileMetricsFacadeProvider.get());
  }

  public static SocialProfileLinkScreenEventHandler_Factory create(
      Provider<UserProfileMetricsEvent> userProfileMetricsFacadeProvider) {
    return new SocialProfileLinkScreenEventHandler_Factory(userProfileMetricsFacadeProvider);
  }

  public static SocialProfileLinkScreenEventHandler newInstance(
      UserProfileMetricsEvent userProfileMetricsFacade) {
    return new SocialProfileLinkScreenEventHandler(userProfileMetricsFacade);
  }
}
