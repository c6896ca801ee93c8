/*
 * Supplies ProfileTokenUpdatePolicy objects to Dagger. get() resolves an AccessTokenInteractor and
 * a FoxKitProfileApiRxWrapper from the stored providers and passes them through newInstance to the
 * constructor.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.profile.FoxKitProfileApiRxWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileTokenUpdatePolicy_Factory implements Factory<ProfileTokenUpdatePolicy> {
  /**
   * This field yields an AccessTokenInteractor; newInstance and the policy constructor receive
   * that value under the parameter name accessTokenInteractor.
   */
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<FoxKitProfileApiRxWrapper> profileApiProvider;

  public ProfileTokenUpdatePolicy_Factory(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider) {
    this.interactorProvider = interactorProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public ProfileTokenUpdatePolicy get() {
    // Both providers are resolved again on every call, so each get() builds a separate policy.
    return newInstance(interactorProvider.get(), profileApiProvider.get());
  }

  public static ProfileTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider) {
    return new ProfileTokenUpdatePolicy_Factory(interactorProvider, profileApiProvider);
  }

  public static ProfileTokenUpdatePolicy newInstance(
      AccessTokenInteractor accessTokenInteractor, FoxKitProfileApiRxWrapper profileApi) {
    return new ProfileTokenUpdatePolicy(accessTokenInteractor, profileApi);
  }
}
