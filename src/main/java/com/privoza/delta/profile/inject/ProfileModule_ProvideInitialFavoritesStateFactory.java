/*
 * Supplies the list of favourites a profile starts with. Each get() resolves the persistence
 * delegate, then the account, and hands both to ProfileModule's provideInitialFavoritesState
 * through the static method of the same name. Callers can also use that static method directly,
 * without providers. The providers are kept as given and no list is stored between calls, so each
 * get() asks the module again.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideInitialFavoritesStateFactory implements Factory<List<FavoriteItemDto>> {
  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  private final Provider<ProfileAccount> accountProvider;

  public ProfileModule_ProvideInitialFavoritesStateFactory(Provider<ProfilePersistenceDelegate> delegateProvider, Provider<ProfileAccount> accountProvider) {
    this.delegateProvider = delegateProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public List<FavoriteItemDto> get() {
    return provideInitialFavoritesState(delegateProvider.get(), accountProvider.get());
  }

  public static ProfileModule_ProvideInitialFavoritesStateFactory create(Provider<ProfilePersistenceDelegate> delegateProvider, Provider<ProfileAccount> accountProvider) {
    return new ProfileModule_ProvideInitialFavoritesStateFactory(delegateProvider, accountProvider);
  }

  public static List<FavoriteItemDto> provideInitialFavoritesState(ProfilePersistenceDelegate delegate, ProfileAccount account) {
    // A null list from the module stops here as a NullPointerException, but an empty list passes.
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideInitialFavoritesState(delegate, account));
  }
}
