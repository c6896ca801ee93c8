/*
 * Dagger factory that gets the SignUpViewModel for the host activity. Each get resolves the
 * activity and the view model factory, and the module's provideSignUpViewModel asks a
 * ViewModelProvider over that activity for the SignUpViewModel class. The activity's
 * ViewModelStore keeps the instance, so repeated calls for the same activity return the same view
 * model, and the factory builds one only when the store is empty.
 */
package com.privoza.delta.auth.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignUpViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInSignUpModule_Companion_ProvideSignUpViewModelFactory implements Factory<SignUpViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignUpViewModel.Factory> factoryProvider;

  public SignInSignUpModule_Companion_ProvideSignUpViewModelFactory(Provider<AppCompatActivity> activityProvider,
      Provider<SignUpViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignUpViewModel get() {
    // The activity decides which store is searched, and the factory matters only when that store
    // has no SignUpViewModel yet.
    return provideSignUpViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpModule_Companion_ProvideSignUpViewModelFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<SignUpViewModel.Factory> factoryProvider) {
    return new SignInSignUpModule_Companion_ProvideSignUpViewModelFactory(activityProvider, factoryProvider);
  }

  public static SignUpViewModel provideSignUpViewModel(AppCompatActivity activity, SignUpViewModel.Factory factory) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(SignInSignUpModule.Companion.provideSignUpViewModel(activity, factory));
  }
}
