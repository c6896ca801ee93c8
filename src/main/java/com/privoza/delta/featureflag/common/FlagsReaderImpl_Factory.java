/*
 * Creates FlagsReaderImpl objects from four injected providers: two FeatureMapReader sources, a
 * FlagOverrider and a SettingsSaveHandler. The providers are stored at construction and only
 * queried inside get(), which passes their values to newInstance and so to the FlagsReaderImpl
 * constructor. Both map readers share the FeatureMapReader type, so the compiler cannot catch them
 * being swapped. Argument position alone decides which one the reader receives as its config
 * source and which as its overridden-saved source.
 */
package com.privoza.delta.featureflag.common;

import com.privoza.delta.featureflag.base.FeatureMapReader;
import com.privoza.delta.featureflag.repository.write.FlagOverrider;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FlagsReaderImpl_Factory implements Factory<FlagsReaderImpl> {
  private final Provider<FeatureMapReader> configFeatureMapReaderProvider;

  private final Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider;

  private final Provider<FlagOverrider> flagOverriderProvider;

  private final Provider<SettingsSaveHandler> settingsSaveHandlerProvider;

  public FlagsReaderImpl_Factory(Provider<FeatureMapReader> configFeatureMapReaderProvider,
      Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider,
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider) {
    this.configFeatureMapReaderProvider = configFeatureMapReaderProvider;
    this.overriddenSavedFlagsReaderProvider = overriddenSavedFlagsReaderProvider;
    this.flagOverriderProvider = flagOverriderProvider;
    this.settingsSaveHandlerProvider = settingsSaveHandlerProvider;
  }

  @Override
  public FlagsReaderImpl get() {
    // Keep the config reader first and the overridden-saved reader second here and in create and
    // newInstance. Each call builds a fresh FlagsReaderImpl.
    return newInstance(configFeatureMapReaderProvider.get(), overriddenSavedFlagsReaderProvider.get(), flagOverriderProvider.get(), settingsSaveHandlerProvider.get());
  }

  public static FlagsReaderImpl_Factory create(
      Provider<FeatureMapReader> configFeatureMapReaderProvider,
      Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider,
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider) {
    return new FlagsReaderImpl_Factory(configFeatureMapReaderProvider, overriddenSavedFlagsReaderProvider, flagOverriderProvider, settingsSaveHandlerProvider);
  }

  public static FlagsReaderImpl newInstance(FeatureMapReader configFeatureMapReader,
      FeatureMapReader overriddenSavedFlagsReader, FlagOverrider flagOverrider,
      SettingsSaveHandler settingsSaveHandler) {
    return new FlagsReaderImpl(configFeatureMapReader, overriddenSavedFlagsReader, flagOverrider, settingsSaveHandler);
  }
}
