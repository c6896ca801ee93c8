/*
 * Builds AppsFlyerPrivacyInteractor for Dagger: get() pulls the starting AppsFlyer PrivacyStatus
 * from its provider and calls newInstance, so each call yields a fresh interactor;
 * AppsFlyerPrivacyPolicy reads such an interactor's state and stops the SDK on OPT_OUT.
 */
package com.privoza.delta.analytics.appsflyer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppsFlyerPrivacyInteractor_Factory implements Factory<AppsFlyerPrivacyInteractor> {
  /**
   * This is the AppsFlyer PrivacyStatus, a separate enum from the Adobe one despite the same name
   * and values.
   */
  private final Provider<PrivacyStatus> initialStateProvider;

  public AppsFlyerPrivacyInteractor_Factory(Provider<PrivacyStatus> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public AppsFlyerPrivacyInteractor get() {
    return newInstance(initialStateProvider.get());
  }

  public static AppsFlyerPrivacyInteractor_Factory create(Provider<PrivacyStatus> initialStateProvider) {
    return new AppsFlyerPrivacyInteractor_Factory(initialStateProvider);
  }

  public static AppsFlyerPrivacyInteractor newInstance(PrivacyStatus initialState) {
    return new AppsFlyerPrivacyInteractor(initialState);
  }
}
