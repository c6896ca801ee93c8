/*
 * Creates ProfileFavoritesInteractor objects from a starting list of FavoriteItemDto entries, a
 * ProfileService, the account interactor and the profile API wrapper. Each get() reads the four
 * providers in field order and hands the values to newInstance, which calls the constructor.
 * newInstance can also be called directly with prepared values.
 */
package com.privoza.delta.profile;

import com.privoza.delta.profile.inject.FavoriteItemDto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileFavoritesInteractor_Factory implements Factory<ProfileFavoritesInteractor> {
  /**
   * Provides the favorites the interactor starts with; this factory passes the list reference
   * straight to the constructor without copying it.
   */
  private final Provider<List<FavoriteItemDto>> initialFavoritesStateProvider;

  /**
   * Typed as ProfileService rather than a concrete class, so the graph's binding for that type
   * decides which implementation the interactor receives.
   */
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<FoxKitProfileApiRxWrapper> profileApiProvider;

  public ProfileFavoritesInteractor_Factory(
      Provider<List<FavoriteItemDto>> initialFavoritesStateProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider) {
    this.initialFavoritesStateProvider = initialFavoritesStateProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.accountInteractorProvider = accountInteractorProvider;
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public ProfileFavoritesInteractor get() {
    return newInstance(initialFavoritesStateProvider.get(), profileServiceProvider.get(), accountInteractorProvider.get(), profileApiProvider.get());
  }

  public static ProfileFavoritesInteractor_Factory create(
      Provider<List<FavoriteItemDto>> initialFavoritesStateProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<FoxKitProfileApiRxWrapper> profileApiProvider) {
    return new ProfileFavoritesInteractor_Factory(initialFavoritesStateProvider, profileServiceProvider, accountInteractorProvider, profileApiProvider);
  }

  public static ProfileFavoritesInteractor newInstance(List<FavoriteItemDto> initialFavoritesState,
      ProfileService profileService, ProfileAccountInteractor accountInteractor,
      FoxKitProfileApiRxWrapper profileApi) {
    return new ProfileFavoritesInteractor(initialFavoritesState, profileService, accountInteractor, profileApi);
  }
}
