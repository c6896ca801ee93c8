/*
 * Fills the two injected fields of an FniDebugActivity, the feature flag reader and the feature
 * flag writer. The injector keeps a Provider for each, and injectMembers asks the reader provider
 * first and then the writer provider, passing each value to a static method that assigns one field
 * directly on the activity. The static methods can also be used on their own to set a single
 * field, and they require those fields to be visible from this package.
 */
package com.privoza.delta.debug;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FniDebugActivity_MembersInjector implements MembersInjector<FniDebugActivity> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  public FniDebugActivity_MembersInjector(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
  }

  public static MembersInjector<FniDebugActivity> create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider) {
    // Static entry point that hides the concrete type behind MembersInjector.
    return new FniDebugActivity_MembersInjector(featureFlagReaderProvider, featureFlagWriterProvider);
  }

  @Override
  public void injectMembers(FniDebugActivity instance) {
    // Reader is injected before writer; if the reader provider throws, the writer field stays
    // unset.
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.debug.FniDebugActivity.featureFlagReader")
  public static void injectFeatureFlagReader(FniDebugActivity instance,
      FeatureFlagReader featureFlagReader) {
    // Direct assignment with no null check.
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.FniDebugActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(FniDebugActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }
}
