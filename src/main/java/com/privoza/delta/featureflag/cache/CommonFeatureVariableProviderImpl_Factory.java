/*
 * Builds CommonFeatureVariableProviderImpl objects for dependency injection from three injected
 * providers: a FlagOverrider, a FeatureVariablesProvider and a FlagsReader. The constructor only
 * stores the providers, and nothing is resolved until get() runs. get() asks each provider for its
 * current value and hands the three results to newInstance in constructor order. create is a
 * static alias for the constructor, and newInstance builds the object directly from ready values
 * without touching any provider.
 */
package com.privoza.delta.featureflag.cache;

import com.privoza.delta.featureflag.provider.FeatureVariablesProvider;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;
import com.privoza.delta.featureflag.repository.write.FlagOverrider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonFeatureVariableProviderImpl_Factory implements Factory<CommonFeatureVariableProviderImpl> {
  private final Provider<FlagOverrider> flagOverriderProvider;

  private final Provider<FeatureVariablesProvider> githubFeatureVariablesProvider;

  private final Provider<FlagsReader> flagsReaderProvider;

  public CommonFeatureVariableProviderImpl_Factory(Provider<FlagOverrider> flagOverriderProvider,
      Provider<FeatureVariablesProvider> githubFeatureVariablesProvider,
      Provider<FlagsReader> flagsReaderProvider) {
    this.flagOverriderProvider = flagOverriderProvider;
    this.githubFeatureVariablesProvider = githubFeatureVariablesProvider;
    this.flagsReaderProvider = flagsReaderProvider;
  }

  @Override
  public CommonFeatureVariableProviderImpl get() {
    // Dependencies are resolved again on every call and a new object is built each time, because
    // this factory holds no cached instance.
    return newInstance(flagOverriderProvider.get(), githubFeatureVariablesProvider.get(), flagsReaderProvider.get());
  }

  public static CommonFeatureVariableProviderImpl_Factory create(
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<FeatureVariablesProvider> githubFeatureVariablesProvider,
      Provider<FlagsReader> flagsReaderProvider) {
    return new CommonFeatureVariableProviderImpl_Factory(flagOverriderProvider, githubFeatureVariablesProvider, flagsReaderProvider);
  }

  public static CommonFeatureVariableProviderImpl newInstance(FlagOverrider flagOverrider,
      FeatureVariablesProvider githubFeatureVariablesProvider, FlagsReader flagsReader) {
    return new CommonFeatureVariableProviderImpl(flagOverrider, githubFeatureVariablesProvider, flagsReader);
  }
}
