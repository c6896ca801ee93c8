/*
 * Obtains MainViewModel for an activity by handing the AppCompatActivity and a
 * MainViewModel.Factory to MainActivityModule.Companion.providesMainViewModel. get() resolves the
 * activity first and the view-model factory second. It then delegates to the static method, which
 * adds a null check on the result.
 */
package com.privoza.delta.main.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.main.MainViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  // The view model's own Factory type, separate from this injection factory, which is passed to
  // the Companion method along with the activity.
  private final Provider<MainViewModel.Factory> factoryProvider;

  public MainActivityModule_Companion_ProvidesMainViewModelFactory(
      Provider<AppCompatActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainViewModel get() {
    return providesMainViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static MainActivityModule_Companion_ProvidesMainViewModelFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    return new MainActivityModule_Companion_ProvidesMainViewModelFactory(activityProvider, factoryProvider);
  }

  public static MainViewModel providesMainViewModel(AppCompatActivity activity,
      MainViewModel.Factory factory) {
    // A null view model from the Companion method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.providesMainViewModel(activity, factory));
  }
}
