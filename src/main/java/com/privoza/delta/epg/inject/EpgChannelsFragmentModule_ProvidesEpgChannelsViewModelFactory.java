/*
 * Supplies the channels guide's EpgChannelsViewModel for injection. Each get() resolves the
 * fragment and then the view model factory, and passes both to the static
 * providesEpgChannelsViewModel. That method hands them to the module's companion and rejects a
 * null result.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;
import com.privoza.delta.epg.channels.EpgChannelsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets the channels guide's view model from the fragment's store through the module on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory implements Factory<EpgChannelsViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<EpgChannelsViewModel.Factory> factoryProvider;

  public EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory(Provider<Fragment> fragmentProvider, Provider<EpgChannelsViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EpgChannelsViewModel get() {
    // Both providers are called on every get(), and this factory caches nothing of its own.
    return providesEpgChannelsViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory create(Provider<Fragment> fragmentProvider, Provider<EpgChannelsViewModel.Factory> factoryProvider) {
    return new EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static EpgChannelsViewModel providesEpgChannelsViewModel(Fragment fragment, EpgChannelsViewModel.Factory factory) {
    // A null from the module ends in a NullPointerException here, so it never reaches the injected
    // field.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.providesEpgChannelsViewModel(fragment, factory));
  }
}
