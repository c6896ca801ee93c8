/*
 * Provides an AppLaunchFinishDestination for the current AppCompatActivity by passing the activity
 * from its provider to the static AppLaunchActivityModule.providesFinishDestination. The provider
 * is read on every get(), so the destination follows whichever activity the provider returns at
 * that moment.
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.launch.AppLaunchFinishDestination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_ProvidesFinishDestinationFactory implements Factory<AppLaunchFinishDestination> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_ProvidesFinishDestinationFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppLaunchFinishDestination get() {
    return providesFinishDestination(activityProvider.get());
  }

  public static AppLaunchActivityModule_ProvidesFinishDestinationFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_ProvidesFinishDestinationFactory(activityProvider);
  }

  public static AppLaunchFinishDestination providesFinishDestination(AppCompatActivity activity) {
    // A null destination from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.providesFinishDestination(activity));
  }
}
