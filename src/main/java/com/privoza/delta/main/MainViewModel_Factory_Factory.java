/*
 * Lets Dagger supply MainViewModel.Factory: the graph hands this class three providers once, and
 * each request turns their current values into a new factory, which MainActivityModule then passes
 * to ViewModelProvider to get the activity's MainViewModel.
 */
package com.privoza.delta.main;

import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() fetches the three dependencies and builds a new MainViewModel.Factory from them.
 */
@DaggerGenerated
public final class MainViewModel_Factory_Factory implements Factory<MainViewModel.Factory> {
  /**
   * Providers are held rather than their values, so each get() asks them again; whether that
   * yields the same object depends on how their own bindings are scoped.
   */
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<ScreenLoadTracker> screenLoadTrackerProvider;

  public MainViewModel_Factory_Factory(Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ScreenLoadTracker> screenLoadTrackerProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.screenLoadTrackerProvider = screenLoadTrackerProvider;
  }

  @Override
  public MainViewModel.Factory get() {
    // The arguments follow the order of newInstance and the Factory constructor: repository,
    // launch interactor, screen-load tracker.
    return newInstance(favoritesRepositoryProvider.get(), appLaunchInteractorProvider.get(), screenLoadTrackerProvider.get());
  }

  public static MainViewModel_Factory_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<ScreenLoadTracker> screenLoadTrackerProvider) {
    return new MainViewModel_Factory_Factory(favoritesRepositoryProvider, appLaunchInteractorProvider, screenLoadTrackerProvider);
  }

  /**
   * Builds the factory straight from values, for a caller that already holds them and needs no
   * providers.
   */
  public static MainViewModel.Factory newInstance(FavoritesRepository favoritesRepository,
      AppLaunchInteractor appLaunchInteractor, ScreenLoadTracker screenLoadTracker) {
    return new MainViewModel.Factory(favoritesRepository, appLaunchInteractor, screenLoadTracker);
  }
}
