/*
 * Supplies the SharedPreferences that CommonModule derives from the Application. Injection sites
 * that ask for session data persistence receive it through this factory. get() passes the
 * provider's current Application to the static method, which forwards to the module.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory implements Factory<SharedPreferences> {
  /**
   * Read on every get(), never at construction, so the Application is only needed once the
   * preferences are first requested.
   */
  private final Provider<Application> appProvider;

  public CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideAppSessionDataPersistence$com_privoza_delta_common(appProvider.get());
  }

  public static CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory create(Provider<Application> appProvider) {
    return new CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory(appProvider);
  }

  public static SharedPreferences provideAppSessionDataPersistence$com_privoza_delta_common(Application app) {
    // Rejects a null SharedPreferences from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideAppSessionDataPersistence$com_privoza_delta_common(app));
  }
}
