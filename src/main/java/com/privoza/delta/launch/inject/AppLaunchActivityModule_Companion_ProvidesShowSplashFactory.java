/*
 * Supplies a Boolean for an activity by passing the AppCompatActivity from its provider to
 * AppLaunchActivityModule.Companion.providesShowSplash on each get().
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvidesShowSplashFactory implements Factory<Boolean> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_Companion_ProvidesShowSplashFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed to satisfy Factory<Boolean>.
    return providesShowSplash(activityProvider.get());
  }

  public static AppLaunchActivityModule_Companion_ProvidesShowSplashFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_Companion_ProvidesShowSplashFactory(activityProvider);
  }

  /**
   * Unlike the other provider helpers, this one has no null check, because the module returns a
   * primitive boolean, which cannot be null.
   */
  public static boolean providesShowSplash(AppCompatActivity activity) {
    return AppLaunchActivityModule.Companion.providesShowSplash(activity);
  }
}
