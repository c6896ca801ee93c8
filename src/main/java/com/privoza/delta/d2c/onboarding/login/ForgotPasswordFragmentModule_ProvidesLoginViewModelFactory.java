/*
 * Supplies the LoginViewModel bound in ForgotPasswordFragmentModule by passing the bound Fragment
 * and a LoginViewModel.Factory to providesLoginViewModel, which goes through ViewModelProvider.
 * The provider keeps one LoginViewModel per fragment. So repeated get() calls for the same
 * fragment, including after a configuration change, return the stored instance, and the factory
 * builds it only the first time.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<LoginViewModel.Factory> factoryProvider;

  public ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory(
      Provider<Fragment> fragmentProvider, Provider<LoginViewModel.Factory> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return providesLoginViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory create(
      Provider<Fragment> fragmentProvider, Provider<LoginViewModel.Factory> factoryProvider) {
    return new ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static LoginViewModel providesLoginViewModel(Fragment fragment,
      LoginViewModel.Factory factory) {
    // A null from the module method throws here instead of flowing into the graph.
    return Preconditions.checkNotNullFromProvides(ForgotPasswordFragmentModule.providesLoginViewModel(fragment, factory));
  }
}
