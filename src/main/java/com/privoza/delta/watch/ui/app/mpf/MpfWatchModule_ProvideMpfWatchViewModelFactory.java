/*
 * Obtains the MpfWatchViewModel by handing a ViewModelProvider to
 * MpfWatchModule.provideMpfWatchViewModel. The factory adds nothing beyond resolving the provider
 * and null-checking the result.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideMpfWatchViewModelFactory implements Factory<MpfWatchViewModel> {
  private final MpfWatchModule module;

  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public MpfWatchModule_ProvideMpfWatchViewModelFactory(MpfWatchModule module, Provider<ViewModelProvider> viewModelProviderProvider) {
    this.module = module;
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public MpfWatchViewModel get() {
    // The ViewModelProvider is resolved on each get(). Any reuse of the view model across calls
    // comes from that provider and the module, not from this class.
    return provideMpfWatchViewModel(module, viewModelProviderProvider.get());
  }

  public static MpfWatchModule_ProvideMpfWatchViewModelFactory create(MpfWatchModule module, Provider<ViewModelProvider> viewModelProviderProvider) {
    return new MpfWatchModule_ProvideMpfWatchViewModelFactory(module, viewModelProviderProvider);
  }

  public static MpfWatchViewModel provideMpfWatchViewModel(MpfWatchModule instance, ViewModelProvider viewModelProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfWatchViewModel(viewModelProvider));
  }
}
