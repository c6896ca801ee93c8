/*
 * Supplies MpfFoxClientProperties through the static
 * MainActivityModule.provideMpfFoxClientProperties method. The factory takes no inputs, so one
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
public final class MainActivityModule_ProvideMpfFoxClientPropertiesFactory implements Factory<MpfFoxClientProperties> {
  @Override
  public MpfFoxClientProperties get() {
    return provideMpfFoxClientProperties();
  }

  public static MainActivityModule_ProvideMpfFoxClientPropertiesFactory create() {
    // Returns the holder's single instance instead of creating a new one, since the factory has no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static MpfFoxClientProperties provideMpfFoxClientProperties() {
    // The module result is checked for null, so a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.provideMpfFoxClientProperties());
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideMpfFoxClientPropertiesFactory INSTANCE = new MainActivityModule_ProvideMpfFoxClientPropertiesFactory();
  }
}
