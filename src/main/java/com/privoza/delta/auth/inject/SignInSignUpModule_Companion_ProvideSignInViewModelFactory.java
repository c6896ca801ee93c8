/*
 * Dagger factory that gets the SignInViewModel for the host activity. Each get resolves the
 * activity and the view model factory, then the module's provideSignInViewModel asks a
 * ViewModelProvider over that activity for the SignInViewModel class. The activity's
 * ViewModelStore keeps the instance, so repeated calls for the same activity return the same view
 * model, and the factory is used only when the store has none yet.
 */
package com.privoza.delta.auth.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.auth.SignInViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInSignUpModule_Companion_ProvideSignInViewModelFactory implements Factory<SignInViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SignInViewModel.Factory> factoryProvider;

  public SignInSignUpModule_Companion_ProvideSignInViewModelFactory(Provider<AppCompatActivity> activityProvider,
      Provider<SignInViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // Both values are needed on every call, because the store belongs to the activity while the
    // factory is used only when the store has no instance.
    return provideSignInViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SignInSignUpModule_Companion_ProvideSignInViewModelFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<SignInViewModel.Factory> factoryProvider) {
    return new SignInSignUpModule_Companion_ProvideSignInViewModelFactory(activityProvider, factoryProvider);
  }

  public static SignInViewModel provideSignInViewModel(AppCompatActivity activity, SignInViewModel.Factory factory) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(SignInSignUpModule.Companion.provideSignInViewModel(activity, factory));
  }
}
