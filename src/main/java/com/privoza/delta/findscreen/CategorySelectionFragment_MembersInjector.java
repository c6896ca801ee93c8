/*
 * Fills the injectable fields of a CategorySelectionFragment. The constructor stores two
 * providers; injectMembers takes one value from each, the bus first and the telemetry provider
 * second, and writes it through the matching static injector. Those injectors assign the
 * fragment's fields directly, so the fields cannot be private.
 */
package com.privoza.delta.findscreen;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CategorySelectionFragment_MembersInjector implements MembersInjector<CategorySelectionFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public CategorySelectionFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.busProvider = busProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CategorySelectionFragment> create(Provider<Bus> busProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new CategorySelectionFragment_MembersInjector(busProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(CategorySelectionFragment instance) {
    // Runs once per injection, so each call overwrites both fields with fresh provider values; if
    // the bus provider throws, telemetryProvider is left as it was.
    injectBus(instance, busProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes; the method
   * itself is a plain assignment with no null check.
   */
  @InjectedFieldSignature("com.privoza.delta.findscreen.CategorySelectionFragment.bus")
  public static void injectBus(CategorySelectionFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.CategorySelectionFragment.telemetryProvider")
  public static void injectTelemetryProvider(CategorySelectionFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
