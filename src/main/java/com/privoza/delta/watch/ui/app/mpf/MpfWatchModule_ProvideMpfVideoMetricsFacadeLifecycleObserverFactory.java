/*
 * Wraps an MpfVideoMetricsFacade as a LifecycleObserver through
 * MpfWatchModule.provideMpfVideoMetricsFacadeLifecycleObserver. The policy factory beside it in
 * this package takes the same facade type but calls a different module method, so the two
 * observers are separate bindings.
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
public final class MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory(MpfWatchModule module, Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Resolves the facade on every call. Whether this observer and the policy observer see one
    // facade instance depends on how the facade's provider is scoped.
    return provideMpfVideoMetricsFacadeLifecycleObserver(module, facadeProvider.get());
  }

  public static MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory create(MpfWatchModule module, Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory(module, facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadeLifecycleObserver(MpfWatchModule instance, MpfVideoMetricsFacade facade) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfVideoMetricsFacadeLifecycleObserver(facade));
  }
}
