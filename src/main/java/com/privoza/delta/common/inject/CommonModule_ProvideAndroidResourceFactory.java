/*
 * Supplies the application's Resources to the dependency graph. get() takes the current
 * Application from its provider and passes it to CommonModule.provideAndroidResource. Nothing is
 * cached here, so each get() repeats that call.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideAndroidResourceFactory implements Factory<Resources> {
  private final Provider<Application> appProvider;

  public CommonModule_ProvideAndroidResourceFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Resources get() {
    return provideAndroidResource(appProvider.get());
  }

  public static CommonModule_ProvideAndroidResourceFactory create(Provider<Application> appProvider) {
    return new CommonModule_ProvideAndroidResourceFactory(appProvider);
  }

  public static Resources provideAndroidResource(Application app) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injected Resources are never null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideAndroidResource(app));
  }
}
