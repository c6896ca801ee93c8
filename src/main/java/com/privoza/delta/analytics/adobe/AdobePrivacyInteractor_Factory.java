/*
 * Builds AdobePrivacyInteractor objects for Dagger: get() fetches the starting PrivacyStatus from
 * its provider and hands it to the constructor, so each call makes a new interactor whose fallback
 * status is OPT_OUT.
 */
package com.privoza.delta.analytics.adobe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobePrivacyInteractor_Factory implements Factory<AdobePrivacyInteractor> {
  private final Provider<PrivacyStatus> initialStateProvider;

  public AdobePrivacyInteractor_Factory(Provider<PrivacyStatus> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public AdobePrivacyInteractor get() {
    return newInstance(initialStateProvider.get());
  }

  public static AdobePrivacyInteractor_Factory create(Provider<PrivacyStatus> initialStateProvider) {
    return new AdobePrivacyInteractor_Factory(initialStateProvider);
  }

  /**
   * Static entry point for building the interactor straight from a status, with no provider
   * involved.
   */
  public static AdobePrivacyInteractor newInstance(PrivacyStatus initialState) {
    return new AdobePrivacyInteractor(initialState);
  }
}
