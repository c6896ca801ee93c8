/*
 * get() wraps the stored view-model provider in a new EpgListingsFeedViewModel.ViewModelFactory
 * through newInstance, and create is the static way to build this factory.
 */
package com.privoza.delta.epg.listingsfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies EpgListingsFeedViewModel.ViewModelFactory, the object that hands out the feed's view
 * model, not the view model itself.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgListingsFeedViewModel_ViewModelFactory_Factory implements Factory<EpgListingsFeedViewModel.ViewModelFactory> {
  private final Provider<EpgListingsFeedViewModel> viewModelProvider;

  public EpgListingsFeedViewModel_ViewModelFactory_Factory(
      Provider<EpgListingsFeedViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public EpgListingsFeedViewModel.ViewModelFactory get() {
    // The provider is handed over without being called, so building the ViewModelFactory never
    // builds a view model; each get() returns a new ViewModelFactory.
    return newInstance(viewModelProvider);
  }

  public static EpgListingsFeedViewModel_ViewModelFactory_Factory create(
      Provider<EpgListingsFeedViewModel> viewModelProvider) {
    return new EpgListingsFeedViewModel_ViewModelFactory_Factory(viewModelProvider);
  }

  public static EpgListingsFeedViewModel.ViewModelFactory newInstance(
      Provider<EpgListingsFeedViewModel> viewModelProvider) {
    return new EpgListingsFeedViewModel.ViewModelFactory(viewModelProvider);
  }
}
