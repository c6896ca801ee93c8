/*
 * Supplies an AppLaunchViewModel for an activity by handing AppLaunchActivityModule.Companion both
 * the current AppCompatActivity and the view-model provider itself. The activity is resolved on
 * each get(), but the view-model provider is passed unresolved, so the module decides whether and
 * when to call it. The result is checked for null before it is returned.
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.launch.ui.AppLaunchViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory implements Factory<AppLaunchViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<AppLaunchViewModel> viewModelProvider;

  public AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AppLaunchViewModel get() {
    // viewModelProvider goes in without get(), which leaves any call to it to the module method.
    return provideAppLaunchViewModel(activityProvider.get(), viewModelProvider);
  }

  public static AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<AppLaunchViewModel> viewModelProvider) {
    return new AppLaunchActivityModule_Companion_ProvideAppLaunchViewModelFactory(activityProvider, viewModelProvider);
  }

  public static AppLaunchViewModel provideAppLaunchViewModel(AppCompatActivity activity,
      Provider<AppLaunchViewModel> viewModelProvider) {
    // A null view model from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.Companion.provideAppLaunchViewModel(activity, viewModelProvider));
  }
}
