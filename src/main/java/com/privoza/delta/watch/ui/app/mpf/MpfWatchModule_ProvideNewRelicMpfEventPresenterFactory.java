/*
 * Exposes a TelemetryMpfEventPolicy as a LifecycleObserver: get() resolves the policy, passes it
 * to the module's matching provide method and returns the observer it yields.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<TelemetryMpfEventPolicy> policyProvider;

  public MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory(MpfWatchModule module, Provider<TelemetryMpfEventPolicy> policyProvider) {
    this.module = module;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // One provider lookup and one module call happen per get(). This factory keeps no instance
    // between calls.
    return provideNewRelicMpfEventPresenter(module, policyProvider.get());
  }

  public static MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory create(MpfWatchModule module, Provider<TelemetryMpfEventPolicy> policyProvider) {
    return new MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory(module, policyProvider);
  }

  public static LifecycleObserver provideNewRelicMpfEventPresenter(MpfWatchModule instance, TelemetryMpfEventPolicy policy) {
    // A null observer from the module is turned into a NullPointerException before injection.
    return Preconditions.checkNotNullFromProvides(instance.provideNewRelicMpfEventPresenter(policy));
  }
}
