/*
 * Obtains MainViewModel through the static MainActivityModule.providesMainViewModel method from an
 * AppCompatActivity and a MainViewModel.Factory. Both stay as providers until get(), which
 * resolves the activity and then the factory. It passes them to the static method for the module
 * call and the null check.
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
public final class MainActivityModule_ProvidesMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<AppCompatActivity> activityProvider;

  // The view model's own Factory type, separate from this injection factory, which is handed to
  // the module method with the activity.
  private final Provider<MainViewModel.Factory> factoryProvider;

  public MainActivityModule_ProvidesMainViewModelFactory(
      Provider<AppCompatActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainViewModel get() {
    return providesMainViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static MainActivityModule_ProvidesMainViewModelFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<MainViewModel.Factory> factoryProvider) {
    return new MainActivityModule_ProvidesMainViewModelFactory(activityProvider, factoryProvider);
  }

  public static MainViewModel providesMainViewModel(AppCompatActivity activity,
      MainViewModel.Factory factory) {
    // A NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.providesMainViewModel(activity, factory));
  }
}
