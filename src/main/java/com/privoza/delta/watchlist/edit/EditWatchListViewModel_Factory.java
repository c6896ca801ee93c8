/*
 * Creates EditWatchListViewModel instances from three providers: the profile repository, the
 * favorite item adapter and the scheduler source. get() asks each provider for a value and passes
 * the values, in that order, to newInstance, which calls the constructor. create only wraps the
 * providers and fetches nothing until get() is called.
 */
package com.privoza.delta.watchlist.edit;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditWatchListViewModel_Factory implements Factory<EditWatchListViewModel> {
  /**
   * Held as providers rather than values, so each get() receives whatever the graph supplies at
   * that moment instead of an object captured at construction.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FavoriteItemAdapter> favoriteItemAdapterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public EditWatchListViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteItemAdapter> favoriteItemAdapterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteItemAdapterProvider = favoriteItemAdapterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EditWatchListViewModel get() {
    // A new view model on every get(); the screen keeps one through its ViewModelProvider.
    return newInstance(profileRepositoryProvider.get(), favoriteItemAdapterProvider.get(), schedulerProvider.get());
  }

  public static EditWatchListViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteItemAdapter> favoriteItemAdapterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new EditWatchListViewModel_Factory(profileRepositoryProvider, favoriteItemAdapterProvider, schedulerProvider);
  }

  /**
   * Static, so a caller that already holds the three values can build the view model without a
   * factory; the argument order must match the constructor's.
   */
  public static EditWatchListViewModel newInstance(ProfileRepository profileRepository,
      FavoriteItemAdapter favoriteItemAdapter, SchedulerProvider schedulerProvider) {
    return new EditWatchListViewModel(profileRepository, favoriteItemAdapter, schedulerProvider);
  }
}
