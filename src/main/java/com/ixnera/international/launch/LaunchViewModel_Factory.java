/*
 * Creates a LaunchViewModel from a single ConsentInteractor dependency, resolving it from the
 * provider on every get() call, so each call yields a separate view model object.
 */
package com.ixnera.international.launch;

import com.privoza.delta.common.consent.ConsentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  private final Provider<ConsentInteractor> consentInteractorProvider;

  public LaunchViewModel_Factory(Provider<ConsentInteractor> consentInteractorProvider) {
    this.consentInteractorProvider = consentInteractorProvider;
  }

  @Override
  public LaunchViewModel get() {
    return newInstance(consentInteractorProvider.get());
  }

  public static LaunchViewModel_Factory create(
      Provider<ConsentInteractor> consentInteractorProvider) {
    return new LaunchViewModel_Factory(consentInteractorProvider);
  }

  public static LaunchViewModel newInstance(ConsentInteractor consentInteractor) {
    // newInstance skips the provider entirely, so callers can pass an interactor they already
    // hold.
    return new LaunchViewModel(consentInteractor);
  }
}
