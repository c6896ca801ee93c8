/*
 * Supplies FeatureFlagWriterImpl objects to Dagger from six stored providers. Nothing is resolved
 * when the factory is built; each get() asks every provider for one value and passes the six
 * values to newInstance, which calls the FeatureFlagWriterImpl constructor in the same parameter
 * order. create() wraps the providers in a new factory, and newInstance builds a writer straight
 * from ready values. The flags reader and the common variable provider are the same kinds of
 * dependency the reader factory uses, but each factory holds its own providers.
 */
package com.privoza.delta.featureflag.repository;

import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;
import com.privoza.delta.featureflag.settings.SettingPrefHandler;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler;
import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FeatureFlagWriterImpl_Factory implements Factory<FeatureFlagWriterImpl> {
  /**
   * Each field maps to exactly one constructor parameter of FeatureFlagWriterImpl; keeping
   * providers instead of values defers every lookup until a writer is requested.
   */
  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<FlagsReader> flagsReaderProvider;

  private final Provider<SettingsSaveHandler> settingsSaveHandlerProvider;

  /**
   * Requested separately from the save handler even though the save handler also takes one;
   * whether both end up holding the same instance depends on this provider's binding.
   */
  private final Provider<SettingPrefHandler> settingPrefHandlerProvider;

  private final Provider<FeatureFlagInitializer> featureFlagInitializerProvider;

  private final Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider;

  public FeatureFlagWriterImpl_Factory(Provider<BuildFlavor> buildFlavorProvider,
      Provider<FlagsReader> flagsReaderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<FeatureFlagInitializer> featureFlagInitializerProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider) {
    this.buildFlavorProvider = buildFlavorProvider;
    this.flagsReaderProvider = flagsReaderProvider;
    this.settingsSaveHandlerProvider = settingsSaveHandlerProvider;
    this.settingPrefHandlerProvider = settingPrefHandlerProvider;
    this.featureFlagInitializerProvider = featureFlagInitializerProvider;
    this.commonFeatureVariableProvider = commonFeatureVariableProvider;
  }

  @Override
  public FeatureFlagWriterImpl get() {
    // Six get() calls per writer, made left to right in the constructor's parameter order; if any
    // provider throws, the later ones are skipped and no writer is built.
    return newInstance(buildFlavorProvider.get(), flagsReaderProvider.get(), settingsSaveHandlerProvider.get(), settingPrefHandlerProvider.get(), featureFlagInitializerProvider.get(), commonFeatureVariableProvider.get());
  }

  public static FeatureFlagWriterImpl_Factory create(
      Provider<BuildFlavor> buildFlavorProvider, Provider<FlagsReader> flagsReaderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<FeatureFlagInitializer> featureFlagInitializerProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider) {
    return new FeatureFlagWriterImpl_Factory(buildFlavorProvider, flagsReaderProvider, settingsSaveHandlerProvider, settingPrefHandlerProvider, featureFlagInitializerProvider, commonFeatureVariableProvider);
  }

  /**
   * Lets callers holding ready values build a writer without wrapping each one in a Provider; the
   * FlagsReader arrives under the name reader and is passed through unchanged.
   */
  public static FeatureFlagWriterImpl newInstance(BuildFlavor buildFlavor,
      FlagsReader reader, SettingsSaveHandler settingsSaveHandler,
      SettingPrefHandler settingPrefHandler, FeatureFlagInitializer featureFlagInitializer,
      CommonFeatureVariableProvider commonFeatureVariableProvider) {
    return new FeatureFlagWriterImpl(buildFlavor, reader, settingsSaveHandler, settingPrefHandler, featureFlagInitializer, commonFeatureVariableProvider);
  }
}
