/*
 * Supplies the File that CommonModule.provideAppCache derives from the Application. Each get()
 * reads the Application provider and calls the module again, and keeps no copy of the result.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;
import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideAppCacheFactory implements Factory<File> {
  private final Provider<Application> appProvider;

  public CommonModule_ProvideAppCacheFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public File get() {
    return provideAppCache(appProvider.get());
  }

  public static CommonModule_ProvideAppCacheFactory create(Provider<Application> appProvider) {
    return new CommonModule_ProvideAppCacheFactory(appProvider);
  }

  public static File provideAppCache(Application app) {
    // A null File from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideAppCache(app));
  }
}
