/*
 * Builds GithubFeatureVariableProvider objects around one FlagsReader taken from an injected
 * provider. create stores the provider, get() resolves it and newInstance performs the
 * construction.
 */
package com.privoza.delta.featureflag.githubConfig;

import com.privoza.delta.featureflag.reader.flags.FlagsReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GithubFeatureVariableProvider_Factory implements Factory<GithubFeatureVariableProvider> {
  private final Provider<FlagsReader> flagsReaderProvider;

  public GithubFeatureVariableProvider_Factory(Provider<FlagsReader> flagsReaderProvider) {
    this.flagsReaderProvider = flagsReaderProvider;
  }

  @Override
  public GithubFeatureVariableProvider get() {
    // No caching happens here: two get() calls give two distinct GithubFeatureVariableProvider
    // objects, each holding whatever FlagsReader the provider returned at that moment.
    return newInstance(flagsReaderProvider.get());
  }

  public static GithubFeatureVariableProvider_Factory create(
      Provider<FlagsReader> flagsReaderProvider) {
    return new GithubFeatureVariableProvider_Factory(flagsReaderProvider);
  }

  public static GithubFeatureVariableProvider newInstance(FlagsReader flagsReader) {
    return new GithubFeatureVariableProvider(flagsReader);
  }
}
