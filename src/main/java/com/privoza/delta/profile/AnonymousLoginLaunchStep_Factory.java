/*
 * Builds an AnonymousLoginLaunchStep under Dagger's Factory contract from three providers: an
 * access token interactor, a profile account interactor and a date provider. Each get() asks each
 * provider for a value in that order and passes them to newInstance, so every call yields a new
 * step. create builds the factory itself, and newInstance builds a step straight from ready
 * values.
 */
package com.privoza.delta.profile;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnonymousLoginLaunchStep_Factory implements Factory<AnonymousLoginLaunchStep> {
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<DateProvider> dateProviderProvider;

  /**
   * Only the providers are kept, so no dependency is resolved until get() runs.
   */
  public AnonymousLoginLaunchStep_Factory(Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<ProfileAccountInteractor> profileInteractorProvider, Provider<DateProvider> dateProviderProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.dateProviderProvider = dateProviderProvider;
  }

  @Override
  public AnonymousLoginLaunchStep get() {
    return newInstance(accessTokenInteractorProvider.get(), profileInteractorProvider.get(), dateProviderProvider.get());
  }

  public static AnonymousLoginLaunchStep_Factory create(Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<ProfileAccountInteractor> profileInteractorProvider, Provider<DateProvider> dateProviderProvider) {
    return new AnonymousLoginLaunchStep_Factory(accessTokenInteractorProvider, profileInteractorProvider, dateProviderProvider);
  }

  /**
   * The argument order matches the step's constructor, and the three types all differ, so a
   * swapped argument would not compile.
   */
  public static AnonymousLoginLaunchStep newInstance(AccessTokenInteractor accessTokenInteractor, ProfileAccountInteractor profileInteractor, DateProvider dateProvider) {
    return new AnonymousLoginLaunchStep(accessTokenInteractor, profileInteractor, dateProvider);
  }
}
