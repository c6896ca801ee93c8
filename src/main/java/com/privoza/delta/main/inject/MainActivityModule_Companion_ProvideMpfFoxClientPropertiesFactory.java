/*
 * Supplies MpfFoxClientProperties from MainActivityModule.Companion with no dependencies, so one
 * shared factory instance serves all callers.
 */
package com.privoza.delta.main.inject;

import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory implements Factory<MpfFoxClientProperties> {
  @Override
  public MpfFoxClientProperties get() {
    return provideMpfFoxClientProperties();
  }

  public static MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory create() {
    // Every call returns the same holder instance, and because the factory has no fields, one copy
    // serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static MpfFoxClientProperties provideMpfFoxClientProperties() {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideMpfFoxClientProperties());
  }

  // The nested holder class is initialised on first use of create(), which builds INSTANCE lazily
  // and only once under the JVM's class-initialisation locking.
  private static final class InstanceHolder {
    private static final MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory INSTANCE = new MainActivityModule_Companion_ProvideMpfFoxClientPropertiesFactory();
  }
}
