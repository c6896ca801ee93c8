/*
 * Produces an IapConnectionManager for Dagger by taking one IapInteractor from its provider and
 * handing it to GoogleBillingModule.INSTANCE.provideIapConnectionManager. Unlike the bind factory,
 * it reaches the module through its INSTANCE object rather than through a static method. No result
 * is cached, so each get() runs the module method again.
 */
package com.privoza.delta.googlebilling.inject;

import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Used to create iap connection manager
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleBillingModule_ProvideIapConnectionManagerFactory implements Factory<IapConnectionManager> {
  private final Provider<IapInteractor> iapInteractorProvider;

  public GoogleBillingModule_ProvideIapConnectionManagerFactory(
      Provider<IapInteractor> iapInteractorProvider) {
    this.iapInteractorProvider = iapInteractorProvider;
  }

  @Override
  public IapConnectionManager get() {
    // The interactor is fetched on every call; whether it is shared depends on how the supplied
    // provider is wrapped.
    return provideIapConnectionManager(iapInteractorProvider.get());
  }

  public static GoogleBillingModule_ProvideIapConnectionManagerFactory create(
      Provider<IapInteractor> iapInteractorProvider) {
    return new GoogleBillingModule_ProvideIapConnectionManagerFactory(iapInteractorProvider);
  }

  public static IapConnectionManager provideIapConnectionManager(
      IapInteractor iapInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GoogleBillingModule.INSTANCE.provideIapConnectionManager(iapInteractor));
  }
}
