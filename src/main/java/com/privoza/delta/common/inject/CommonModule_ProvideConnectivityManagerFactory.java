/*
 * Supplies the ConnectivityManager that CommonModule obtains from the Application. get() pulls the
 * Application from its provider at call time and passes it through the static method. Nothing is
 * stored, so each get() repeats the lookup.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> appProvider;

  public CommonModule_ProvideConnectivityManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(appProvider.get());
  }

  public static CommonModule_ProvideConnectivityManagerFactory create(Provider<Application> appProvider) {
    return new CommonModule_ProvideConnectivityManagerFactory(appProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Application app) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // rather than later at the first network check.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideConnectivityManager(app));
  }
}
