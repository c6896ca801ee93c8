/*
 * Supplies a Boolean by passing the AppCompatActivity from its provider to the static
 * AppLaunchActivityModule.providesShowSplash on each get().
 */
package com.privoza.delta.launch.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_ProvidesShowSplashFactory implements Factory<Boolean> {
  private final Provider<AppCompatActivity> activityProvider;

  public AppLaunchActivityModule_ProvidesShowSplashFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean is autoboxed to fit Factory<Boolean>.
    return providesShowSplash(activityProvider.get());
  }

  public static AppLaunchActivityModule_ProvidesShowSplashFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new AppLaunchActivityModule_ProvidesShowSplashFactory(activityProvider);
  }

  /**
   * No null check is needed, because the module returns a primitive boolean.
   */
  public static boolean providesShowSplash(AppCompatActivity activity) {
    return AppLaunchActivityModule.providesShowSplash(activity);
  }
}
