/*
 * Yields an Application by combining two inputs: the ContextModule instance given at construction
 * and a Context fetched from the provider on each get(). Both go to the module's
 * providesApplication, so the Context binding must be resolvable before an Application can be
 * built.
 */
package com.privoza.delta.inject.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ContextModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  /**
   * Read lazily in get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public ContextModule_ProvidesApplicationFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    return providesApplication(module, contextProvider.get());
  }

  public static ContextModule_ProvidesApplicationFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextModule_ProvidesApplicationFactory(module, contextProvider);
  }

  public static Application providesApplication(ContextModule instance, Context context) {
    // A null Application from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication(context));
  }
}
