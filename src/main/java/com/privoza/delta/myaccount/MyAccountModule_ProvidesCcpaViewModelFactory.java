/*
 * Supplies CcpaViewModel instances by taking a Fragment and a CcpaViewModel.ViewModelFactory from
 * their Providers on each get() call and passing both to MyAccountModule.providesCcpaViewModel.
 * The static methods let callers build the factory, or run the module method directly, without
 * going through get().
 */
package com.privoza.delta.myaccount;

import androidx.fragment.app.Fragment;

import com.privoza.delta.myaccount.ccpa.CcpaViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class MyAccountModule_ProvidesCcpaViewModelFactory implements Factory<CcpaViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<CcpaViewModel.ViewModelFactory> factoryProvider;

  public MyAccountModule_ProvidesCcpaViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<CcpaViewModel.ViewModelFactory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CcpaViewModel get() {
    return providesCcpaViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static MyAccountModule_ProvidesCcpaViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<CcpaViewModel.ViewModelFactory> factoryProvider) {
    return new MyAccountModule_ProvidesCcpaViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static CcpaViewModel providesCcpaViewModel(Fragment fragment,
      CcpaViewModel.ViewModelFactory factory) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing view model
    // fails here rather than later inside the fragment.
    return Preconditions.checkNotNullFromProvides(MyAccountModule.providesCcpaViewModel(fragment, factory));
  }
}
