/*
 * Dagger's factory for HomeScreenCategoriesCache holds providers of the home screen repository and
 * the scheduler provider. get reads both and constructs a new cache; create only wraps the
 * providers, and newInstance takes ready values, in the constructor's order.
 */
package com.privoza.delta.home;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenCategoriesCache_Factory implements Factory<HomeScreenCategoriesCache> {
  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  // The provider is read at each get, so each cache receives whatever SchedulerProvider it hands
  // back at that moment.
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public HomeScreenCategoriesCache_Factory(Provider<HomeScreenRepository> homeScreenRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public HomeScreenCategoriesCache get() {
    // No instance is kept: each call builds a separate cache.
    return newInstance(homeScreenRepositoryProvider.get(), schedulerProviderProvider.get());
  }

  public static HomeScreenCategoriesCache_Factory create(Provider<HomeScreenRepository> homeScreenRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new HomeScreenCategoriesCache_Factory(homeScreenRepositoryProvider, schedulerProviderProvider);
  }

  public static HomeScreenCategoriesCache newInstance(HomeScreenRepository homeScreenRepository, SchedulerProvider schedulerProvider) {
    return new HomeScreenCategoriesCache(homeScreenRepository, schedulerProvider);
  }
}
