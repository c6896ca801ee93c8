/*
 * Dagger factory that turns a Fragment and a ViewModelProvider.Factory into the watch screen's
 * ViewModelProvider by passing both to MpfWatchModule.provideViewModelProvider and rejecting a
 * null result.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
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
public final class MpfWatchModule_ProvideViewModelProviderFactory implements Factory<ViewModelProvider> {
  private final MpfWatchModule module;

  private final Provider<Fragment> fragmentProvider;

  // Any ViewModelProvider.Factory binding fits here; MpfWatchModule also provides one through
  // provideViewModelFactory.
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public MpfWatchModule_ProvideViewModelProviderFactory(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider get() {
    // Both providers are resolved on every call, the fragment before the factory, which matches
    // the module method's parameter order.
    return provideViewModelProvider(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static MpfWatchModule_ProvideViewModelProviderFactory create(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new MpfWatchModule_ProvideViewModelProviderFactory(module, fragmentProvider, factoryProvider);
  }

  public static ViewModelProvider provideViewModelProvider(MpfWatchModule instance, Fragment fragment, ViewModelProvider.Factory factory) {
    // A null from the module method raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelProvider(fragment, factory));
  }
}
