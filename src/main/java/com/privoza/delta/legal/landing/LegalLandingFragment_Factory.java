/*
 * Creates LegalLandingFragment instances for Dagger from a set of lifecycle observers and a
 * telemetry provider. Unlike the telemetry dependency, the observer set is not resolved here.
 */
package com.privoza.delta.legal.landing;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegalLandingFragment_Factory implements Factory<LegalLandingFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public LegalLandingFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.telemetryProvider = telemetryProvider;
  }

  // The observer Provider itself is handed to the fragment, so the Set is built only when the
  // fragment calls get on it. Telemetry, by contrast, is resolved immediately on every call.
  @Override
  public LegalLandingFragment get() {
    return newInstance(lifecycleObserversProvider, telemetryProvider.get());
  }

  public static LegalLandingFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new LegalLandingFragment_Factory(lifecycleObserversProvider, telemetryProvider);
  }

  // Callers must pass a Provider, not a Set, for the observers.
  public static LegalLandingFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObservers, TelemetryProvider telemetryProvider) {
    return new LegalLandingFragment(lifecycleObservers, telemetryProvider);
  }
}
