/*
 * Supplies FavoritesPersistencePolicy objects to Dagger. get() pulls an account interactor, a
 * favorites interactor and a persistence delegate from the stored providers and passes them
 * through newInstance to the constructor. create wraps three providers in a factory, and
 * newInstance builds a policy directly from instances.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoritesPersistencePolicy_Factory implements Factory<FavoritesPersistencePolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileFavoritesInteractor> favoritesInteractorProvider;

  /**
   * This provider yields the shared ProfilePersistenceDelegate type, which the account and
   * reminders persistence policies also receive.
   */
  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public FavoritesPersistencePolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public FavoritesPersistencePolicy get() {
    // The three providers are resolved on each call, left to right, so every get() builds a fresh
    // policy.
    return newInstance(
        accountInteractorProvider.get(), favoritesInteractorProvider.get(), delegateProvider.get());
  }

  public static FavoritesPersistencePolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new FavoritesPersistencePolicy_Factory(
        accountInteractorProvider, favoritesInteractorProvider, delegateProvider);
  }

  /**
   * The argument order here must follow the FavoritesPersistencePolicy constructor: account, then
   * favorites, then delegate.
   */
  public static FavoritesPersistencePolicy newInstance(
      ProfileAccountInteractor accountInteractor,
      ProfileFavoritesInteractor favoritesInteractor,
      ProfilePersistenceDelegate delegate) {
    return new FavoritesPersistencePolicy(accountInteractor, favoritesInteractor, delegate);
  }
}
