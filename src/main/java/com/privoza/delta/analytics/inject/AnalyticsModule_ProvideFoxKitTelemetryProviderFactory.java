/*
 * Dagger factory that gathers the application, KeyRing, BuildFlavor and FeatureFlagReader and
 * passes them to AnalyticsModule.provideFoxKitTelemetryProvider. That method initializes the
 * telemetry library only on its first call, so every get() returns the same provider. The backend
 * is the one chosen on that first call.
 */
package com.privoza.delta.analytics.inject;

import android.app.Application;

import com.privoza.delta.common.KeyRing;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsModule_ProvideFoxKitTelemetryProviderFactory implements Factory<FoxKitTelemetryProvider> {
  /**
   * Providers are held instead of values, so each dependency is fetched only when get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<KeyRing> keyRingProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AnalyticsModule_ProvideFoxKitTelemetryProviderFactory(Provider<Application> applicationProvider, Provider<KeyRing> keyRingProvider, Provider<BuildFlavor> buildFlavorProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.applicationProvider = applicationProvider;
    this.keyRingProvider = keyRingProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public FoxKitTelemetryProvider get() {
    // All four providers are read on every call, even after initialization, when the module method
    // no longer uses them. The arguments are in the order of the module method's parameters.
    return provideFoxKitTelemetryProvider(applicationProvider.get(), keyRingProvider.get(), buildFlavorProvider.get(), featureFlagReaderProvider.get());
  }

  /**
   * This factory holds providers, unlike the parameterless ones, so create() builds a new instance
   * each time.
   */
  public static AnalyticsModule_ProvideFoxKitTelemetryProviderFactory create(Provider<Application> applicationProvider, Provider<KeyRing> keyRingProvider, Provider<BuildFlavor> buildFlavorProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AnalyticsModule_ProvideFoxKitTelemetryProviderFactory(applicationProvider, keyRingProvider, buildFlavorProvider, featureFlagReaderProvider);
  }

  /**
   * Static entry point that needs no factory instance; it throws if the module method returns
   * null.
   */
  public static FoxKitTelemetryProvider provideFoxKitTelemetryProvider(Application application, KeyRing keyRing, BuildFlavor buildFlavor, FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideFoxKitTelemetryProvider(application, keyRing, buildFlavor, featureFlagReader));
  }
}
