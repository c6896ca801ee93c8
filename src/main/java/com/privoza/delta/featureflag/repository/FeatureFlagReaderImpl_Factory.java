/*
 * Supplies FeatureFlagReaderImpl objects to Dagger. The constructor only stores three providers;
 * each get() then asks every provider for a value and hands the values, in constructor order, to
 * newInstance, which calls the FeatureFlagReaderImpl constructor. create() builds a factory around
 * the providers, while newInstance lets callers that already hold the three values build a reader
 * with no providers.
 */
package com.privoza.delta.featureflag.repository;

import com.privoza.delta.featureflag.githubConfig.ConfigFeatureKeyDetailsProvider;
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FeatureFlagReaderImpl_Factory implements Factory<FeatureFlagReaderImpl> {
  /**
   * Queried anew on every get(), so whether readers share one FlagsReader depends on how this
   * provider is bound, not on the factory.
   */
  private final Provider<FlagsReader> flagsReaderProvider;

  private final Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider;

  private final Provider<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider;

  public FeatureFlagReaderImpl_Factory(Provider<FlagsReader> flagsReaderProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider,
      Provider<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider) {
    this.flagsReaderProvider = flagsReaderProvider;
    this.commonFeatureVariableProvider = commonFeatureVariableProvider;
    this.configFeatureKeyDetailsProvider = configFeatureKeyDetailsProvider;
  }

  @Override
  public FeatureFlagReaderImpl get() {
    // Java evaluates these get() calls left to right, so if one provider throws, the later ones
    // are not asked and no reader is returned.
    return newInstance(flagsReaderProvider.get(), commonFeatureVariableProvider.get(), configFeatureKeyDetailsProvider.get());
  }

  public static FeatureFlagReaderImpl_Factory create(Provider<FlagsReader> flagsReaderProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider,
      Provider<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider) {
    return new FeatureFlagReaderImpl_Factory(flagsReaderProvider, commonFeatureVariableProvider, configFeatureKeyDetailsProvider);
  }

  /**
   * Static and provider-free, so it is the single place that calls the reader's constructor; get()
   * routes through it as well.
   */
  public static FeatureFlagReaderImpl newInstance(FlagsReader flagsReader,
      CommonFeatureVariableProvider commonFeatureVariableProvider,
      ConfigFeatureKeyDetailsProvider configFeatureKeyDetailsProvider) {
    return new FeatureFlagReaderImpl(flagsReader, commonFeatureVariableProvider, configFeatureKeyDetailsProvider);
  }
}
