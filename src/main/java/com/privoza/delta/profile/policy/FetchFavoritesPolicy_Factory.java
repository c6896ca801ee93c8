/*
 * Supplies FetchFavoritesPolicy objects to Dagger from four providers: the account interactor, the
 * favorites interactor, the access-token interactor and the FoxKitProfileApiRxWrapper. get()
 * resolves them in that order and forwards them to newInstance, which calls the constructor.
 * create builds the factory from providers, and newInstance builds a policy from ready objects.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.profile.FoxKitProfileApiRxWrapper;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchFavoritesPolicy_Factory implements Factory<FetchFavoritesPolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileFavoritesInteractor> favoritesInteractorProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  /**
   * This provider yields the FoxKitProfileApiRxWrapper type, which
   * ProfileTokenUpdatePolicy_Factory also takes alongside an access-token provider.
   */
  private final Provider<FoxKitProfileApiRxWrapper> profileApiProvider;

  public FetchFavoritesPolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public FetchFavoritesPolicy get() {
    // All four providers are resolved on every call, following Java's left-to-right argument
    // order, so each get() returns a new policy. A null provider fails here with a
    // NullPointerException, because the constructor stores providers without checks.
    return newInstance(
        accountInteractorProvider.get(),
        favoritesInteractorProvider.get(),
        accessTokenInteractorProvider.get(),
        profileApiProvider.get());
  }

  public static FetchFavoritesPolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider) {
    return new FetchFavoritesPolicy_Factory(
        accountInteractorProvider,
        favoritesInteractorProvider,
        accessTokenInteractorProvider,
        profileApiProvider);
  }

  /**
   * The parameter order mirrors the FetchFavoritesPolicy constructor. The four types all differ,
   * so a reordering is caught at compile time.
   */
  public static FetchFavoritesPolicy newInstance(
      ProfileAccountInteractor accountInteractor,
      ProfileFavoritesInteractor favoritesInteractor,
      AccessTokenInteractor accessTokenInteractor,
      FoxKitProfileApiRxWrapper profileApi) {
    return new FetchFavoritesPolicy(
        accountInteractor, favoritesInteractor, accessTokenInteractor, profileApi);
  }
}
