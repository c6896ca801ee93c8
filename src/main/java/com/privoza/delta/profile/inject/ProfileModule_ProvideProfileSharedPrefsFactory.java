/*
 * Supplies the SharedPreferences that the profile code uses, opened by ProfileModule from the
 * Application. Each get() resolves the Application and asks the module again.
 */
package com.privoza.delta.profile.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideProfileSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> contextProvider;

  public ProfileModule_ProvideProfileSharedPrefsFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideProfileSharedPrefs(contextProvider.get());
  }

  public static ProfileModule_ProvideProfileSharedPrefsFactory create(Provider<Application> contextProvider) {
    return new ProfileModule_ProvideProfileSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideProfileSharedPrefs(Application context) {
    // If the module returns null, this throws a NullPointerException instead of handing null to
    // the class that asked for the preferences.
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideProfileSharedPrefs(context));
  }
}
