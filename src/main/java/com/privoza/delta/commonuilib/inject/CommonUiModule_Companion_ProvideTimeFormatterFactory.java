/*
 * Supplies TimeFormatter instances to Dagger by calling
 * CommonUiModule.Companion.provideTimeFormatter and throwing if that returns null. The factory
 * holds no state, so get() and the static provideTimeFormatter() give the same result.
 */
package com.privoza.delta.commonuilib.inject;

import com.privoza.delta.commonuilib.formatter.TimeFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonUiModule_Companion_ProvideTimeFormatterFactory implements Factory<TimeFormatter> {
  @Override
  public TimeFormatter get() {
    return provideTimeFormatter();
  }

  public static CommonUiModule_Companion_ProvideTimeFormatterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeFormatter provideTimeFormatter() {
    return Preconditions.checkNotNullFromProvides(CommonUiModule.Companion.provideTimeFormatter());
  }

  /**
   * The holder class is loaded on the first create() call, so one shared factory is built lazily
   * and reused afterwards.
   */
  private static final class InstanceHolder {
    private static final CommonUiModule_Companion_ProvideTimeFormatterFactory INSTANCE = new CommonUiModule_Companion_ProvideTimeFormatterFactory();
  }
}
