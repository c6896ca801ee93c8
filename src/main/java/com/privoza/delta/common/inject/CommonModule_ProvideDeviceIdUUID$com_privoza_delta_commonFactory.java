/*
 * Supplies a String by pulling an Application, a FeatureFlagReader and a SharedPreferences from
 * three providers and passing them to CommonModule.provideDeviceIdUUID$com_privoza_delta_common.
 * Both get() and the static provideDeviceIdUUID$com_privoza_delta_common end in the same module
 * call, so code that already holds the three objects can skip the providers. The factory stores no
 * result, so every get() repeats the module call.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SharedPreferences> sessionDataPersistenceProvider;

  public CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory(
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sessionDataPersistenceProvider = sessionDataPersistenceProvider;
  }

  @Override
  public String get() {
    // The three providers are resolved left to right on each call, and a failure in any of them
    // propagates before the module method runs.
    return provideDeviceIdUUID$com_privoza_delta_common(contextProvider.get(), featureFlagReaderProvider.get(), sessionDataPersistenceProvider.get());
  }

  public static CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory create(
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    return new CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory(contextProvider, featureFlagReaderProvider, sessionDataPersistenceProvider);
  }

  public static String provideDeviceIdUUID$com_privoza_delta_common(Application context,
      FeatureFlagReader featureFlagReader, SharedPreferences sessionDataPersistence) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException
    // instead of returning null to the caller.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDeviceIdUUID$com_privoza_delta_common(context, featureFlagReader, sessionDataPersistence));
  }
}
