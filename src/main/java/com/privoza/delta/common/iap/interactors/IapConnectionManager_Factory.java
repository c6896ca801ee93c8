/*
 * Supplies IapConnectionManager to Dagger, built around an IapInteractor; get asks the provider
 * for the interactor at call time and passes it into a newly constructed manager.
 */
package com.privoza.delta.common.iap.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapConnectionManager_Factory implements Factory<IapConnectionManager> {
  private final Provider<IapInteractor> iapInteractorProvider;

  public IapConnectionManager_Factory(Provider<IapInteractor> iapInteractorProvider) {
    this.iapInteractorProvider = iapInteractorProvider;
  }

  @Override
  public IapConnectionManager get() {
    return newInstance(iapInteractorProvider.get());
  }

  public static IapConnectionManager_Factory create(
      Provider<IapInteractor> iapInteractorProvider) {
    return new IapConnectionManager_Factory(iapInteractorProvider);
  }

  // Static path that skips the provider, for callers that already hold an IapInteractor.
  public static IapConnectionManager newInstance(IapInteractor iapInteractor) {
    return new IapConnectionManager(iapInteractor);
  }
}
