/*
 * Fills the five injected fields of a DebugSettingsActivity: the view-model factory, the feature
 * flag reader and writer, the flag override source provider and the release toggle manager. The
 * injector stores one Provider per field, and injectMembers asks each provider for a value and
 * hands it to a matching static inject method that assigns exactly one field. The fields are set
 * one after another in the order listed above, so a provider that throws leaves the later fields
 * unset. The static inject methods assign the activity's fields directly, so those fields must
 * stay visible from this package.
 */
package com.privoza.delta.debug;

import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.debug.releasetoggle.ReleaseTogglesViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DebugSettingsActivity_MembersInjector implements MembersInjector<DebugSettingsActivity> {
  private final Provider<ReleaseTogglesViewModel.Factory> factoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  private final Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider;

  private final Provider<ReleaseToggleManager> releaseToggleManagerProvider;

  /**
   * Stores the providers without calling them; no value is requested until injectMembers runs.
   */
  public DebugSettingsActivity_MembersInjector(
      Provider<ReleaseTogglesViewModel.Factory> factoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider,
      Provider<ReleaseToggleManager> releaseToggleManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
    this.flagOverrideSourceProvider = flagOverrideSourceProvider;
    this.releaseToggleManagerProvider = releaseToggleManagerProvider;
  }

  /**
   * Static entry point that returns the injector typed as MembersInjector, so callers depend only
   * on that interface.
   */
  public static MembersInjector<DebugSettingsActivity> create(
      Provider<ReleaseTogglesViewModel.Factory> factoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider,
      Provider<ReleaseToggleManager> releaseToggleManagerProvider) {
    return new DebugSettingsActivity_MembersInjector(factoryProvider, featureFlagReaderProvider, featureFlagWriterProvider, flagOverrideSourceProvider, releaseToggleManagerProvider);
  }

  /**
   * Each provider is queried once per call, so injecting two activities asks each provider twice;
   * whether the same object comes back is up to that provider.
   */
  @Override
  public void injectMembers(DebugSettingsActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
    injectFlagOverrideSourceProvider(instance, flagOverrideSourceProvider.get());
    injectReleaseToggleManager(instance, releaseToggleManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes, tying the
   * method to DebugSettingsActivity.factory.
   */
  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.factory")
  public static void injectFactory(DebugSettingsActivity instance,
      ReleaseTogglesViewModel.Factory factory) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.featureFlagReader")
  public static void injectFeatureFlagReader(DebugSettingsActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(DebugSettingsActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.flagOverrideSourceProvider")
  public static void injectFlagOverrideSourceProvider(DebugSettingsActivity instance,
      FlagOverrideSourceProvider flagOverrideSourceProvider) {
    instance.flagOverrideSourceProvider = flagOverrideSourceProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.releaseToggleManager")
  public static void injectReleaseToggleManager(DebugSettingsActivity instance,
      ReleaseToggleManager releaseToggleManager) {
    instance.releaseToggleManager = releaseToggleManager;
  }
}
