/*
 * A Dagger Factory for the sheet's EpgUpcomingProgramViewModel. get() resolves the Fragment and
 * the view model factory from their providers and hands both to the module's companion method.
 * There, a ViewModelProvider lookup decides whether an existing instance is reused or the factory
 * builds one. The static methods let a component build this factory, or get the view model
 * directly, without calling get().
 */
package com.privoza.delta.epg.inject.upcoming;

import androidx.fragment.app.Fragment;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets the sheet's view model from the fragment's store through the module on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory implements Factory<EpgUpcomingProgramViewModel> {
  // Bound by the module to the bottom sheet fragment; resolved at each get().
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

  public EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory(Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgUpcomingProgramViewModel get() {
    // Both providers are resolved in parameter order on every call; this class holds no view model
    // itself.
    return provideEpgUpcomingProgramViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory create(Provider<Fragment> fragmentProvider, Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider) {
    return new EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EpgUpcomingProgramViewModel provideEpgUpcomingProgramViewModel(Fragment fragment, EpgUpcomingProgramViewModel.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method yields null, so
    // users of this Factory never receive null.
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramBottomSheetFragmentModule.Companion.provideEpgUpcomingProgramViewModel(fragment, factory));
  }
}
