/*
 * Supplies AnonymousLoginPolicy objects to Dagger from four providers: the access-token
 * interactor, the profile account interactor, the app-launch interactor and the date provider.
 * get() resolves all four and hands them to newInstance, which calls the constructor. The static
 * create builds the factory from providers, while newInstance accepts ready objects and needs no
 * providers at all.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnonymousLoginPolicy_Factory implements Factory<AnonymousLoginPolicy> {
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  /**
   * This field has no Provider suffix in its name, but it holds a Provider that yields a
   * DateProvider, not a DateProvider itself.
   */
  private final Provider<DateProvider> dateProvider;

  public AnonymousLoginPolicy_Factory(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<DateProvider> dateProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public AnonymousLoginPolicy get() {
    // All four providers are resolved again on every call, in the order written, so each get()
    // returns a new policy. Whether the dependencies themselves are shared between policies is
    // decided by their own providers.
    return newInstance(
        accessTokenInteractorProvider.get(),
        profileInteractorProvider.get(),
        appLaunchInteractorProvider.get(),
        dateProvider.get());
  }

  public static AnonymousLoginPolicy_Factory create(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<DateProvider> dateProvider) {
    return new AnonymousLoginPolicy_Factory(
        accessTokenInteractorProvider,
        profileInteractorProvider,
        appLaunchInteractorProvider,
        dateProvider);
  }

  /**
   * The parameters are passed in the same order as the AnonymousLoginPolicy constructor expects.
   * The four types all differ, so a swapped pair fails to compile rather than silently miswiring.
   */
  public static AnonymousLoginPolicy newInstance(
      AccessTokenInteractor accessTokenInteractor,
      ProfileAccountInteractor profileInteractor,
      AppLaunchInteractor appLaunchInteractor,
      DateProvider dateProvider) {
    return new AnonymousLoginPolicy(
        accessTokenInteractor, profileInteractor, appLaunchInteractor, dateProvider);
  }
}
