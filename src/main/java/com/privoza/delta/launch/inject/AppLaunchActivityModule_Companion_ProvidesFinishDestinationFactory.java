/*
 * Derives an AppLaunchFinishDestination from the current AppCompatActivity. get() asks the
 * activity provider for the activity and passes it to
 * AppLaunchActivityModule.Companion.providesFinishDestination. The factory stores only the
 * provider, so the activity is looked up anew on each get().
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.launch.AppLaunchFinishDestination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory implements Factory<AppLaunchFinishDestination> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppLaunchFinishDestination get() {
    return providesFinishDestination(activityProvider.get());
  }

  public static AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_Companion_ProvidesFinishDestinationFactory(activityProvider);
  }

  public static AppLaunchFinishDestination providesFinishDestination(AppCompatActivity activity) {
    // A null from the module is rejected with a NullPointerException before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.Companion.providesFinishDestination(activity));
  }
}
