/*
 * Yields the application Context held by a ContextModule instance. get() calls
 * providesApplicationContext on the module object the factory was built with, rather than a static
 * method.
 */
package com.privoza.delta.inject.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ContextModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvidesApplicationContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static ContextModule_ProvidesApplicationContextFactory create(ContextModule module) {
    return new ContextModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(ContextModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext());
  }
}
