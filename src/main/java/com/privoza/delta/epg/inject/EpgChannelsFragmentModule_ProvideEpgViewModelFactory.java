/*
 * Lets the graph obtain the guide screen's EpgViewModel through the module's provider method.
 * get() takes the fragment from its provider and passes it to the static provideEpgViewModel,
 * which calls the module's companion.
 */
package com.privoza.delta.epg.inject;

import com.privoza.delta.epg.channels.EpgChannelsFragment;
import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module for the guide screen's EpgViewModel on each get(), with no caching here.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsFragmentModule_ProvideEpgViewModelFactory implements Factory<EpgViewModel> {
  private final Provider<EpgChannelsFragment> fragmentProvider;

  public EpgChannelsFragmentModule_ProvideEpgViewModelFactory(Provider<EpgChannelsFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EpgViewModel get() {
    // The fragment is fetched from its provider on every call.
    return provideEpgViewModel(fragmentProvider.get());
  }

  public static EpgChannelsFragmentModule_ProvideEpgViewModelFactory create(Provider<EpgChannelsFragment> fragmentProvider) {
    return new EpgChannelsFragmentModule_ProvideEpgViewModelFactory(fragmentProvider);
  }

  public static EpgViewModel provideEpgViewModel(EpgChannelsFragment fragment) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null view model.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.provideEpgViewModel(fragment));
  }
}
