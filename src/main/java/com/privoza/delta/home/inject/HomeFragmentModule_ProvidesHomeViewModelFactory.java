/*
 * Dagger factory for HomeViewModel. get() takes the current fragment and the HomeViewModel.Factory
 * from their providers and passes both to HomeFragmentModule.providesHomeViewModel, whose result
 * must not be null.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Looks the home view model up in the fragment's view model store on every get(); the store keeps
 * one per fragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentModule_ProvidesHomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<HomeViewModel.Factory> factoryProvider;

  public HomeFragmentModule_ProvidesHomeViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<HomeViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are asked on every call. The static providesHomeViewModel below does the
    // rest, so it can also be called directly with a fragment and factory of the caller's
    // choosing.
    return providesHomeViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeFragmentModule_ProvidesHomeViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<HomeViewModel.Factory> factoryProvider) {
    return new HomeFragmentModule_ProvidesHomeViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static HomeViewModel providesHomeViewModel(Fragment fragment,
      HomeViewModel.Factory factory) {
    // Throws a NullPointerException if the module returns null for the view model.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.providesHomeViewModel(fragment, factory));
  }
}
