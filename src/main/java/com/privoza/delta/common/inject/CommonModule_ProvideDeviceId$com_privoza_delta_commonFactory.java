/*
 * Supplies the String bound as the device id. get() reads three providers, the Application, the
 * FeatureFlagReader and the session SharedPreferences, and passes them to CommonModule's device-id
 * method. Java evaluates the arguments left to right, so the providers are asked in that order.
 * This class caches nothing, so each get() asks the module again. Whether the id stays the same
 * across calls depends on what the module does with those inputs.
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
public final class CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * The same SharedPreferences type that the session-persistence factory supplies, so the module
   * can read or store the id there.
   */
  private final Provider<SharedPreferences> sessionDataPersistenceProvider;

  public CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory(Provider<Application> contextProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<SharedPreferences> sessionDataPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sessionDataPersistenceProvider = sessionDataPersistenceProvider;
  }

  @Override
  public String get() {
    return provideDeviceId$com_privoza_delta_common(contextProvider.get(), featureFlagReaderProvider.get(), sessionDataPersistenceProvider.get());
  }

  public static CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory create(Provider<Application> contextProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<SharedPreferences> sessionDataPersistenceProvider) {
    return new CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory(contextProvider, featureFlagReaderProvider, sessionDataPersistenceProvider);
  }

  public static String provideDeviceId$com_privoza_delta_common(Application context, FeatureFlagReader featureFlagReader, SharedPreferences sessionDataPersistence) {
    // A null id from the module throws a NullPointerException, so an injected device id is never
    // null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDeviceId$com_privoza_delta_common(context, featureFlagReader, sessionDataPersistence));
  }
}
