/*
 * Supplies an AppLaunchViewModel by passing two things to the static
 * AppLaunchActivityModule.provideAppLaunchViewModel: the activity from its provider, and the
 * view-model provider, still unresolved. The module method, not this factory, decides whether to
 * call that provider, and its result must not be null.
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.launch.ui.AppLaunchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_ProvideAppLaunchViewModelFactory implements Factory<AppLaunchViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<AppLaunchViewModel> viewModelProvider;

  public AppLaunchActivityModule_ProvideAppLaunchViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AppLaunchViewModel get() {
    // Only the activity is resolved here; viewModelProvider goes through as is.
    return provideAppLaunchViewModel(activityProvider.get(), viewModelProvider);
  }

  public static AppLaunchActivityModule_ProvideAppLaunchViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    return new AppLaunchActivityModule_ProvideAppLaunchViewModelFactory(activityProvider, viewModelProvider);
  }

  public static AppLaunchViewModel provideAppLaunchViewModel(AppCompatActivity activity,
      Provider<AppLaunchViewModel> viewModelProvider) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.provideAppLaunchViewModel(activity, viewModelProvider));
  }
}
