/*
 * Turns an MpfVideoMetricsFacade into a LifecycleObserver via
 * MpfWatchModule.provideMpfVideoMetricsFacadePolicy. get() resolves the facade and returns
 * whatever observer the module builds around it.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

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
public final class MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory(MpfWatchModule module, Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The facade provider is queried anew on each call and the module method runs each time, so
    // this factory caches no observer.
    return provideMpfVideoMetricsFacadePolicy(module, facadeProvider.get());
  }

  public static MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory create(MpfWatchModule module, Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory(module, facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadePolicy(MpfWatchModule instance, MpfVideoMetricsFacade facade) {
    // Rejects a null module result with NullPointerException, so the observer binding never yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfVideoMetricsFacadePolicy(facade));
  }
}
