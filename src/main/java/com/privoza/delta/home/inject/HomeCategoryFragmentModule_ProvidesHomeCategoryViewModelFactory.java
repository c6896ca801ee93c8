/*
 * Gets the fragment's HomeCategoryViewModel by passing the fragment and a
 * HomeCategoryViewModel.Factory to HomeCategoryFragmentModule.providesHomeCategoryViewModel.
 */
package com.privoza.delta.home.inject;

import androidx.fragment.app.Fragment;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fragment's HomeCategoryViewModel, from a ViewModelProvider keyed to the fragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory implements Factory<HomeCategoryViewModel> {
  private final Provider<Fragment> fragmentProvider;

  // Supplies the view model factory handed to the module alongside the fragment.
  private final Provider<HomeCategoryViewModel.Factory> factoryProvider;

  public HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory(Provider<Fragment> fragmentProvider, Provider<HomeCategoryViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeCategoryViewModel get() {
    // Resolves the fragment first and the factory second on every call, before the module is
    // asked.
    return providesHomeCategoryViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory create(Provider<Fragment> fragmentProvider, Provider<HomeCategoryViewModel.Factory> factoryProvider) {
    return new HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory(fragmentProvider, factoryProvider);
  }

  // Throws a NullPointerException when the module returns null, so an injected
  // HomeCategoryViewModel is never null.
  public static HomeCategoryViewModel providesHomeCategoryViewModel(Fragment fragment, HomeCategoryViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.providesHomeCategoryViewModel(fragment, factory));
  }
}
