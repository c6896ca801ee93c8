/*
 * Dagger factory that builds a TelemetryProvider from build config, the FoxKitTelemetryProvider
 * and common attributes, through AnalyticsModule.providesTelemetryProvider. When its second
 * provider is the FoxKit factory, fetching that argument starts telemetry on first use. The
 * library is therefore initialized before the TelemetryProvider exists.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.build.BuildConfigProvider;
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsModule_ProvidesTelemetryProviderFactory implements Factory<TelemetryProvider> {
  /**
   * The doubled word in the name is the type name BuildConfigProvider followed by Provider.
   */
  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  /**
   * Reading this provider can run the one-time telemetry initialization in
   * provideFoxKitTelemetryProvider.
   */
  private final Provider<FoxKitTelemetryProvider> foxKitTelemetryProviderProvider;

  private final Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider;

  public AnalyticsModule_ProvidesTelemetryProviderFactory(Provider<BuildConfigProvider> buildConfigProviderProvider, Provider<FoxKitTelemetryProvider> foxKitTelemetryProviderProvider, Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider) {
    this.buildConfigProviderProvider = buildConfigProviderProvider;
    this.foxKitTelemetryProviderProvider = foxKitTelemetryProviderProvider;
    this.telemetryCommonAttributesProvider = telemetryCommonAttributesProvider;
  }

  @Override
  public TelemetryProvider get() {
    // Arguments are fetched left to right on each call: build config, then the FoxKit provider,
    // then the attributes. The module method constructs a new TelemetryProvider every time.
    return providesTelemetryProvider(buildConfigProviderProvider.get(), foxKitTelemetryProviderProvider.get(), telemetryCommonAttributesProvider.get());
  }

  /**
   * This factory holds providers, so each create() builds a new one.
   */
  public static AnalyticsModule_ProvidesTelemetryProviderFactory create(Provider<BuildConfigProvider> buildConfigProviderProvider, Provider<FoxKitTelemetryProvider> foxKitTelemetryProviderProvider, Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider) {
    return new AnalyticsModule_ProvidesTelemetryProviderFactory(buildConfigProviderProvider, foxKitTelemetryProviderProvider, telemetryCommonAttributesProvider);
  }

  /**
   * Static entry point; it rejects a null result from the module method.
   */
  public static TelemetryProvider providesTelemetryProvider(BuildConfigProvider buildConfigProvider, FoxKitTelemetryProvider foxKitTelemetryProvider, TelemetryCommonAttributes telemetryCommonAttributes) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.providesTelemetryProvider(buildConfigProvider, foxKitTelemetryProvider, telemetryCommonAttributes));
  }
}
