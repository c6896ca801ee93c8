/*
 * Creates FoxKitBookmarkManagerImpl objects from a FoxKitProfileApiRxWrapper and a
 * ProfileAccountInteractor. Each get() reads both providers and passes them to newInstance, which
 * calls the constructor.
 */
package com.privoza.delta.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FoxKitBookmarkManagerImpl_Factory implements Factory<FoxKitBookmarkManagerImpl> {
  private final Provider<FoxKitProfileApiRxWrapper> profileApiProvider;

  private final Provider<ProfileAccountInteractor> profileAccountProvider;

  public FoxKitBookmarkManagerImpl_Factory(Provider<FoxKitProfileApiRxWrapper> profileApiProvider,
      Provider<ProfileAccountInteractor> profileAccountProvider) {
    this.profileApiProvider = profileApiProvider;
    this.profileAccountProvider = profileAccountProvider;
  }

  @Override
  public FoxKitBookmarkManagerImpl get() {
    return newInstance(profileApiProvider.get(), profileAccountProvider.get());
  }

  public static FoxKitBookmarkManagerImpl_Factory create(
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider,
      Provider<ProfileAccountInteractor> profileAccountProvider) {
    return new FoxKitBookmarkManagerImpl_Factory(profileApiProvider, profileAccountProvider);
  }

  /**
   * Can be called without the providers, for example to build the manager from instances already
   * at hand. Its argument order matches the constructor's, with the API wrapper first.
   */
  public static FoxKitBookmarkManagerImpl newInstance(FoxKitProfileApiRxWrapper profileApi,
      ProfileAccountInteractor profileAccount) {
    return new FoxKitBookmarkManagerImpl(profileApi, profileAccount);
  }
}
