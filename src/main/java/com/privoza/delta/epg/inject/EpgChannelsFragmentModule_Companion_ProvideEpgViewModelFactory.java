/*
 * Supplies the EpgViewModel for a fragment by delegating to provideEpgViewModel on the Companion
 * of EpgChannelsFragmentModule and rejecting a null result.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory implements Factory<EpgViewModel> {
  private final Provider<Fragment> fragmentProvider;

  public EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EpgViewModel get() {
    // The fragment is fetched anew on each get and nothing is cached, so repeated calls call the
    // module method again.
    return provideEpgViewModel(fragmentProvider.get());
  }

  public static EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory create(
      Provider<Fragment> fragmentProvider) {
    return new EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory(fragmentProvider);
  }

  public static EpgViewModel provideEpgViewModel(Fragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.provideEpgViewModel(fragment));
  }
}
