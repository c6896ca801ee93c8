/*
 * Provides ConsentStoragePolicy for Dagger by pairing a ConsentInteractor with a
 * ConsentPersistence. get pulls one of each from its providers and newInstance constructs the
 * policy from them.
 */
package com.privoza.delta.common.consent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentStoragePolicy_Factory implements Factory<ConsentStoragePolicy> {
  private final Provider<ConsentInteractor> interactorProvider;

  // Typed as ConsentPersistence, so the object handed to the policy is whatever the graph binds to
  // that type, resolved only inside get.
  private final Provider<ConsentPersistence> storageProvider;

  public ConsentStoragePolicy_Factory(Provider<ConsentInteractor> interactorProvider,
      Provider<ConsentPersistence> storageProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ConsentStoragePolicy get() {
    return newInstance(interactorProvider.get(), storageProvider.get());
  }

  public static ConsentStoragePolicy_Factory create(
      Provider<ConsentInteractor> interactorProvider,
      Provider<ConsentPersistence> storageProvider) {
    return new ConsentStoragePolicy_Factory(interactorProvider, storageProvider);
  }

  public static ConsentStoragePolicy newInstance(ConsentInteractor interactor,
      ConsentPersistence storage) {
    return new ConsentStoragePolicy(interactor, storage);
  }
}
