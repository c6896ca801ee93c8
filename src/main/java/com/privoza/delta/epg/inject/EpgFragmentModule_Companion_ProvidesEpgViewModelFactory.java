package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Looks the guide's view model up in the fragment's view model store on every get(); the store
 * keeps one per fragment, so every get() for one fragment answers the same view model.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragmentModule_Companion_ProvidesEpgViewModelFactory implements Factory<EpgViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgViewModel.Factory> factoryProvider;

  public EpgFragmentModule_Companion_ProvidesEpgViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<EpgViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgViewModel get() {
    return providesEpgViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgFragmentModule_Companion_ProvidesEpgViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<EpgViewModel.Factory> factoryProvider) {
    return new EpgFragmentModule_Companion_ProvidesEpgViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EpgViewModel providesEpgViewModel(Fragment fragment, EpgViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.providesEpgViewModel(fragment, factory));
  }
}
