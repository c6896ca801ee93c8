/*
 * Supplies an android.os.Handler from CommonModule.provideHandler, which takes no inputs, so the
 * factory has no fields and one shared instance serves every caller.
 */
package com.privoza.delta.common.inject;

import android.os.Handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonModule_ProvideHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideHandler();
  }

  public static CommonModule_ProvideHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideHandler() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideHandler());
  }

  /**
   * The holder class defers creating INSTANCE until create() first reads it, and JVM class
   * initialization makes that happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CommonModule_ProvideHandlerFactory INSTANCE = new CommonModule_ProvideHandlerFactory();
  }
}
